/*
 * Collects a recharge amount and opens BottomDialogRecharge once the amount passes two checks.
 * initListener sets up the title bar and the confirm button, and the button leads to recharge,
 * which checks the text of et_recharge_money. Nothing here sends a request, so the Volley
 * callbacks stay empty.
 */
package com.zenrenia.wankai.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.view.BottomDialogRecharge;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_right_tv)
    TextView tb_right_tv;
    @BindView(R.id.btn_recharge_confirm)
    TextView btn_recharge_confirm;
    @BindView(R.id.et_recharge_money)
    EditText et_recharge_money;

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_recharge, this);
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "充值", null, "", null);
        btn_recharge_confirm.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge_confirm:
                recharge();
                break;
            default:
                break;
        }
    }

    public void recharge() {
        // Text made only of whitespace counts as empty, because it is trimmed first.
        if (TextUtils.isEmpty(et_recharge_money.getText().toString().trim())) {
            Toast.makeText(RechargeActivity.this, "请输入金额", Toast.LENGTH_SHORT).show();
        } else if (Double.parseDouble(et_recharge_money.getText().toString().trim()) <= 0) {
            Toast.makeText(RechargeActivity.this, "金额不能小于1元", Toast.LENGTH_SHORT).show();
        } else {
            BottomDialogRecharge mBottomDialogRecharge = BottomDialogRecharge.newInstance();
            // The dialog is shown on the support fragment manager, tagged with its simple class
            // name.
            mBottomDialogRecharge.show(getSupportFragmentManager(), BottomDialogRecharge.class.getSimpleName());

        }
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onError(VolleyError volleyError) {

    }
}
