// Stand-in for Overlay of Baidu's map SDK: something put on a BaiduMap.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) map.remove(this);
    }
}
