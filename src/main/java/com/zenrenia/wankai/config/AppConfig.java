/*
 * Holds the server endpoint addresses as static strings, each joined once at class initialization
 * from a base address and a fixed path. The base comes from the system property wankai.api.url,
 * with a built-in default, so setting that property before the class loads moves every endpoint
 * together.
 */
package com.zenrenia.wankai.config;

/**
 * 应用程序配置类
 */
public class AppConfig {
    /**
     * None of these fields is final, but the endpoints below copy the base when the class
     * initializes, so assigning API_URL afterwards leaves them unchanged. The base must end in a
     * slash: a base ending in /api would yield /apiv1/users/sign-in.
     */
    public static String API_URL = System.getProperty("wankai.api.url", "https://api.freight.example/");
    public static String LOGIN_URL = API_URL + "v1/users/sign-in";//登陆
    public static String REGISTER_URL = API_URL + "v1/users/sign-up-validate";//注册
    public static String VALIDATE_CODE_URL = API_URL + "v1/users/sign-up";//重新获取校验码(注册)和发送校验码
    public static String EXIT_URL = API_URL + "v1/users/sign-out";//退出/v1/users/sign-out
    public static String FORGET_PSW_VALIDATE_CODE_URL = API_URL + "v1/users/forget-password";//重置密码发送/重新获取校验码
    public static String FORGET_PSW_URL = API_URL + "v1/users/reset-password";//重置登录密码
    public static String MODIFY_INFO_URL = API_URL + "v1/person/update-profile";//修改个人信息
    public static String MODIFY_HEADIMG_URL = API_URL + "v1/person/update-avatar";//修改头像
    public static String AUTHENTICATION_URL = API_URL + "v1/authentications";//身份认证
    public static String CARGO_LIST_URL = API_URL + "v1/goods/cargo-list";//货物分类
    /**
     * HomeFragment.requestServer sends a GET here with ?page=n appended, for example ?page=2 for
     * the second page.
     */
    public static String RELEASE_SOUR_URL = API_URL + "v1/goods";//发布资源
    public static String FEEDBACK_URL = API_URL + "v1/feedbacks";//意见反馈
    public static String COM_PROBLEM_URL = API_URL + "v1/faqs";//常见问题
    public static String ADD_ROUTE_URL = API_URL + "v1/lines";//添加路线
    public static String COM_ROUTE_URL = API_URL + "v1/goods/my-line";//常用路线
    public static String COM_ROUTE_DETELE_URL = API_URL + "v1/lines/";//删除常用路线
    public static String CAR_CATEGORY_URL = API_URL + "v1/goods/get-truck";//获取车辆信息

    /**
     * Ends in a slash, like the order, delete and detail entries below, so any suffix is joined
     * directly without another separator.
     */
    public static String RELEASE_DETAILS_URL = API_URL + "v1/goods/";//获取发布详情/资源详情
    public static String SEARCH_CAR_URL = API_URL + "v1/drivers";//搜索大厅
    public static String DETAIL_CAR_URL = API_URL + "v1/drivers/detail";//车辆资源详情
    public static String DRIVER_COM_ROUTE_URL = API_URL + "v1/drivers/truck-line";//司机常用路线
    /**
     * HomeFragment reads the count field of this reply and shows it on the title bar when it is
     * not zero.
     */
    public static String TRADE_MESSAGES_COUNT_URL = API_URL + "v1/messages/count";//获取交易信息数量
    public static String TRADE_MESSAGES_URL = API_URL + "v1/messages";//交易信息列表
    public static String IDENTIFIER_URL = API_URL + "v1/users/is-valid";//验证手机号可用
    public static String BANK_LIST_URL = API_URL + "v1/banks/bank-list";//获取银行列表
    public static String ADD_BANKCARD_URL = API_URL + "v1/banks";//添加银行卡
    /**
     * Same address as ADD_BANKCARD_URL.
     */
    public static String BANK_CARD_LIST_URL = API_URL + "v1/banks";//银行卡列表
    public static String WITH_DRAWALS_URL = API_URL + "v1/extracts";//提现申请
    public static String ORDER_MANAGE_URL = API_URL + "v1/orders";//订单管理
    public static String RELEASE_TRANSIT_URL = API_URL + "v1/orders/";//议价
    public static String EVAL_URL = API_URL + "v1/orders/";//评价
    public static String RELEASE_SOUR_DETELE_URL = API_URL + "v1/goods/";//删除发布资源请求
    public static String RELEASE_SOUR_DETAIL_URL = API_URL + "v1/goods/";//发布资源详情界面请求数据
    /**
     * HomeFragment reads data.authenticate and data.owner from this reply.
     */
    public static String CHECK_AUTHENTICATION_URL = API_URL + "v1/authentications/check-authentication";//检查个人认证信息
    public static String CHECK_VERSION_URL = API_URL + "v1/versions";//检查新版本
    public static String MINE_BALANCE_URL = API_URL + "v1/finances";//我的余额
    public static String MINE_INFO_URL = API_URL + "v1/person/get-profile";//我-个人信息
    public static String CHECK_PAY_PSW_URL = API_URL + "v1/person/get-pay-pwd";//检查有无支付密码
    public static String SET_PAY_PSW_URL = API_URL + "v1/person/set-pay-pwd";//设置支付密码
    public static String CHECK_PAY_PSW_RIGHT_URL = API_URL + "v1/person/check-pay-pwd";//验证密码
    /**
     * Same address as FORGET_PSW_URL.
     */
    public static String RESET_LOGIN_PSW_URL = API_URL + "v1/users/reset-password";//重置登录密码
    /**
     * Same address as ORDER_MANAGE_URL.
     */
    public static String ORDER_QUERY_URL = API_URL + "v1/orders";//交易管理一覧
    public static String CHECK_TOKEN_URL = API_URL + "v1/users/is-valid-token";//验证token
    public static String TRADE_RECORD_URL = API_URL + "v1/finances/detail-list";//交易记录列表
}
