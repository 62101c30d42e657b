/*
 * Static helpers shared across the app's screens: Volley requests that wrap a URL, method, params
 * and headers into a handle and pass the response to a callback, plus login, token, identity-check
 * and version-check flows built on them. Those flows read and write the logged-in state ("token",
 * "authenticate", "feedback" and profile fields) in the shared preferences, and the navigation
 * helpers decide from that state whether to open a screen or show a dialog. The rest are
 * standalone helpers for views, status bars, progress huds, bitmaps and files, assets, dates,
 * distances and scores.
 */
package com.zenrenia.wankai.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenrenia.wankai.App;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.activity.IdentifyOneActivity;
import com.zenrenia.wankai.activity.LoginActivity;
import com.zenrenia.wankai.activity.TradeInfoActivity;
import com.zenrenia.wankai.bean.Area;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.view.DialogBuilder;
import com.zenrenia.wankai.view.HintDialog;
import com.zenrenia.wankai.volley.VolleyHandle;
import com.zenrenia.wankai.volley.VolleyHelp;
import com.zenrenia.wankai.volley.VolleyResultCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tools {

    /**
     * Holds the most recent hud created by either showProgress overload so other code can reach it
     * later; each call replaces the reference and does not dismiss the hud it held before.
     */
    public static KProgressHUD kProgressHUD;


    /**
     * 校验电话号码
     */
    public static boolean isMobile(String phone) {
        // Accepts exactly 11 digits: a leading 1, then a digit from 3 to 9, then nine more digits,
        // so "13800000000" passes and "12800000000" or a 10-digit string fails.
        if (Pattern.matches("^1[3456789]\\d{9}$", phone)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 使用volley向服务器请求数据
     *
     * @param context
     * @param url          请求url
     * @param type         请求类型
     * @param params       post请求参数
     * @param paramsHeader post请求头
     * @param callBack
     */
    public static void requestServer(final Context context, final String url, final int type, final Map<String, String> params, final Map<String, String> paramsHeader, final VolleyResultCallback callBack) {
        // Adapts the plain arguments into a handle whose getters return them unchanged, so one
        // call shape serves GET and POST alike; the method sent is whatever type was passed in.
        VolleyHandle volley = new VolleyHandle() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public boolean onStartSubmit() {
                return false;
            }

            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public int getMethod() {
                return type;
            }

            @Override
            public Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return paramsHeader;
            }

            // Both outcomes go straight to the caller's callback, so all parsing and error
            // handling happens in the callers below.
            @Override
            public void onResponse(String s) {
                callBack.onSuccess(s);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.onError(volleyError);
            }
        };
        // The handle is submitted through this entry point whatever its method; the verb used
        // comes from getMethod.
        VolleyHelp.startPostSubmit(volley);
    }


    /**
     * Returns null when str is null, otherwise a list of mBean parsed from a JSON array; the
     * caller must cast the result.
     */
    public static Object getJsonList(String str, Class mBean) {
        Object obj = null;
        if (str != null) {
            obj = JSON.parseArray(str, mBean);
        }
        return obj;
    }

    /**
     * 加载布局
     *
     * @param obj
     * @param res
     * @param activity
     * @return
     */
    public static View inflateView(Object obj, int res, Activity activity) {
        // Inflated with no parent, so the root layout's own layout params are not applied until
        // the caller attaches the view.
        View view = View.inflate(activity, res, null);
        StatusBarUtils.setWindowStatusBarColor(activity, R.color.colorPrimaryDark);
        // Binding must follow inflation because ButterKnife looks up obj's annotated views inside
        // this freshly inflated view.
        ButterKnife.bind(obj, view);
        return view;
    }

    public static View inflateView(int res, Activity activity) {
        View view = View.inflate(activity, res, null);
        StatusBarUtils.setWindowStatusBarColor(activity, R.color.colorPrimaryDark);
        return view;
    }


    /**
     * 通用标题栏
     *
     * @param activity      this
     * @param tb_back_rl    返回
     * @param tb_title_tv   标题
     * @param tb_title_msg  标题内容
     * @param tb_msg_tv
     * @param tb_msg_msg
     * @param tb_contacts_rl
     */
    public static void setComTitleBar(final Activity activity, final RelativeLayout tb_back_rl,
                                      TextView tb_title_tv, String tb_title_msg, TextView tb_msg_tv,
                                      String tb_msg_msg, RelativeLayout tb_contacts_rl) {
        // Each part of the title bar is set up only when its view is passed in, so a screen passes
        // null for any part it lacks.
        if (tb_back_rl != null) {
            tb_back_rl.setVisibility(View.VISIBLE);
            tb_back_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
        }
        if (tb_title_tv != null) {
            tb_title_tv.setText(tb_title_msg);
        }
        if (tb_msg_tv != null) {
            tb_msg_tv.setVisibility(View.VISIBLE);
            tb_msg_tv.setText(tb_msg_msg);
        }
        // The contacts area always opens TradeInfoActivity, whatever screen the title bar is on.
        if (tb_contacts_rl != null) {
            tb_contacts_rl.setVisibility(View.VISIBLE);
            tb_contacts_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, TradeInfoActivity.class));
                }
            });
        }
    }

    /**
     * 跳转到指定界面
     *
     * @param activity
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void startIntentActivity(Activity activity, Class mActivity) {
            activity.startActivity(new Intent(activity, mActivity));
    }

    /**
     * 根据认证状态提示或跳转
     *
     * @param activity
     * @param mActivity
     * @param fragmentManager
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void startIntentActivity(final Activity activity, Class mActivity, FragmentManager fragmentManager) {
        // The status comes from the value requestAuthenticateServer last saved, and is 0 when
        // nothing has been stored yet.
        int authenticate = isAuthenticate(activity);
        // Only statuses 0, 1 and 2 block navigation; any other stored value, for example 3, falls
        // to the else branch and opens mActivity directly.
        if (authenticate == 0 || authenticate == 1 || authenticate == 2) {
            switch (authenticate) {
                case 0://认证未提交
                    HintDialog mHintDialog = new HintDialog(activity, "未认证，\n请先填写认证信息。");
                    mHintDialog.show(fragmentManager, "");
                    mHintDialog.setOnClickListener(new HintDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(activity, IdentifyOneActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                    break;
                case 1://认证审核中
                    new HintDialog(activity, "认证提交成功\n,请耐心等待审核!").show(fragmentManager, "");
                    break;
                case 2://审核未通过
                    // This text is stored by requestAuthenticateServer only when the server
                    // reports status 2, so it is empty until such a response has arrived.
                    String mFeedBack = SharedPreferencesUtil.getInstance(activity).getStringValue("feedback", "");
                    Log.e("tag", mFeedBack);
                    HintDialog mHintDialogTwo = new HintDialog(activity, "审核未通过,\n" + mFeedBack);
                    mHintDialogTwo.show(fragmentManager, "");
                    mHintDialogTwo.setOnClickListener(new HintDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(activity, IdentifyOneActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                    break;
            }
        } else {
            activity.startActivity(new Intent(activity, mActivity));
        }
    }

    /**
     * 返回登录界面
     * 退出登录
     */
    public static void exitLogin(Context context) {
        // Clearing wipes every stored key, so isGuide is written back straight afterwards to keep
        // that flag through logout.
        SharedPreferencesUtil.getInstance(context).cleanSP();
        SharedPreferencesUtil.getInstance(context).setBooleanValue("isGuide", true);
        // LoginActivity is started before every tracked activity is finished, so the app still has
        // a screen to show.
        context.startActivity(new Intent(context, LoginActivity.class));
        App.finishAllActivity();
    }

    /**
     * 请求服务器退出登录
     */
    public static void requestExitServer(final Context context) {
        String token = SharedPreferencesUtil.getInstance(context).getStringValue("token", "");
        Map<String, String> params = new HashMap<> ();
        Map<String, String> paramsHeaders = new HashMap<> ();
        // The token travels as a query parameter with empty headers; local data is cleared only
        // after the server answers, so a network failure leaves the user logged in and shows a
        // toast.
        requestServer(context, AppConfig.EXIT_URL + "?access_token=" + token, Request.Method.GET
                , params, paramsHeaders, new VolleyResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        exitLogin(context);
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        Toast.makeText(context, R.string.net_info, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 请求头
     *
     * @return
     */

    public static Map<String, String> getParamsHeaders() {
        String token = SharedPreferencesUtil.getInstance(App.appContext).getStringValue("token", "");
        Map<String, String> paramsHeaders = new HashMap<> ();
        // Builds the value "Bearer <token>" from the stored token, read through the application
        // context so no caller context is needed.
        paramsHeaders.put("Authorization", "Bearer" + " " + token);
        return paramsHeaders;
    }


    /**
     * Decodes a picked image at a power-of-two scale that keeps its short side at least minSide
     * px, so a large photo is never decoded at full size. Both streams are closed.
     */
    public static Bitmap decodeSampled(ContentResolver resolver, Uri uri, int minSide) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        // Example: a 4000x3000 image with minSide 1000 gives 3000/1000 = 3; the decoder rounds a
        // sample size down to a power of two, so it uses 2 and returns 2000x1500. Images smaller
        // than minSide get 1, and a minSide of 0 throws ArithmeticException.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / minSide);
        // The bounds pass only filled outWidth and outHeight, so the flag must be reset and the
        // stream reopened because the first stream has already been read.
        options.inJustDecodeBounds = false;
        in = resolver.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /**
     * 保存图片到本地
     *
     * @param
     * @return
     * @throws IOException
     */
    public static String saveFile(Bitmap bm, String fileName) throws IOException {
        // getSDPath throws IOException when external storage is not mounted, so callers see that
        // failure before any file is created.
        String path = getSDPath() + "/wankai/";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            // mkdir creates only the last folder level, which is enough here because the parent is
            // the storage root itself.
            dirFile.mkdir();
        }
        String IMG_PATH = path + fileName;
        // An existing file with the same name is overwritten; the image is written as JPEG at
        // quality 80 and the full path is returned for the caller to use.
        File myCaptureFile = new File(path + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return IMG_PATH;
    }


    /**
     * 获取SD卡目录
     */
    public static String getSDPath() throws IOException {
        // Returns the external storage root only when its state is MEDIA_MOUNTED; a missing or
        // read-only card raises IOException instead of returning null.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
        } else {
            throw new IOException("sd卡不存在");
        }
        return sdDir.toString();
    }


    /**
     * 选择时间
     */
    public static void selectDatatime(Context context, TimeSelector.ResultHandler handler) {
        //格式为 "yyyy-MM-dd HH:mm";
        TimeSelector timeSelector = new TimeSelector(context, handler, new SimpleDateFormat("yyyy-MM-dd 00:00").format(System.currentTimeMillis()), new SimpleDateFormat("yyyy-MM-dd 00:00").format(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000));
        //只选择年月日的mode
        timeSelector.setMode(TimeSelector.MODE.YMD);
        //显示
        timeSelector.show();
    }

    /**
     * Reads the bundled area.json asset, buffered at the size reported by available(), decodes it
     * as UTF-8 and maps each element to an Area.
     */
    public static ArrayList<Area> initJsonData(Context context) {
        ArrayList<Area> areas = new ArrayList<Area>();
        try {
            //将json数据变成字符串
            StringBuilder stringBuilder = new StringBuilder();
            //获取assets资源管理器
            InputStream is = context.getAssets().open("area.json");
            //通过管道线将数据读取出来
            byte[] by = new byte[is.available()];
            int len = 0;
            while ((len = is.read(by)) != -1) {
                stringBuilder.append(new String(by, 0, len, "utf8"));
            }
            //关流
            is.close();
            //将字符串变成Json
            JSONArray jsonArray = new JSONArray(stringBuilder.toString());
            // The string is parsed into a JSONArray before being handed to fastjson, so malformed
            // JSON fails here and lands in the catch.
            areas.addAll((ArrayList<Area>) getJsonList(jsonArray.toString().trim(), Area.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areas;
    }

    /**
     * 获取城市Id
     *
     * @param
     */
    public static int searchCityId(String cityName, Context context) {
        // Returns 0 when no entry matches; the file is re-read and parsed on every call.
        int cityId = 0;
        ArrayList<Area> areas = initJsonData(context);
        for (int i = 0; i < areas.size(); i++) {
            Area area = areas.get(i);
            // The loop does not stop at a match, so when several areas share a name the last one's
            // id is returned.
            if (area.getRegion_name().equals(cityName))
                cityId = area.getRegion_id();

        }
        return cityId;
    }


    /**
     * 全透状态栏
     *
     * @param
     */
    public static void setStatusbar(Activity activity) {
        //去标题栏
        activity.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //全透状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These flags let the content lay out behind the status and navigation bars, and the
            // transparent colors below make those bars see-through.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * 显示进度条
     *
     * @param context
     */
    public static void showProgress(Context context) {
        // This hud can only be closed in code through the static field, since it is not
        // cancellable and auto dismiss is turned off.
        kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.3f);
        kProgressHUD.show();
        kProgressHUD.setAutoDismiss(false);
    }


    /**
     * 显示进度条有取消
     *
     * @param context
     * @param extras
     */
    public static void showProgress(Context context, String extras) {
        // Unlike the overload above, this one shows a label, spins at speed 2 and can be cancelled
        // with the back button.
        kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(extras)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.3f);
        kProgressHUD.show();
        kProgressHUD.setAutoDismiss(false);
    }

    /**
     * 通用dialog
     *
     * @param context
     * @param fragmentManager
     * @param text
     */
    public static void showHintDialog(Context context, FragmentManager fragmentManager, String text) {
        new HintDialog(context, text).show(fragmentManager, "");
    }


    /**
     * 是否认证
     */
    public static int isAuthenticate(Context context) {
        // Status values seen in this class: 0 not submitted, 1 under review, 2 rejected; 0 is also
        // returned when nothing is stored.
        return SharedPreferencesUtil.getInstance(context).getIntValue("authenticate", 0);
    }


    /**
     * 检测人员认证情况
     */
    public static void requestAuthenticateServer(final Context context) {
        Map<String, String> params = new HashMap<> ();
        requestServer(context, AppConfig.CHECK_AUTHENTICATION_URL, Request.Method.GET,
                params, Tools.getParamsHeaders(), new VolleyResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The status is read from data.authenticate, while the detail fields
                            // come from data.owner.
                            JSONObject data = jsonObject.getJSONObject("data");
                            // owner is read before anything is stored, so a response without it
                            // stores nothing, including the status.
                            JSONObject owner = data.getJSONObject("owner");
                            // The status is saved on every successful parse, which is what
                            // startIntentActivity reads later.
                            SharedPreferencesUtil.getInstance(context).setIntValue("authenticate", data.getInt("authenticate"));
                            // The owner's profile fields and the rejection feedback are cached
                            // only for a rejected status, so the identity form can be refilled and
                            // the dialog can show the reason.
                            if (data.getInt("authenticate") == 2) {//认证失败
                                Log.e("tag", owner.getString("feedback"));
                                SharedPreferencesUtil.getInstance(context).setStringValue("fullName", owner.getString("fullName"));
                                SharedPreferencesUtil.getInstance(context).setStringValue("idCard", owner.getString("idCard"));
                                SharedPreferencesUtil.getInstance(context).setStringValue("avatar", owner.getString("avatar"));
                                SharedPreferencesUtil.getInstance(context).setStringValue("idCardImg", owner.getString("idCardImg"));
                                SharedPreferencesUtil.getInstance(context).setStringValue("corpAddress", owner.getString("corpAddress"));
                                SharedPreferencesUtil.getInstance(context).setStringValue("corpName", owner.getString("corpName"));
                                SharedPreferencesUtil.getInstance(context).setStringValue("corpLicense", owner.getString("corpLicense"));
                                SharedPreferencesUtil.getInstance(context).setStringValue("feedback", owner.getString("feedback"));
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        Toast.makeText(context, R.string.net_info, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 发短信
     */
    public static void sendSMS(Context context, String number, String content) {
        // The smsto scheme opens a messaging app addressed to the number with the body prefilled,
        // and the user still has to send it.
        Uri smsToUri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", content);
        context.startActivity(intent);
    }

    /**
     * 启动拨号器拨打电话
     *
     * @param context
     * @param number
     */
    public static void callPhone(Context context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in, and FLAG_ACTIVITY_NEW_TASK
        // lets this start from a non-activity context.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 检查更新
     */
    public static void checkUpdate(final Activity activity, final int state) {

        Map<String, String> params = new HashMap<> ();
        Map<String, String> paramsHeaders = new HashMap<> ();
        // The installed versionName is sent as a query parameter, and the server decides in its
        // reply whether an update exists.
        requestServer(activity, AppConfig.CHECK_VERSION_URL + "?version=" + Tools.getVersionName(activity), Request.Method.GET, params, paramsHeaders, new VolleyResultCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    // Any nonzero code means a newer version is available, and the response then
                    // carries content for the title and a url for the download.
                    if (jsonObject.getInt("code") != 0) {
                        final DialogBuilder dialog = DialogBuilder.builder(activity).setTitle("检测到新版本" + jsonObject.getString("content")).setMessage("是否下载更新？");
                        dialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = null;
                                try {
                                    // If url is missing, the intent is started with null data.
                                    content_url = Uri.parse(jsonObject.getString("url"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                intent.setData(content_url);
                                activity.startActivity(intent);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        }).show();
                    } else if (state == 1) {
                        Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                Toast.makeText(activity, R.string.net_info, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        // Returns an empty string if the package lookup fails.
        String versionName = "";
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 计算两经纬度之间的距离
     *
     * @param longitude1 经度1
     * @param latitude1  纬度1
     * @param longitude2 经度2
     * @param latitude2  纬度2
     * @return 两点距离，单位千米，保留两位小数
     */
    public static String getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double EARTH_RADIUS = 6371; // 平均半径,单位：KM
        double a = latitude1 * Math.PI / 180.0;
        double b = latitude2 * Math.PI / 180.0;
        double d = longitude1 * Math.PI / 180.0 - longitude2 * Math.PI / 180.0;
        // Uses the spherical law of cosines on a sphere of radius 6371 km; for example (lon 0, lat
        // 0) to (lon 1, lat 0) gives a central angle of 1 degree, 6371 * pi / 180 ≈ 111.19,
        // returned as "111.19".
        double distance = EARTH_RADIUS * Math.acos(Math.sin(a) * Math.sin(b) + Math.cos(a) * Math.cos(b) * Math.cos(d));
        // The pattern keeps at least one integer digit and exactly two decimals, so 0.5 km is
        // formatted as "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        return (df.format(distance));
    }

    /**
     * 判断网络状态
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context or no active network both yield false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * 检测token有效性
     */
    public static void checkToken(final Context context) {
        String token = SharedPreferencesUtil.getInstance(App.appContext).getStringValue("token", "");
        Map<String, String> params = new HashMap<> ();
        requestServer(context, AppConfig.CHECK_TOKEN_URL + "?access_token=" + token, Request.Method.GET, params,
                Tools.getParamsHeaders(), new VolleyResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Log.e("tag_token", result);
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getInt("code") == 0) {//无效
                                SharedPreferencesUtil.getInstance(context).cleanSP();
                                SharedPreferencesUtil.getInstance(context).setBooleanValue("isGuide", true);
                                context.startActivity(new Intent(context, LoginActivity.class));
                                App.finishAllActivity();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        Toast.makeText(context, R.string.net_info, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 将View转换成Bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap getBitmapFromView(View view) {
        // The old cache is cleared first so the bitmap reflects the layout computed below rather
        // than an earlier one.
        view.destroyDrawingCache();
        // UNSPECIFIED specs let the view take its own wanted size, so this works for a view that
        // has never been attached or laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        return view.getDrawingCache();
    }


    /**
     * 清除WebView缓存
     *
     * @param context
     */
    public static void clearWebViewCache(Context context) {

        //清理Webview缓存数据库
        try {
            // Both named WebView cache databases are removed, and a failure here is only printed
            // so the directory cleanup below still runs.
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //WebView 缓存文件
        String appCacheDir = context.getFilesDir().getAbsolutePath() + "/zenrenia";
        File file = new File(appCacheDir);
        File webviewCacheDir = new File(appCacheDir);
        //删除webview 缓存目录

        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        if (file.exists()) {
            deleteFile(file);
        }
    }

    /**
     * 递归删除 文件/文件夹
     *
     * @param file
     */
    public static void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // Children are deleted first because a directory can only be removed once it is
                // empty; the delete after the branch then removes the directory itself.
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }


    /**
     * 星级换算规则
     *
     * @param avg
     * @return
     */

    public static int getStar(String avg) {
        // A non-numeric string throws NumberFormatException.
        float result = Float.parseFloat(avg);
        // Each star covers a ten-point band: "95" gives 5, "85.5" gives 4 and "60" gives 2, while
        // anything below 60, including negatives, gives 1.
        if (result >= 90 && result <= 100) {
            return 5;
        } else if (result >= 80 && result < 90) {
            return 4;
        } else if (result >= 70 && result < 80) {
            return 3;
        } else if (result >= 60 && result < 70) {
            return 2;
        } else if (result < 60) {
            return 1;
        }
        // Only scores above 100 reach this line, so "100.5" returns 0 stars.
        return 0;
    }
}
