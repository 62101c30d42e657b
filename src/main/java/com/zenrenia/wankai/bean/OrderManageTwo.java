/*
 * Holds one order that a driver took on one of the shipper's listings, as two nested parts: the
 * listing it was for and the driver who took it. The outer class keeps only the order's own data,
 * namely its id, its number, its information fee and whether it has been rated. The nested classes
 * are static, so each can be built without an outer order. Apart from the id, every value,
 * including fees, counts and times, is held as a String, and no getter or setter checks or
 * converts anything.
 */
package com.zenrenia.wankai.bean;

/**
 * One order that a driver took on one of the shipper's listings, with the listing and the driver nested.
 */
public class OrderManageTwo {
    /**
     * 订单 id
     */
    public int id;

    /**
     * 订单号
     */
    public String sn;

    /**
     * 信息费
     */
    public String infoFee;

    /**
     * 是否已评价，"1" 为已评价
     */
    public String comment;

    /**
     * 货源
     */
    public GoodsIdBean goodsId;

    /**
     * 司机
     */
    public DriverIdBean driverId;

    /**
     * The order id is an int and 0 until set, while the order number beside it is text.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * The information fee is text as stored; no amount is parsed here.
     */
    public String getInfoFee() {
        return infoFee;
    }

    public void setInfoFee(String infoFee) {
        this.infoFee = infoFee;
    }

    /**
     * Returned as stored; this class does not compare it with "1", so telling rated from unrated
     * orders, including a null value, is up to the caller.
     */
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Null until set, so code that reads the listing's start or freight through this getter needs
     * the nested listing to be present first.
     */
    public GoodsIdBean getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(GoodsIdBean goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Null until set, like the listing, so reading the driver's name or phone through it needs a
     * driver to be present.
     */
    public DriverIdBean getDriverId() {
        return driverId;
    }

    public void setDriverId(DriverIdBean driverId) {
        this.driverId = driverId;
    }

    /**
     * The listing that the order is for.
     */
    public static class GoodsIdBean {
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
         * 货物重量
         */
        public String goodsWeight;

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
         * The nested listing keeps the same fields as a home-list listing except the id, and adds
         * the goods weight.
         */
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

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public void setGoodsWeight(String goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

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

    /**
     * The driver who took the order.
     */
    public static class DriverIdBean {
        /**
         * 姓名
         */
        public String realName;

        /**
         * 手机号
         */
        public String mobile;

        /**
         * 性别
         */
        public String gender;

        /**
         * 头像地址
         */
        public String headPortrait;

        /**
         * 成交次数
         */
        public String tradeNumber;

        /**
         * 车牌号
         */
        public String plateNumber;

        /**
         * Each driver field, including the trade count and gender, is plain text returned
         * unchanged.
         */
        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * An image address as text; loading it is up to the caller.
         */
        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        /**
         * Text, not a number, so a caller that adds or compares counts has to parse it first.
         */
        public String getTradeNumber() {
            return tradeNumber;
        }

        public void setTradeNumber(String tradeNumber) {
            this.tradeNumber = tradeNumber;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }
    }
}
