/*
 * Holds one route the shipper uses often, with everything needed to fill in a new cargo listing.
 * Only the id is an int. Every other field is a String, including the weight, volume, freight and
 * loading time, so nothing here parses, checks or formats them. The getters and setters just read
 * and write the public fields, which callers may also use directly.
 */
package com.zenrenia.wankai.bean;

/**
 * One common route of the shipper, with the cargo details that prefill a new listing.
 */
public class ComRoute {
    /**
     * The route's own id, with no field note; as an int it is 0 until set, unlike the String
     * fields, which are null.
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
     * 装车时间
     */
    public String startTime;

    /**
     * 车长
     */
    public String truckLength;

    /**
     * 车型
     */
    public String truckModel;

    /**
     * 货物重量
     */
    public String goodsWeight;

    /**
     * 货物体积
     */
    public String goodsBulk;

    /**
     * 货物名称
     */
    public String goodsName;

    /**
     * 装卸方式
     */
    public String loadMethod;

    /**
     * 付款方式
     */
    public String payment;

    /**
     * 运费
     */
    public String freight;

    /**
     * 备注
     */
    public String remarks;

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

    /**
     * Kept as text exactly as stored; this class does not parse it into a date or time.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsBulk() {
        return goodsBulk;
    }

    public void setGoodsBulk(String goodsBulk) {
        this.goodsBulk = goodsBulk;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getLoadMethod() {
        return loadMethod;
    }

    public void setLoadMethod(String loadMethod) {
        this.loadMethod = loadMethod;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    /**
     * Returned as stored text, with no currency sign or rounding added here.
     */
    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
