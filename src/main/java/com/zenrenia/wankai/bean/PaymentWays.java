package com.zenrenia.wankai.bean;

/**
 * One payment method offered when publishing cargo.
 */
public class PaymentWays {
    /**
     * 付款方式
     */
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
