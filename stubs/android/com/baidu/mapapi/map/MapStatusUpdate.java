// Stand-in for MapStatusUpdate of Baidu's map SDK: a change of the map status (a new status, a zoom
// level, or a box to show).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    final MapStatus status;
    final Float zoom;
    final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, Float zoom, LatLngBounds bounds) {
        this.status = status;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    MapStatus applyTo(MapStatus old) {
        if (status != null) return status;
        if (zoom != null) return new MapStatus(old.target, zoom);
        return new MapStatus(bounds.getCenter(), old.zoom);
    }
}
