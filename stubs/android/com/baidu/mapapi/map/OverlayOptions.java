// Stand-in for OverlayOptions of Baidu's map SDK: the description of something to put on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay build();
}
