package com.zenrenia.wankai.bean;

/**
 * One order of the order query, with its listing nested.
 */
public class OrderQuery {
    /**
     * 订单号
     */
    public String sn;

    /**
     * 货源
     */
    public GoodsIdBean goodsId;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public GoodsIdBean getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(GoodsIdBean goodsId) {
        this.goodsId = goodsId;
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
}
