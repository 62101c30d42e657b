/*
 * Resets the login password by phone number: the user enters a phone number, asks for an SMS code,
 * and then submits the phone, the code and a new password. The code button first validates the
 * phone and opens a CodeDialog, and the GET for the SMS code is sent only when that dialog fires
 * its listener. A successful code request locks the button behind a 60-second countdown. The reset
 * button validates all three fields and posts them, handing the activity itself to VolleyUtils,
 * and this activity's onSuccess parses the JSON reply. The success branch of that reply wipes
 * stored preferences, sets the guide flag again, and opens LoginActivity.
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
import com.zenrenia.wankai.App;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.utils.SharedPreferencesUtil;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.view.CodeDialog;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置登录密码
 */

public class ModifyPswActivity extends BaseActivity {

    /**
     * Assigned by ModifyPswActivity_ViewBinding, which throws if any of these ids is missing from
     * the layout or has another view class.
     */
    @BindView(R.id.btn_modify_verify_code)
    Button btn_modify_verify_code;
    @BindView(R.id.et_modify_verify_code)
    EditText et_modify_verify_code;
    @BindView(R.id.et_modify_phone)
    EditText et_modify_phone;
    @BindView(R.id.et_modify_psw_new)
    EditText et_modify_psw_new;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.btn_modify_psw)
    Button btn_modify_psw;

    /**
     * Re-enables the code button when it finishes; a new instance replaces it on every successful
     * code request.
     */
    private CountDownTimer timer;

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_modify_psw, this);
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "重置登录密码", null, "", null);
        // Both buttons use this activity as their listener, so clicks are dispatched by view id in
        // onClick below.
        btn_modify_verify_code.setOnClickListener(this);
        btn_modify_psw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids are handled; any other view id falls through with no action.
        switch (v.getId()) {
            case R.id.btn_modify_verify_code:
                getRetrieveCode();
                break;
            case R.id.btn_modify_psw:
                resetPsw();
                break;
        }
    }

    public void getRetrieveCode() {
        // Phone checks use trimmed text, empty first and then format via Tools.isMobile, so a
        // blank field gets the empty message rather than the format one.
        if (TextUtils.isEmpty(et_modify_phone.getText().toString().trim())) {
            Toast.makeText(ModifyPswActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!Tools.isMobile(et_modify_phone.getText().toString().trim())) {
            Toast.makeText(ModifyPswActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
        } else {
            // The SMS request waits for the dialog's listener; if that callback never fires, no
            // code is requested.
            CodeDialog mCodeDialog = new CodeDialog(this);
            mCodeDialog.show(getSupportFragmentManager(), "");
            mCodeDialog.setOnBottomDialogListener(new CodeDialog.OnBottomDialogListener() {
                @Override
                public void onBottomDialog() {

                    // The phone is read again when the callback fires, so edits made while the
                    // dialog is open are what get sent.
                    requestRetrieveCodeServer(et_modify_phone.getText().toString().trim());
                }
            });
        }
    }

    public void resetPsw() {
        // Checks run in the order phone empty, phone format, code, password, and stop at the first
        // failure with a single toast. Each value is trimmed, so surrounding spaces are never
        // sent.
        if (TextUtils.isEmpty(et_modify_phone.getText().toString().trim())) {
            Toast.makeText(ModifyPswActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!Tools.isMobile(et_modify_phone.getText().toString().trim())) {
            Toast.makeText(ModifyPswActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_modify_verify_code.getText().toString().trim())) {
            Toast.makeText(ModifyPswActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_modify_psw_new.getText().toString().trim())) {
            Toast.makeText(ModifyPswActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
        } else {
            requestResetPswServer(et_modify_phone.getText().toString().trim(),
                    et_modify_verify_code.getText().toString().trim(),
                    et_modify_psw_new.getText().toString().trim());
        }
    }

    public void requestResetPswServer(String mobile, String verifycode, String psw) {
        // The POST body uses the keys identifier, verification_code and password, with headers
        // from Tools.getParamsHeaders.
        Map<String, String> params = new HashMap<>();
        params.put("identifier", mobile);
        params.put("verification_code", verifycode);
        params.put("password", psw);
        new VolleyUtils(ModifyPswActivity.this, AppConfig.RESET_LOGIN_PSW_URL, Request.Method.POST,
                params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("tag", response);
            // A reply that is not JSON, or that lacks code or message, throws JSONException, which
            // is only printed, so no toast appears.
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("code") != 0) {
                Toast.makeText(ModifyPswActivity.this, "重置密码成功,请重新登录", Toast.LENGTH_LONG).show();
                // Preferences are wiped first and isGuide is written afterwards; in the reverse
                // order the wipe would erase the flag.
                SharedPreferencesUtil.getInstance(ModifyPswActivity.this).cleanSP();
                SharedPreferencesUtil.getInstance(ModifyPswActivity.this).setBooleanValue("isGuide", true);
                // LoginActivity is started before App.finishAllActivity is called.
                startActivity(new Intent(ModifyPswActivity.this, LoginActivity.class));
                App.finishAllActivity();
            } else {
                Toast.makeText(ModifyPswActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {

    }

    public void requestRetrieveCodeServer(String mobile) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> paramsHeaders = new HashMap<>();
        // The phone goes into the URL as the identifier query parameter, so the body params and
        // header maps stay empty for this GET.
        Tools.requestServer(ModifyPswActivity.this, AppConfig.FORGET_PSW_VALIDATE_CODE_URL + "?identifier=" + mobile,
                Request
                        .Method
                        .GET,
                params, paramsHeaders, new VolleyResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("tagcode", response);

                        // Non-clickable and held in the pressed state, the button cannot request
                        // another code while the countdown runs.
                        btn_modify_verify_code.setClickable(false);
                        btn_modify_verify_code.setPressed(true);

                        // 60000 ms in 1000 ms ticks; integer division truncates the remaining
                        // time, so 42500 ms left shows 42秒后可重发. onFinish restores the clickable
                        // state and the 免费获取 label.
                        timer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                btn_modify_verify_code.setText(millisUntilFinished / 1000 + "秒后可重发");
                            }

                            @Override
                            public void onFinish() {
                                btn_modify_verify_code.setClickable(true);
                                btn_modify_verify_code.setPressed(false);
                                btn_modify_verify_code.setText("免费获取");
                            }
                        }.start();

                        Toast.makeText(ModifyPswActivity.this, "短信发送成功，请注意查收", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Log.e("tag", error.toString());
                        // On a network failure the shared net_info string is shown and the button
                        // stays clickable, so the user can retry.
                        Toast.makeText(ModifyPswActivity.this, R.string.net_info, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
