/*
 * Shows the help menu. Each of its five rows either opens another screen or starts an update
 * check. It extends AppCompatActivity directly, so onCreate itself sets the layout, binds the
 * views, colours the status bar and then wires the clicks. initView relies on the bound fields, so
 * binding must come first.
 */
package com.zenrenia.wankai.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.utils.StatusBarUtils;
import com.zenrenia.wankai.utils.Tools;

public class HelpCenterActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.rl_help_cen_com_pro)
    RelativeLayout rl_help_cen_com_pro;
    @BindView(R.id.rl_help_cen_about)
    RelativeLayout rl_help_cen_about;
    @BindView(R.id.rl_help_cen_feedback)
    RelativeLayout rl_help_cen_feedback;
    @BindView(R.id.rl_help_cen_share)
    RelativeLayout rl_help_cen_share;
    @BindView(R.id.rl_help_cen_version)
    RelativeLayout rl_help_cen_version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        //声明控件
        ButterKnife.bind(this);
        //设置windows状态栏颜色
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorPrimaryDark);
        //初始化View
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        Tools.setComTitleBar(HelpCenterActivity.this, tb_left_rl_back, tb_center_tv, "帮助中心",
                null, "", null);
        rl_help_cen_com_pro.setOnClickListener(this);
        rl_help_cen_about.setOnClickListener(this);
        rl_help_cen_feedback.setOnClickListener(this);
        rl_help_cen_share.setOnClickListener(this);
        rl_help_cen_version.setOnClickListener(this);
    }

    /**
     * 点击事件
     * @param v view
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_help_cen_com_pro://常见问题
                intent = new Intent(HelpCenterActivity.this, ComProblemActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_help_cen_about://关于
                intent = new Intent(HelpCenterActivity.this, WebViewActivity.class);
                // The About row reuses the generic WebViewActivity, giving it a fixed page under
                // the "url" extra.
                intent.putExtra("url", "http://api.freight-platform.example/platform/about.html");
                startActivity(intent);
                break;
            case R.id.rl_help_cen_share://分享
                intent = new Intent(HelpCenterActivity.this, ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_help_cen_feedback://意见反馈
                intent = new Intent(HelpCenterActivity.this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_help_cen_version://版本更新
                // The update row starts no screen of its own; it hands the check to
                // Tools.checkUpdate.
                Tools.checkUpdate(HelpCenterActivity.this, 1);
                break;
        }
    }
}
