package com.zenrenia.wankai.bean;

/**
 * One goods category of the category pickers.
 */
public class Category {
    /**
     * 类别名称
     */
    public String typename;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
