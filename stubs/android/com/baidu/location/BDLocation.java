// Stand-in for BDLocation of Baidu's location SDK: one position fix, with its city when asked for.
package com.baidu.location;

public class BDLocation {
    double latitude, longitude;
    String city; // null unless the option asked for the address

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
