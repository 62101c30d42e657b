package com.zenrenia.wankai.bean;

/**
 * One vehicle model: its name and the id the server filters by.
 */
public class CarCategoryModels {
    /**
     * 车型 id
     */
    public int id;

    /**
     * 车型名称
     */
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
