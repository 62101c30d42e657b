/*
 * Carries one truck-search hit as plain data: the outer object holds the driver's uid and mobile,
 * and the nested DriverBean holds the person and truck details. Every field is public and every
 * accessor only reads or writes its own field, so nothing is checked, trimmed or converted on the
 * way in or out.
 */
package com.zenrenia.wankai.bean;

/**
 * One driver found by the truck search, with the driver and truck details nested.
 */
public class SearchCar {
    /**
     * 司机 uid
     */
    public String uid;

    /**
     * 手机号
     */
    public String mobile;

    /**
     * 司机
     */
    public DriverBean driver;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the nested object itself, which stays null until a driver is set.
     */
    public DriverBean getDriver() {
        return driver;
    }

    /**
     * Keeps the reference as given, with no null check or copy, so later changes to that
     * DriverBean show through getDriver.
     */
    public void setDriver(DriverBean driver) {
        this.driver = driver;
    }

    /**
     * The driver and the truck.
     */
    public static class DriverBean {
        /**
         * 姓名
         */
        public String realName;

        /**
         * 性别，"f" 为女
         */
        public String gender;

        /**
         * 驾龄
         */
        public String ages;

        /**
         * 头像地址
         */
        public String headPortrait;

        /**
         * 状态，如 "空车"
         */
        public String state;

        /**
         * 车牌号
         */
        public String plateNumber;

        /**
         * 车长
         */
        public String truckLength;

        /**
         * 位置，"经度,纬度"
         */
        public String latLng;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * Driving age comes back as the stored text; it is not parsed into a number here.
         */
        public String getAges() {
            return ages;
        }

        public void setAges(String ages) {
            this.ages = ages;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getTruckLength() {
            return truckLength;
        }

        public void setTruckLength(String truckLength) {
            this.truckLength = truckLength;
        }

        /**
         * Returned as one string; nothing here splits it into two coordinates or checks its form.
         */
        public String getLatLng() {
            return latLng;
        }

        public void setLatLng(String latLng) {
            this.latLng = latLng;
        }
    }
}
