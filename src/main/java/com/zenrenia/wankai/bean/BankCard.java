package com.zenrenia.wankai.bean;

/**
 * One bank card of the account, as the bank card list returns it.
 */
public class BankCard {
    /**
     * 银行卡 id
     */
    public int id;

    /**
     * 银行类型，1 起，对应银行图标的序号
     */
    public int bankType;

    /**
     * 银行名称
     */
    public String bankTypeName;

    /**
     * 卡号
     */
    public String bankCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBankType() {
        return bankType;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    public String getBankTypeName() {
        return bankTypeName;
    }

    public void setBankTypeName(String bankTypeName) {
        this.bankTypeName = bankTypeName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
