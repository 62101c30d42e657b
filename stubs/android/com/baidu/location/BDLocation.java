// Stand-in for BDLocation of Baidu's location SDK: one position fix, with its address when asked for.
package com.baidu.location;

public class BDLocation {
    double latitude, longitude;
    String province, city, district, addrStr; // null unless the option asked for the address

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
