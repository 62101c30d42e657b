/*
 * Lets a user reset a forgotten password by phone in two server round trips. Tapping the get-code
 * button validates the phone field and opens a CodeDialog; only when that dialog's listener fires
 * is a GET sent for an SMS code, and a successful reply locks the button behind a 60-second
 * countdown. Tapping confirm validates all four fields and POSTs the phone, new password and code,
 * and the reply arrives in this activity's own onSuccess and onError. The countdown timer is the
 * one piece of state shared by the send step, the reply handler and onDestroy.
 */
package com.zenrenia.wankai.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.view.CodeDialog;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrievePswActivity extends BaseActivity {
    /**
     * These fields are injected by RetrievePswActivity_ViewBinding, which throws if any id is
     * missing from the layout, so each field is null before binding and after unbind.
     */
    @BindView(R.id.et_retrieve_psw_phone)
    EditText et_retrieve_psw_phone;
    @BindView(R.id.et_retrieve_psw_code)
    EditText et_retrieve_psw_code;
    @BindView(R.id.et_retrieve_psw_new)
    EditText et_retrieve_psw_new;
    @BindView(R.id.et_retrieve_psw_new_again)
    EditText et_retrieve_psw_new_again;
    @BindView(R.id.btn_retrieve_psw_get_code)
    Button btn_retrieve_psw_get_code;
    @BindView(R.id.btn_retrieve_psw_confirm)
    Button btn_retrieve_psw_confirm;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    /**
     * Null until the first code request succeeds; each later success stores a new timer here. Both
     * the confirm reply and onDestroy cancel whichever timer it holds.
     */
    private CountDownTimer timer;
    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_retrieve_psw, this);
    }

    @Override
    public void initListener() {
        // Only the title text is filled in on the shared title bar; the two buttons route their
        // clicks through onClick below.
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "找回密码", null, "", null);
        btn_retrieve_psw_get_code.setOnClickListener(this);
        btn_retrieve_psw_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this activity as their listener, so the view id decides which flow
        // runs; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.btn_retrieve_psw_get_code:
                getRetrieveCode();
                break;
            case R.id.btn_retrieve_psw_confirm:
                retrievePassword();
                break;
        }
    }

    public void getRetrieveCode(){
        // The phone is checked first for emptiness and then for format with Tools.isMobile. Each
        // failure shows a toast and stops; only a number that passes both checks opens the dialog.
        if (TextUtils.isEmpty(et_retrieve_psw_phone.getText().toString().trim())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!Tools.isMobile(et_retrieve_psw_phone.getText().toString().trim())) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
        } else {
            CodeDialog mCodeDialog = new CodeDialog(this);
            mCodeDialog.show(getSupportFragmentManager(), "");
            // The SMS request is sent only from the dialog's callback, and the callback rereads
            // the phone field at that moment, so the number sent is whatever the field holds when
            // the dialog confirms.
            mCodeDialog.setOnBottomDialogListener(new CodeDialog.OnBottomDialogListener() {
                @Override
                public void onBottomDialog() {
                    requestRetrieveCodeServer(et_retrieve_psw_phone.getText().toString().trim());
                }
            });
        }
    }


    //找回密码获取验证码
    public void requestRetrieveCodeServer(String mobile) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> paramsHeaders = new HashMap<>();
        // Params and headers stay empty because the number travels in the query string, e.g.
        // mobile 13800000000 gives FORGET_PSW_VALIDATE_CODE_URL?identifier=13800000000.
        Tools.requestServer(this, AppConfig.FORGET_PSW_VALIDATE_CODE_URL + "?identifier=" + mobile, Request.Method.GET, params, paramsHeaders, new VolleyResultCallback() {
            @Override
            public void onSuccess(String response) {
                // Turning off clicks and holding the pressed look keeps the user from asking for
                // another code until the countdown finishes.
                btn_retrieve_psw_get_code.setClickable(false);
                btn_retrieve_psw_get_code.setPressed(true);
                // Runs 60 seconds and ticks every 1000 ms; the label uses integer division, so
                // 45300 ms left shows as 45.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        btn_retrieve_psw_get_code.setText(millisUntilFinished / 1000 + "秒后可重发");
                    }
                    @Override
                    public void onFinish() {
                        // At the end the button is made clickable again, released and relabelled,
                        // so the user can request a fresh code.
                        btn_retrieve_psw_get_code.setClickable(true);
                        btn_retrieve_psw_get_code.setPressed(false);
                        btn_retrieve_psw_get_code.setText("免费获取");
                    }
                };
                timer.start();
                Toast.makeText(RetrievePswActivity.this, "短信发送成功，请注意查收", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(VolleyError error) {
                // A failed request only shows a toast; the button stays usable because no
                // countdown was started.
                Toast.makeText(RetrievePswActivity.this, R.string.net_info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void retrievePassword() {
        // Checks run in order and stop at the first failure: phone empty, phone format, code
        // empty, password empty, confirmation empty, then mismatch. Passwords are compared after
        // trimming, so "abc " and "abc" count as equal.
        if (TextUtils.isEmpty(et_retrieve_psw_phone.getText().toString().trim())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (!Tools.isMobile(et_retrieve_psw_phone.getText().toString().trim())) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_retrieve_psw_code.getText().toString().trim())) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_retrieve_psw_new.getText().toString().trim())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_retrieve_psw_new_again.getText().toString().trim())) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!et_retrieve_psw_new.getText().toString().trim().equals(et_retrieve_psw_new_again.getText().toString().trim())) {
            Toast.makeText(this, "密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            // Arguments go in the order phone, password, code, which matches
            // requestRetrieveServer's parameters rather than the order of the form fields.
            requestRetrieveServer(et_retrieve_psw_phone.getText().toString().trim(), et_retrieve_psw_new.getText().toString().trim(), et_retrieve_psw_code.getText().toString().trim());
        }
    }

    /**
     * 找回密码
     */
    public void requestRetrieveServer(String mobile, String psw, String verifycode) {
        Map<String, String> params = new HashMap<>();
        params.put("identifier", mobile);
        params.put("password", psw);
        params.put("verification_code", verifycode);
        Map<String, String> paramsHeaders = new HashMap<>();
        // Passing this activity as the callback, with an empty header map, routes the reply to the
        // onSuccess and onError overrides below instead of to an inline handler.
        new VolleyUtils(this, AppConfig.FORGET_PSW_URL, Request.Method.POST, params, this, paramsHeaders);
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A nonzero code is handled as success here: it toasts, stops any running countdown
            // and closes the screen. A zero code shows the server's message and keeps the form
            // open for another try. A body that is not JSON, or that lacks these keys, is only
            // logged.
            if (jsonObject.getInt("code") != 0) {
                Toast.makeText(this, "修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                if (timer != null) {
                    timer.cancel();
                }
                finish();
            } else {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(this, R.string.net_info, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a running countdown from updating the button of an activity that
        // has been destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

}
