/*
 * Lets the user set a first payment password or change an existing one, showing one of two form
 * groups depending on whether a payment password already exists. When online, judgeNet asks the
 * server and caches the answer in shared preferences under isSetPayPsw (0 not set, 1 set). When
 * offline, it reuses that cached flag. The submit buttons validate their fields and call
 * requestServer, whose reply comes back to this activity's onSuccess or onError. Each request
 * follows Tools.showProgress, and each reply path dismisses the shared Tools.kProgressHUD.
 */
package com.zenrenia.wankai.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.utils.SharedPreferencesUtil;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPswActivity extends BaseActivity {

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    /**
     * The set form is et_set_pay_psw, its repeat, and btn_set_pay_psw, inside ll_setting_pay_psw
     * and ll_setting_pay_psw_again. The old, new and repeat-new fields with btn_set_pay_psw_new
     * make up the change form. The code shows one group at a time.
     */
    @BindView(R.id.et_set_pay_psw)
    EditText et_set_pay_psw;
    @BindView(R.id.et_set_pay_psw_again)
    EditText et_set_pay_psw_again;
    @BindView(R.id.btn_set_pay_psw)
    Button btn_set_pay_psw;
    @BindView(R.id.et_set_pay_psw_old)
    EditText et_set_pay_psw_old;
    @BindView(R.id.et_set_pay_psw_new)
    EditText et_set_pay_psw_new;
    @BindView(R.id.et_set_pay_psw_new_again)
    EditText et_set_pay_psw_new_again;
    @BindView(R.id.btn_set_pay_psw_new)
    Button btn_set_pay_psw_new;
    @BindView(R.id.ll_setting_pay_psw)
    LinearLayout ll_setting_pay_psw;
    @BindView(R.id.ll_setting_pay_psw_again)
    LinearLayout ll_setting_pay_psw_again;
    @BindView(R.id.ll_setting_pay_psw_old)
    LinearLayout ll_setting_pay_psw_old;
    @BindView(R.id.ll_setting_pay_psw_new)
    LinearLayout ll_setting_pay_psw_new;
    @BindView(R.id.ll_setting_pay_psw_new_again)
    LinearLayout ll_setting_pay_psw_new_again;

    @Override
    public View initView() {
        // Returns the screen's root view, inflated from activity_setting_psw; the annotated fields
        // refer to views inside it.
        return Tools.inflateView(R.layout.activity_setting_psw, this);
    }

    @Override
    public void initListener() {
        // Sets the title bar to this screen's title. The activity is the click listener for both
        // submit buttons, which onClick tells apart by ID.
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "支付密码", null,
                "", null);
        btn_set_pay_psw.setOnClickListener(this);
        btn_set_pay_psw_new.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Decides which form to show when data loading starts.
        judgeNet();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set_pay_psw:// 设置支付密码
                setPayPsw();
                break;
            case R.id.btn_set_pay_psw_new:// 修改支付密码
                setPayPswNew();
                break;
        }
    }

    // 判断网络，设置UI
    private void judgeNet() {
        // Offline, fall back to the flag saved by the last successful server check. If no check
        // has ever succeeded, the default -1 matches neither case, so both groups keep the
        // visibility the layout gives them.
        if (!Tools.isNetworkConnected(this)) {
            switch (SharedPreferencesUtil.getInstance(this).
                    getIntValue("isSetPayPsw", -1)) {
                case 0:
                    // 显示设置密码的UI
                    ll_setting_pay_psw.setVisibility(View.VISIBLE);
                    ll_setting_pay_psw_again.setVisibility(View.VISIBLE);
                    btn_set_pay_psw.setVisibility(View.VISIBLE);

                    ll_setting_pay_psw_old.setVisibility(View.GONE);
                    ll_setting_pay_psw_new.setVisibility(View.GONE);
                    ll_setting_pay_psw_new_again.setVisibility(View.GONE);
                    btn_set_pay_psw_new.setVisibility(View.GONE);
                    break;
                case 1:
                    // 显示修改密码的UI
                    ll_setting_pay_psw.setVisibility(View.GONE);
                    ll_setting_pay_psw_again.setVisibility(View.GONE);
                    btn_set_pay_psw.setVisibility(View.GONE);

                    ll_setting_pay_psw_old.setVisibility(View.VISIBLE);
                    ll_setting_pay_psw_new.setVisibility(View.VISIBLE);
                    ll_setting_pay_psw_new_again.setVisibility(View.VISIBLE);
                    btn_set_pay_psw_new.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // Online, show the progress indicator first; the callbacks in requestPayPswServer are
            // what dismiss it.
            Tools.showProgress(this);
            requestPayPswServer();
        }
    }

    private void setPayPsw() {
        // Checks the first entry, then its repeat, for emptiness only, and shows one toast for the
        // first empty one. Both entries are passed on as typed.
        if (TextUtils.isEmpty(et_set_pay_psw.getText().toString())) {
            Toast.makeText(this, "请输入支付密码", Toast.LENGTH_LONG)
                    .show();
        } else {
            if (TextUtils.isEmpty(et_set_pay_psw_again.getText().toString())) {
                Toast.makeText(this, "请输再次输入支付密码", Toast.LENGTH_LONG)
                        .show();
            } else {
                Tools.showProgress(this);
                // Mode 0 sends only the new password and its repeat; requestServer ignores the
                // empty old-password argument in this mode.
                requestServer(
                        et_set_pay_psw.getText().toString(),
                        et_set_pay_psw_again.getText().toString(),
                        "",
                        0);
            }
        }
    }

    // 修改密码
    private void setPayPswNew() {
        // Checks the old, new and repeat entries in that order, and stops with one toast at the
        // first empty one.
        if (TextUtils.isEmpty(et_set_pay_psw_old.getText().toString())) {
            Toast.makeText(this, "请输入原密码", Toast.LENGTH_LONG)
                    .show();
        } else {
            if (TextUtils.isEmpty(et_set_pay_psw_new.getText().toString())) {
                Toast.makeText(this, "请输入新密码", Toast.LENGTH_LONG)
                        .show();
            } else {
                if (TextUtils.isEmpty(et_set_pay_psw_new_again.getText().toString())) {
                    Toast.makeText(this, "请输再次输入密码", Toast.LENGTH_LONG)
                            .show();
                } else {
                    Tools.showProgress(this);
                    // Mode 1 adds the old password, which is trimmed, while the new password and
                    // its repeat are not. For example, an old entry of ' 1234 ' is sent as '1234'.
                    requestServer(
                            et_set_pay_psw_new.getText().toString(),
                            et_set_pay_psw_new_again.getText().toString(),
                            et_set_pay_psw_old.getText().toString().trim(),
                            1);
                }
            }
        }
    }

    /**
     * Builds the POST form fields. isSetPayPsw 0 gives PayPwd and rePayPwd, 1 adds oldPayPwd, and
     * any other value sends an empty map. The request carries the headers from
     * Tools.getParamsHeaders. This activity is passed as the callback, so onSuccess and onError
     * below handle the reply.
     */
    public void requestServer(String paypwd, String repaypwd, String oldPayPwd, int isSetPayPsw) {
        Map<String, String> params = new HashMap<String, String>();
        switch (isSetPayPsw) {
            case 0:
                params.put("PayPwd", paypwd);
                params.put("rePayPwd", repaypwd);
                break;
            case 1:
                params.put("oldPayPwd", oldPayPwd);
                params.put("PayPwd", paypwd);
                params.put("rePayPwd", repaypwd);
                break;
        }
        new VolleyUtils(this, AppConfig.SET_PAY_PSW_URL,
                Request.Method.POST, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("tag", response);
            // Dismissed before parsing, so the indicator goes away even when the body is not valid
            // JSON.
            Tools.kProgressHUD.dismiss();
            JSONObject jsonObject = new JSONObject(response);
            // For this endpoint, a non-zero code is treated as success: the activity shows the
            // success toast and closes. A code of 0 keeps the screen open and shows the server's
            // message field.
            if (jsonObject.getInt("code") != 0) {
                Toast.makeText(this, "支付密码设置成功", Toast.LENGTH_LONG)
                        .show();
                finish();
            } else {
                Toast.makeText(this, "" + jsonObject.getString("message"), Toast.LENGTH_LONG)
                        .show();
            }
        } catch (JSONException e) {
            // A missing code or message field, or a body that cannot be parsed, ends here with
            // only a stack trace. No message is shown and the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A network failure only hides the progress indicator; no message is shown and the form
        // stays as it was.
        Tools.kProgressHUD.dismiss();
    }


    /**
     * Asks the server, with no parameters and the shared headers, whether a payment password
     * exists. It then records the answer and switches forms. The reply goes to an inline callback,
     * not to the activity's own onSuccess, so the two endpoints' code meanings never mix.
     */
    public void requestPayPswServer() {
        Map<String, String> params = new HashMap<String, String>();
        Tools.requestServer(this, AppConfig.CHECK_PAY_PSW_URL,
                Request.Method.GET, params, Tools.getParamsHeaders(), new VolleyResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            Tools.kProgressHUD.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            // Code 0 means no password is set: cache 0 and show the set form. Any
                            // other code caches 1 and shows the change form. The cached value is
                            // what judgeNet uses the next time the device is offline.
                            if (jsonObject.getInt("code") == 0) {// 没设置支付密码
                                //记录是否设置支付密码
                                SharedPreferencesUtil.getInstance(SettingPswActivity.this).
                                        setIntValue("isSetPayPsw", 0);
                                // 显示设置密码的UI
                                ll_setting_pay_psw.setVisibility(View.VISIBLE);
                                ll_setting_pay_psw_again.setVisibility(View.VISIBLE);
                                btn_set_pay_psw.setVisibility(View.VISIBLE);

                                ll_setting_pay_psw_old.setVisibility(View.GONE);
                                ll_setting_pay_psw_new.setVisibility(View.GONE);
                                ll_setting_pay_psw_new_again.setVisibility(View.GONE);
                                btn_set_pay_psw_new.setVisibility(View.GONE);
                            } else {// 已经设置了支付密码
                                //记录是否设置支付密码
                                SharedPreferencesUtil.getInstance(SettingPswActivity.this).
                                        setIntValue("isSetPayPsw", 1);
                                // 显示修改密码的UI
                                ll_setting_pay_psw.setVisibility(View.GONE);
                                ll_setting_pay_psw_again.setVisibility(View.GONE);
                                btn_set_pay_psw.setVisibility(View.GONE);

                                ll_setting_pay_psw_old.setVisibility(View.VISIBLE);
                                ll_setting_pay_psw_new.setVisibility(View.VISIBLE);
                                ll_setting_pay_psw_new_again.setVisibility(View.VISIBLE);
                                btn_set_pay_psw_new.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // On failure, the cached flag and the form visibility are left unchanged.
                        Tools.kProgressHUD.dismiss();
                    }
                });
    }
}
