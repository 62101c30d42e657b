// Stand-in for LatLng of Baidu's map SDK: a latitude/longitude pair.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    // The app parses this form back ("latitude: a, longitude: b").
    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
