// Stand-in for the WeChat Moments platform of ShareSDK: only its name is used, to pick the platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
