// Stand-in data for Baidu's map servers: the small list of cities, districts and points of interest that
// the location, geocoder, suggestion and route stand-ins answer from (names as in src/main/assets).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Places {
    public static final class Place {
        public final String name, province, city, district; // district is "" for a city
        public final boolean poi;
        public final LatLng pt;

        Place(String name, String province, String city, String district, boolean poi, String latLng) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.poi = poi;
            String[] p = latLng.split(",");
            this.pt = new LatLng(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
        }

        /** Province, city, district and, for a point of interest, its name. */
        public String address() {
            return province + city + district + (poi ? name : "");
        }
    }

    // province/city lat,lng/district lat,lng/...
    private static final String[] CITIES = {
            "广东省/广州市 23.129,113.264/天河区 23.125,113.361/越秀区 23.129,113.267/白云区 23.158,113.273",
            "广东省/深圳市 22.543,114.058/南山区 22.533,113.930/福田区 22.522,114.055/宝安区 22.555,113.884",
            "浙江省/杭州市 30.274,120.155/西湖区 30.259,120.130/上城区 30.242,120.169/萧山区 30.162,120.264",
            "浙江省/宁波市 29.868,121.544/海曙区 29.860,121.551/鄞州区 29.817,121.547/北仑区 29.899,121.844",
            "江苏省/南京市 32.060,118.797/玄武区 32.048,118.797/鼓楼区 32.066,118.770/江宁区 31.953,118.840",
            "江苏省/苏州市 31.299,120.585/姑苏区 31.311,120.617/吴中区 31.262,120.632/昆山市 31.385,120.981",
            "四川省/成都市 30.573,104.066/锦江区 30.657,104.083/武侯区 30.642,104.043/双流区 30.575,103.923",
            "四川省/绵阳市 31.467,104.679/涪城区 31.455,104.757/游仙区 31.473,104.770/江油市 31.778,104.745",
    };
    // name/city/district lat,lng
    private static final String[] POIS = {
            "广州火车站/广州市/越秀区 23.149,113.257", "天河体育中心/广州市/天河区 23.137,113.325",
            "白云国际机场/广州市/白云区 23.392,113.299", "深圳北站/深圳市/宝安区 22.610,114.029",
            "南山科技园/深圳市/南山区 22.540,113.953", "杭州东站/杭州市/上城区 30.291,120.213",
            "西湖景区/杭州市/西湖区 30.243,120.150", "宁波港/宁波市/北仑区 29.936,121.872",
            "南京南站/南京市/江宁区 31.969,118.798", "苏州工业园/苏州市/吴中区 31.317,120.716",
            "成都东站/成都市/锦江区 30.629,104.146", "绵阳火车站/绵阳市/涪城区 31.487,104.726",
    };

    public static final List<Place> ALL = new ArrayList<>();

    static {
        for (String row : CITIES) {
            String[] f = row.split("/");
            String[] city = f[1].split(" ");
            ALL.add(new Place(city[0], f[0], city[0], "", false, city[1]));
            for (int i = 2; i < f.length; i++) {
                String[] d = f[i].split(" ");
                ALL.add(new Place(d[0], f[0], city[0], d[0], false, d[1]));
            }
        }
        for (String row : POIS) {
            String[] f = row.split("/");
            String[] d = f[2].split(" ");
            String province = "";
            for (Place p : ALL) {
                if (p.city.equals(f[1])) province = p.province;
            }
            ALL.add(new Place(f[0], province, f[1], d[0], true, d[1]));
        }
    }

    private Places() {
    }

    /** The district or point of interest nearest to the given point. */
    public static Place nearest(LatLng pt) {
        Place best = null;
        for (Place p : ALL) {
            if (!p.district.isEmpty() && (best == null || distance(pt, p.pt) < distance(pt, best.pt))) {
                best = p;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double dLat = la2 - la1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
