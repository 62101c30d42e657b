package com.zenrenia.wankai.bean;

/**
 * One order of the order query, with its listing nested (the same listing object as in order
 * management).
 */
public class OrderQuery {
    /**
     * 订单号
     */
    public String sn;

    /**
     * 货源
     */
    public OrderManageTwo.GoodsIdBean goodsId;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public OrderManageTwo.GoodsIdBean getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(OrderManageTwo.GoodsIdBean goodsId) {
        this.goodsId = goodsId;
    }
}
