/*
 * Logs a user in with a phone number and password. Login checks the inputs, shows a progress
 * indicator and posts the credentials with the device id through VolleyUtils, with this activity
 * serving as the result callback. On a success code, onSuccess stores the token, authentication
 * state, a masked username and the mobile number. It then sets the push alias, marks the session
 * as logged in, opens Main and calls App.finishAllActivity. Both onSuccess and onError dismiss the
 * progress indicator shown by Login.
 */
package com.zenrenia.wankai.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.App;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.receiver.ExampleUtil;
import com.zenrenia.wankai.utils.SharedPreferencesUtil;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_login_register)
    TextView tv_login_register;

    @BindView(R.id.et_login_user)
    EditText et_login_user;

    @BindView(R.id.et_login_psw)
    EditText et_login_psw;

    @BindView(R.id.tv_login_retrieve)
    TextView tv_login_retrieve;

    @BindView(R.id.btn_login_entry)
    Button btn_login_entry;

    @BindView(R.id.tb_center_tv)
    //标题
            TextView tb_center_tv;

    /**
     * userName is kept after Login returns because onSuccess builds the masked username from it.
     */
    private String userName, userPsw;

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_login, this);
    }

    @Override
    public void initListener() {
        // No back view is passed, so this title bar is given no back control.
        Tools.setComTitleBar(this, null, tb_center_tv, "登录", null, "", null);
        tv_login_register.setOnClickListener(this);
        tv_login_retrieve.setOnClickListener(this);
        btn_login_entry.setOnClickListener(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_register:
                //注册
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_login_retrieve:
                //忘记密码
                startActivity(new Intent(LoginActivity.this, RetrievePswActivity.class));
                break;
            case R.id.btn_login_entry:
                //登录
                Login();
                break;
        }
    }

    //登录逻辑
    public void Login() {
        userName = et_login_user.getText().toString().trim();
        userPsw = et_login_psw.getText().toString().trim();
        // Checks run in order: an empty phone number, then a format check by Tools.isMobile, then
        // an empty password. Only when all three pass is the request sent.
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!Tools.isMobile(userName)) {
            Toast.makeText(this, "手机号码输入有误", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(userPsw)) {
            Toast.makeText(this, "登录密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The progress indicator shown here is dismissed by onSuccess or onError once the
            // request completes.
            Tools.showProgress(this);
            requestLoginFromServer(userName, userPsw);
        }
    }

    public void requestLoginFromServer(String name, String psw) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> paramsHeaders = new HashMap<>();
        // The phone number goes both as the login identifier and as the jpush field, next to the
        // password, a fixed platform value and the device id.
        params.put("identifier", name);
        params.put("password", psw);
        params.put("platform", "andriod");
        params.put("uuid", ExampleUtil.getDeviceId(this));
        params.put("jpush", name);
        // Passing this as the callback makes the response arrive in onSuccess or in onError.
        new VolleyUtils(this, AppConfig.LOGIN_URL, Request.Method.POST, params, this, paramsHeaders);
    }

    @Override
    public void onSuccess(String response) {
        try {
            // The indicator is dismissed before parsing, so it still closes when the JSON is
            // malformed.
            Tools.kProgressHUD.dismiss();
            JSONObject jsonObject = new JSONObject(response);
            // A nonzero code takes the storing branch, and a code of 0 shows the server's message
            // field instead. The username stored below is the typed phone number with its middle
            // four digits masked: 12345678901 matches (123)4567(8901) and becomes 123****8901.
            if (jsonObject.getInt("code") != 0) {
                //1.保存令牌到本地
                SharedPreferencesUtil.getInstance(this).setStringValue("token",
                        jsonObject.getJSONObject("data").getString("access_token"));
                //保存用户认证状态
                SharedPreferencesUtil.getInstance(this).setIntValue("authenticate",
                        jsonObject.getJSONObject("data").getInt("authenticate"));

                //保存用户名,部分隐藏
                SharedPreferencesUtil.getInstance(this).setStringValue("username",
                        userName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                // The mobile number comes from the response data, not from the typed input, and it
                // is also used as the push alias just below.
                SharedPreferencesUtil.getInstance(this).setStringValue("mobile", jsonObject.getJSONObject("data").getString("mobile"));
                //设置设备别名
                JPushInterface.setAliasAndTags(LoginActivity.this,
                        jsonObject.getJSONObject("data").getString("mobile"), null, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                // This runs whatever result code i holds, so the log line does not
                                // confirm that the alias was set.
                                Log.e("tag", i + "：标签设置成功");
                            }
                        });

                //2.改变登录状态
                Contants.isLogin = true;
                // The logged-in flag is held both in the static Contants.isLogin and in
                // preferences.
                SharedPreferencesUtil.getInstance(this).setBooleanValue("isLogin", Contants.isLogin);
                //3.跳转主页面
                startActivity(new Intent(LoginActivity.this, Main.class));
                //4.关闭所有Activity
                App.finishAllActivity();
            } else {
                Toast.makeText(LoginActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing field or bad JSON ends up here and is only printed, so the user sees no
            // message.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // On a network failure the indicator is dismissed and the generic net_info string is
        // shown.
        Tools.kProgressHUD.dismiss();
        Toast.makeText(this, R.string.net_info, Toast.LENGTH_SHORT).show();
    }

}
