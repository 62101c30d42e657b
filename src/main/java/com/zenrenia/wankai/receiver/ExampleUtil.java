package com.zenrenia.wankai.receiver;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Device id that login sends as uuid.
 */
public class ExampleUtil {

    /**
     * ANDROID_ID, else the phone's device id; "" when neither can be had. Never throws for a missing
     * phone-state permission.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                id = tm != null ? tm.getDeviceId() : null;
            } catch (SecurityException e) {
                id = null;
            }
        }
        return id != null ? id : "";
    }
}
