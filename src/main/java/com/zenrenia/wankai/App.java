package com.zenrenia.wankai;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: sets up the image loader, the map SDK, push and OkGo, keeps the application
 * context for code without one, and tracks every open screen so that logging in or out can close
 * them all.
 */
public class App extends Application {

    public static Context appContext;

    /** Pictures in general (avatar, ID card, licence). */
    public static DisplayImageOptions normalOption;
    /** A male driver's head portrait. */
    public static DisplayImageOptions normalOption_img_boy;
    /** A female driver's head portrait. */
    public static DisplayImageOptions normalOption_img_girl;

    /** Every activity that is created and not yet destroyed, oldest first. */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityTracker());

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        normalOption = options(R.mipmap.img_default);
        normalOption_img_boy = options(R.mipmap.img_boy);
        normalOption_img_girl = options(R.mipmap.img_girl);

        SDKInitializer.initialize(this);
        JPushInterface.init(this);
        OkGo.init(this);
    }

    /**
     * Shows placeholder while loading, and keeps showing it when there is no address or the image
     * fails.
     */
    private static DisplayImageOptions options(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Finishes every open activity.
     */
    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
