/*
 * Gathers app-wide constants and mutable static flags that screens use to signal one another. The
 * action strings name broadcasts; HomeFragment, for one, sends MAIN_BROADCAST through
 * LocalBroadcastManager, which delivers only inside the app. The int codes run from 103 to 115
 * with no two alike, so none collides with another. None of these fields is final, so every value
 * here can be reassigned at run time, and the booleans start as false each time the process
 * starts.
 */
package com.zenrenia.wankai.config;

/**
 * 常量类
 */

public class Contants {
    /*jpush成功获取消息之后，发送的唯一标识*/
    public static final String MESSAGE_RECEIVED_ACTION = "JPUSH.MESSAGE_RECEIVED_ACTION";
    /*jpush消息标识*/
    public static final String KEY_MESSAGE = "message";
    /*额外的消息标识*/
    public static final String KEY_EXTRAS = "extras";
    /**
     * 全局变量 保存登陆状态
     */
    public static boolean isLogin = false;
    /**
     * 全局变量 保存认证状态
     */
    public static boolean isAuthentication = false;
    /**
     * 全局变量 保存银行卡状态
     */
    public static boolean isBank = false;
    /**
     * 媒体库选图标识
     */
    public static int MEDIA_ALBUM = 103;
    /**
     * 相机拍照标识
     */
    public static int MEDIA_CAMERA = 104;
    /**
     * 城市选择标识(起点)
     */
    public static int CITY_PICKER_START = 105;
    /**
     * 城市选择标识(终点)
     */
    public static int CITY_PICKER_END = 106;
    /**
     * 地图搜索标识(起点)
     */
    public static int MAP_ADDR_SEARCH_START = 107;
    /**
     * 地图搜索标识(终点)
     */
    public static int MAP_ADDR_SEARCH_END = 108;
    /**
     * 城市选择,添加常用路线
     */
    public static int ADD_ROUTE_START_CITY = 109;
    /**
     * 城市选择,添加常用路线
     */
    public static int ADD_ROUTE_END_CITY = 110;
    /**
     * 头像媒体库选图标识
     */
    public static int MEDIA_HEAD_ALBUM = 111;
    /**
     * 营业执照照媒体库选图标识
     */
    public static int MEDIA_LICENSE_ALBUM = 112;
    /**
     * 银行卡Id页面标识
     */
    public static int BANK_CARD = 113;
    /**
     * 提现页界面标识
     */
    public static int WITHDRAWALS_BANK = 114;
    /**
     * 选择城市界面
     */
    public static int CITY_PICKER = 115;
    /**
     * 通知发货接收
     */
    public static String ORDER_MANAGE_PAY_BROADCAST = "android.intent.action.ORDERMANAGE_PAY";
    /**
     * 评价接收
     */
    public static String ORDER_MANAGE_EVAL_BROADCAST = "android.intent.action.ORDERMANAGE_EVAL";
    /**
     * 发布资源界面删除操作
     */
    public static String RELEASE_SOUR_DETAIL_DETELE_BROADCAST = "android.intent.action.RELEASESOUR_DETELE";
    /**
     * 切页广播
     */
    public static String MAIN_BROADCAST = "android.intent.action.MAIN_BROADCAST";
    /**
     * 发布资源广播
     */
    public static String RELEASE_SOUR_BROADCAST = "android.intent.action.RELEASESOUR_BROADCAST";
    /**
     * 认证通过 返回首页
     */
    public static String IDENTIFY_SUCCESS_BROADCAST = "android.intent.action.IDENTIFY_SUCCESS";

    /**
     * HomeFragment.onResume consumes isHomeRefresh below: it clears the flag inside a task posted
     * 200 ms later, so a flag set once leads to one refresh request.
     */
    public static boolean isTabFg = false;
    /*判断发布资源是编辑，还是新增*/
    /**
     * false新建 true编辑
     */
    public static boolean isEditReleaSour = false;
    /*
    首页界面判断是否刷新
     */
    public static boolean isHomeRefresh = false;
}
