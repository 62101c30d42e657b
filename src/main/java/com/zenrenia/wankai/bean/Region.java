package com.zenrenia.wankai.bean;

import java.util.List;

/**
 * One province of assets/chinese.json with its cities, each holding its districts by name.
 */
public class Region {
    /**
     * 省份名称
     */
    public String name;

    /**
     * 城市
     */
    public List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * One city and the names of its districts.
     */
    public static class CityBean {
        /**
         * 城市名称
         */
        public String name;

        /**
         * 区县名称
         */
        public List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
