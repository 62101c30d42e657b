package com.zenrenia.wankai.bean;

/**
 * One record of the account balance: what it was, when, and the amount (negative when paid out).
 */
public class TradeRecord {
    /**
     * 名称
     */
    public String title;

    /**
     * 时间
     */
    public String createTime;

    /**
     * 金额
     */
    public double amount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
