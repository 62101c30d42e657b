/*
 * Runs the phone-number sign-up screen: it checks the form locally, asks the server for a
 * verification SMS, and then posts the number, password and code to the register endpoint. The
 * code button opens a CodeDialog, and only that dialog's bottom callback sends the OkGo SMS
 * request. When the reply passes the code check, a 60-second countdown starts and is held in the
 * shared timer field, which onSuccess and onDestroy cancel. Registration goes through VolleyUtils
 * with the activity itself passed in, and onSuccess and onError handle the reply; a good reply
 * stores the token and login state in shared preferences and moves to Main.
 */
package com.zenrenia.wankai.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zenrenia.wankai.App;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.SharedPreferencesUtil;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.view.CodeDialog;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.et_register_number)
    EditText et_register_number;
    @BindView(R.id.et_register_code)
    EditText et_register_code;
    @BindView(R.id.et_register_psw)
    EditText et_register_psw;
    @BindView(R.id.et_register_psw_confirm)
    EditText et_register_psw_confirm;
    @BindView(R.id.btn_register_code)
    Button btn_register_code;
    @BindView(R.id.btn_register_confirm)
    Button btn_register_confirm;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;


    /**
     * Holds the latest countdown from either code-request path and is null until one succeeds;
     * canceling it in onSuccess and onDestroy keeps ticks from touching the button after the
     * screen goes away.
     */
    private CountDownTimer timer;

    /**
     * Last values read from the form. getVerifyCode and registerAccount both overwrite
     * phonenumber, and the dialog callback reads it when the callback fires, not when the dialog
     * opens.
     */
    private String phonenumber;
    private String verifyCode;
    private String password;
    private String passwordConfirm;

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_register, this);
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "注册", null, "", null);

        // The activity is the click listener for both buttons, so onClick has to handle every id
        // registered here.
        btn_register_code.setOnClickListener(this);
        btn_register_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.btn_register_code://获取验证码
                getVerifyCode();

                break;
            case R.id.btn_register_confirm://注册
                registerAccount();

                break;
        }
    }


    /**
     * Validates the phone number and then shows a CodeDialog. The SMS request is sent only when
     * the dialog calls onBottomDialog.
     */
    public void getVerifyCode() {
        phonenumber = et_register_number.getText().toString();

        // Empty text is tested first, so Tools.isMobile only sees non-empty input; each failure
        // shows one toast and stops.
        if (TextUtils.isEmpty(phonenumber)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!Tools.isMobile(phonenumber)) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
        } else {
            // 弹出对话框
            CodeDialog mCodeDialog = new CodeDialog(this);
            mCodeDialog.show(getSupportFragmentManager(), "");
            mCodeDialog.setOnBottomDialogListener(new CodeDialog.OnBottomDialogListener() {
                @Override
                public void onBottomDialog() {

                    Tools.showProgress(RegisterActivity.this);
                    // The number goes into the query string as typed. Here this is the anonymous
                    // OnBottomDialogListener, so the request is tagged with the listener object,
                    // and every such request shares the fixed cache key.
                    OkGo.get(AppConfig.VALIDATE_CODE_URL + "?identifier=" + phonenumber)
                            .tag(this)
                            .cacheKey("cacheKey")
                            .cacheMode(CacheMode.DEFAULT)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        // The progress is dismissed before parsing, so a malformed
                                        // reply still removes it.
                                        Tools.kProgressHUD.dismiss();
                                        JSONObject jsonObject = new JSONObject(s);

                                        // Branches on the reply's code field: one side locks the
                                        // button and starts the countdown, and the other shows the
                                        // server's message text.
                                        if (jsonObject.getInt("code") != 0) {
                                            // Being unclickable and pressed together keeps the
                                            // button visibly held down and ignores taps until
                                            // onFinish reverses both.
                                            btn_register_code.setClickable(false);
                                            btn_register_code.setPressed(true);
                                            //开启倒计时显示
                                            timer = new CountDownTimer(60000, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    btn_register_code.setText((millisUntilFinished / 1000) + "秒后可重发");
                                                }

                                                @Override
                                                public void onFinish() {
                                                    btn_register_code.setClickable(true);
                                                    btn_register_code.setPressed(false);
                                                    btn_register_code.setText("免费获取");
                                                }
                                            };
                                            timer.start();

                                            Toast.makeText(RegisterActivity.this, "短信发送成功，请注意查收", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // getString throws if message is absent, which lands
                                            // in the catch, so no toast appears.
                                            Toast.makeText(RegisterActivity.this, jsonObject.getString("message") + "", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        // A malformed reply is only printed; the user sees no
                                        // toast.
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    // Transport failures dismiss the progress and show the generic
                                    // net_info string.
                                    Tools.kProgressHUD.dismiss();
                                    Toast.makeText(RegisterActivity.this, R.string.net_info, Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });
        }
    }

    //注册
    public void registerAccount() {
        // All four fields are re-read on every tap, so edits made after a failed attempt are
        // picked up.
        phonenumber = et_register_number.getText().toString();
        verifyCode = et_register_code.getText().toString();
        password = et_register_psw.getText().toString();
        passwordConfirm = et_register_psw_confirm.getText().toString();

        // The checks run in this order and only the first failure is shown. For example, an empty
        // code together with mismatched passwords reports only the empty code.
        if (TextUtils.isEmpty(phonenumber)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!Tools.isMobile(phonenumber)) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(passwordConfirm)) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!password.equals(passwordConfirm)) {
            Toast.makeText(this, "密码不一致", Toast.LENGTH_SHORT).show();
        } else {

            requestRegisterServer(phonenumber, password, verifyCode);
        }
    }

    //注册请求
    public void requestRegisterServer(final String mobile, final String psw, final String verifycode) {
        Map<String, String> params = new HashMap<>();
        params.put("identifier", mobile);
        params.put("password", psw);
        params.put("verification_code", verifycode);

        Map<String, String> paramsHeaders = new HashMap<>();

        // Passes the activity as the context and as the receiver of the reply, matching the
        // onSuccess(String) and onError(VolleyError) overrides below; the new object is not kept.
        new VolleyUtils(this, AppConfig.REGISTER_URL, Request.Method.POST, params, this, paramsHeaders);
    }

    /**
     * Handles the register reply with the same code check as the SMS path; a passing reply logs
     * the user in, and otherwise the server message is shown.
     */
    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("code") != 0) {

                // The token is written before authenticate is read. A reply that has access_token
                // but no authenticate therefore leaves the token saved while isLogin stays unset,
                // and the JSONException is only printed.
                SharedPreferencesUtil.getInstance(RegisterActivity.this).setStringValue("token", jsonObject.getJSONObject("data").getString("access_token"));
                SharedPreferencesUtil.getInstance(RegisterActivity.this).setIntValue("authenticate", jsonObject.getJSONObject("data").getInt("authenticate"));
                // The in-memory static flag is set first and then persisted, so both say logged in
                // before Main starts.
                Contants.isLogin = true;
                SharedPreferencesUtil.getInstance(RegisterActivity.this).setBooleanValue("isLogin", Contants.isLogin);

                // Main is started before App.finishAllActivity runs, and the timer is canceled in
                // between so no tick touches a finishing screen's button.
                startActivity(new Intent(RegisterActivity.this, Main.class));
                if (timer != null) {
                    timer.cancel();
                }
                App.finishAllActivity();
            } else {
                Toast.makeText(this, jsonObject.getString("message") + "", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Register failures show only the generic message; this path shows no progress indicator,
        // so there is nothing to dismiss.
        Toast.makeText(this, R.string.net_info, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the SMS request through Tools.requestServer without the CodeDialog step or a progress
     * indicator, and logs the raw reply and any error.
     */
    public void requestVerifyCodeServer(String mobile) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> paramsHeaders = new HashMap<>();

        // Success handling matches the dialog path.
        Tools.requestServer(this, AppConfig.VALIDATE_CODE_URL + "?identifier=" + mobile, Request.Method.GET, params, paramsHeaders, new VolleyResultCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("tagcode", response);
                try {
                    JSONObject jsonObject;

                    jsonObject = new JSONObject(response);
                    // There is no progress indicator to dismiss here, unlike the OkGo callback.
                    if (jsonObject.getInt("code") != 0) {
                        btn_register_code.setClickable(false);
                        btn_register_code.setPressed(true);
                        //开启倒计时显示
                        timer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                btn_register_code.setText((millisUntilFinished / 1000) + "秒后可重发");
                            }

                            @Override
                            public void onFinish() {
                                btn_register_code.setClickable(true);
                                btn_register_code.setPressed(false);
                                btn_register_code.setText("免费获取");
                            }
                        };

                        timer.start();

                        Toast.makeText(RegisterActivity.this, "短信发送成功，请注意查收", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RegisterActivity.this, jsonObject.getString("message") + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Log.e("tag", error.toString());
                Toast.makeText(RegisterActivity.this, R.string.net_info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer stays null if no code request ever passed the check.
        if (timer != null) {
            timer.cancel();
        }
    }

}
