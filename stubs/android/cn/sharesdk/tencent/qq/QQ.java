// Stand-in for the QQ platform of ShareSDK: only its name is used, to pick the platform to share to.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
