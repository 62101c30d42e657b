/*
 * Collects a withdrawal amount and a bank card, checks that a pay password is set, and then posts
 * the withdrawal. Tapping the bank row or its text opens BankManageActivity for a result, and
 * onActivityResult stores the chosen card's id and shows its name and icon. The confirm button
 * runs withdrawals, which validates the amount and card and then calls requestPayPswServer;
 * depending on the reply, it sends the user to SettingPswActivity or shows DialogBottomPayPsw.
 * Only the dialog's click shows the progress HUD and calls requestServer, whose reply reaches
 * onSuccess or onError, and both dismiss that HUD.
 */
package com.zenrenia.wankai.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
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
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.view.DialogBottomPayPsw;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalsActivity extends BaseActivity {

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tv_withdrawals_bank)
    TextView tv_withdrawals_bank;
    @BindView(R.id.et_withdrawals_money)
    EditText et_withdrawals_money;
    @BindView(R.id.btn_recharge_confirm)
    Button btn_recharge_confirm;
    @BindView(R.id.ll_withdrawals_bank)
    LinearLayout ll_withdrawals_bank;

    /**
     * Id of the chosen card; 0 means no card has been picked yet, and withdrawals refuses to go
     * on.
     */
    private int bank_id = 0;

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_withdrawals,this );
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(this,tb_left_rl_back,tb_center_tv,"提现",null,"",null);
        ll_withdrawals_bank.setOnClickListener(this);
        tv_withdrawals_bank.setOnClickListener(this);
        btn_recharge_confirm.setOnClickListener(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_withdrawals_bank:
            case R.id.ll_withdrawals_bank:
                // The picked card comes back through onActivityResult.
                startActivityForResult(new Intent(this,BankManageActivity.class),Contants.WITHDRAWALS_BANK);
                break;
            case R.id.btn_recharge_confirm:
                withdrawals();
                break;
        }
    }

    public void withdrawals(){
        // The checks run in order, and only the first one that fails shows its toast.
        if (TextUtils.isEmpty(et_withdrawals_money.getText().toString().trim())) {
            Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(et_withdrawals_money.getText().toString().trim()) < 100) {
            Toast.makeText(this, "金额不能小于100元", Toast.LENGTH_SHORT).show();
        } else if (bank_id == 0) {
            Toast.makeText(this, "请选择银行卡", Toast.LENGTH_SHORT).show();
        } else {
            // Passing every check does not send the withdrawal yet; it first asks whether a pay
            // password exists.
            requestPayPswServer();
        }
    }

    public void requestServer(int bankId,String amount){
        Map<String,String> params = new HashMap<>();
        // bankId is sent as a decimal string and amount as the trimmed text just as typed, e.g.
        // "100.00".
        params.put("bankId",bankId+"");
        params.put("amount",amount);
        new VolleyUtils(this, AppConfig.WITH_DRAWALS_URL, Request.Method.POST,params,this,Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            // The HUD is dismissed before parsing, so it closes even when the body is not valid
            // JSON.
            Tools.kProgressHUD.dismiss();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("code") != 0) {
                Toast.makeText(this, "提现成功，正在处理", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Tools.kProgressHUD.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the previous card choice unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 114:
                    tv_withdrawals_bank.setVisibility(View.VISIBLE);
                    // A missing "bankid" extra gives 0, so withdrawals keeps refusing until a real
                    // id arrives.
                    bank_id = data.getIntExtra("bankid",0);
                    tv_withdrawals_bank.setText(data.getStringExtra("bankname").trim());
                    // The picker sends back a drawable resource id for the card's icon under
                    // "bankimgid".
                    Drawable myIcon = getResources().getDrawable(data.getIntExtra("bankimgid", 0));
                    // setCompoundDrawables draws with the drawable's own bounds, so without this
                    // call the icon would have zero size and not show.
                    myIcon.setBounds(0, 0, myIcon.getMinimumWidth(), myIcon.getMinimumHeight());
                    tv_withdrawals_bank.setCompoundDrawables(myIcon, null, null, null);
                    break;
            }
        }
    }


    public void requestPayPswServer(){
        Map<String,String> params = new HashMap<>();
        Tools.requestServer(this, AppConfig.CHECK_PAY_PSW_URL, Request.Method.GET, params, Tools.getParamsHeaders(), new VolleyResultCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("tag",response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Code 0 here means no pay password is set; the user is sent to set one, and
                    // no withdrawal is sent.
                    if (code == 0) {
                        Toast.makeText(WithdrawalsActivity.this, "未设置支付密码,请先设置支付密码", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(WithdrawalsActivity.this,SettingPswActivity.class));
                    } else {
                        //底部支付弹框
                        DialogBottomPayPsw mDialogBottomPayPsw = new DialogBottomPayPsw();
                        mDialogBottomPayPsw.show(getSupportFragmentManager(),DialogBottomPayPsw.class.getSimpleName());
                        mDialogBottomPayPsw.setOnBottomDialogListener(new DialogBottomPayPsw.OnBottomDialogListener() {
                            @Override
                            public void onBottomDialogClick() {
                                Tools.showProgress(WithdrawalsActivity.this,"提现中...");
                                // The amount and card are read when the dialog is clicked, so the
                                // values at that moment are what gets sent.
                                requestServer(bank_id,et_withdrawals_money.getText().toString().trim());
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(VolleyError error) {}
        });
    }

}
