package com.zenrenia.wankai.bean;

/**
 * One address suggestion of the map search: its name, its city and district, and its position as text.
 */
public class MapSuggest {
    /**
     * 地址名称
     */
    public String des;

    /**
     * 所在城市和区县
     */
    public String loc;

    /**
     * 坐标
     */
    public String pt;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }
}
