// Stand-in for the WeChat (friends) platform of ShareSDK: only its name is used, to pick the platform.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
