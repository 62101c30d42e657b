/*
 * Shows the settings screen and dispatches its three entries: changing the login password, setting
 * the payment password, and logging out. onCreate sets the layout, binds the annotated view
 * fields, colours the status bar, then wires the listeners. The activity itself is the click
 * listener, and onClick picks the action from the clicked view's ID.
 */
package com.zenrenia.wankai.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.utils.StatusBarUtils;
import com.zenrenia.wankai.utils.Tools;

public class SettingActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.rl_set_login_psw)
    RelativeLayout rl_set_login_psw;// 修改登录密码
    @BindView(R.id.rl_set_pay_psw)
    RelativeLayout rl_set_pay_psw;// 设置支付密码
    @BindView(R.id.btn_set_exit)
    Button btn_set_exit;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come after setContentView, because the views are looked up in the content
        // just set. initView relies on the fields being non-null by then.
        ButterKnife.bind(this);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorPrimaryDark);
        initView();
    }

    private void initView() {
        // Sets up the shared title bar with only the centre title; the right-side text is empty.
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "设置", null,
                "", null);
        rl_set_login_psw.setOnClickListener(this);
        rl_set_pay_psw.setOnClickListener(this);
        btn_set_exit.setOnClickListener(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View view) {
        // A click from a view with any other ID matches no case and does nothing.
        switch (view.getId()) {
            case R.id.rl_set_login_psw:
                Tools.startIntentActivity(this, ModifyPswActivity.class);
                break;
            case R.id.rl_set_pay_psw:
                Tools.startIntentActivity(this, SettingPswActivity.class);
                break;
            case R.id.btn_set_exit:
                // Logging out is left entirely to Tools, with this activity as context; nothing
                // else happens here.
                Tools.requestExitServer(this);
                break;
        }
    }
}
