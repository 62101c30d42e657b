// Stand-in for OnekeyShare of ShareSDK, a share service: show() reports what was filled in with
// android.util.Log and keeps it in lastShare (key -> value, e.g. "platform", "text"); nothing leaves
// the machine.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class OnekeyShare {
    /** The last share shown, or null. */
    public static volatile Map<String, String> lastShare;

    private final Map<String, String> params = new LinkedHashMap<>();

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", "true");
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void show(Context context) {
        lastShare = Collections.unmodifiableMap(new LinkedHashMap<>(params));
        Log.i("OnekeyShare", "share " + lastShare);
    }
}
