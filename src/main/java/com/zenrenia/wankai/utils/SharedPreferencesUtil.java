package com.zenrenia.wankai.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file (login token, account state, the listing being edited). Any
 * context may be passed; the application context is kept.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "wankai";

    private static SharedPreferencesUtil instance;

    private final Context appContext;

    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context appContext) {
        this.appContext = appContext;
        this.sp = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A new application (a new process) gets a new instance.
        if (instance == null || instance.appContext != appContext) {
            instance = new SharedPreferencesUtil(appContext);
        }
        return instance;
    }

    public String getStringValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setStringValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getIntValue(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void setIntValue(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void setBooleanValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every value, as on logging out.
     */
    public void cleanSP() {
        sp.edit().clear().apply();
    }
}
