package com.zenrenia.wankai.bean;

/**
 * One entry of assets/area.json: a province, city or district with the id the server knows it by.
 */
public class Area {
    /**
     * 地区 id
     */
    public int region_id;

    /**
     * 地区名称
     */
    public String region_name;

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
