/*
 * Holds one cargo listing as the home list shows it: the route, the truck it needs, the goods and
 * the freight. It carries fewer fields than a full common route, with no weight, volume, payment
 * or remarks. Every field but the id is text, and the getters and setters do no checking.
 */
package com.zenrenia.wankai.bean;

/**
 * One cargo listing of the shipper on the home list.
 */
public class HomeReleSour {
    /**
     * 货源 id
     */
    public int id;

    /**
     * 出发地
     */
    public String start;

    /**
     * 目的地
     */
    public String destination;

    /**
     * 车长
     */
    public String truckLength;

    /**
     * 车型
     */
    public String truckModel;

    /**
     * 货物名称
     */
    public String goodsName;

    /**
     * 发布时间
     */
    public String createTime;

    /**
     * 运费
     */
    public String freight;

    /**
     * The listing id is the only numeric field and is 0 until set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getTruckLength() {
        return truckLength;
    }

    public void setTruckLength(String truckLength) {
        this.truckLength = truckLength;
    }

    public String getTruckModel() {
        return truckModel;
    }

    public void setTruckModel(String truckModel) {
        this.truckModel = truckModel;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * The publish time is kept as text, so sorting or formatting it is left to the caller.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }
}
