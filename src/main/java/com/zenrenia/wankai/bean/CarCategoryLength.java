/*
 * Carries one vehicle length as a string, readable directly or through its getter and setter.
 */
package com.zenrenia.wankai.bean;

public class CarCategoryLength {
    /**
     * 车辆长度
     */
    public String length;

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
