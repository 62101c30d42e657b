// Stand-in for LatLngBounds of Baidu's map SDK: the smallest box around some points (only its centre is read).
package com.baidu.mapapi.model;

public class LatLngBounds {
    private final LatLng center;

    LatLngBounds(LatLng center) {
        this.center = center;
    }

    public LatLng getCenter() {
        return center;
    }

    public static class Builder {
        private double n = -90, s = 90, e = -180, w = 180;

        public Builder include(LatLng p) {
            n = Math.max(n, p.latitude);
            s = Math.min(s, p.latitude);
            e = Math.max(e, p.longitude);
            w = Math.min(w, p.longitude);
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(new LatLng((n + s) / 2, (e + w) / 2));
        }
    }
}
