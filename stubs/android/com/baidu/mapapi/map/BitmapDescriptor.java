// Stand-in for BitmapDescriptor of Baidu's map SDK: a marker image; the placeholder map draws no images,
// so it keeps none.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    public void recycle() {
    }
}
