/*
 * Lets the user type text and share it through one of three ShareSDK platforms. onCreate inflates
 * the layout, binds the views with ButterKnife, then initView wires the three platform rows to
 * onClick and the text box to this activity's TextWatcher methods. A tap maps the row id to a
 * platform name, share checks the text, and showShare fills a OnekeyShare with a fixed title,
 * links and comment plus the typed text before showing it. While the user types, onTextChanged
 * keeps the latest text in temp and afterTextChanged shows its length against a 400 limit.
 */
package com.zenrenia.wankai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.utils.StatusBarUtils;
import com.zenrenia.wankai.utils.Tools;

public class ShareActivity extends Activity implements View.OnClickListener,TextWatcher {

    @BindView(R.id.rl_share_wechat)
    RelativeLayout rl_share_wechat;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.et_share_content)
    EditText et_share_content;
    @BindView(R.id.rl_share_qq)
    RelativeLayout rl_share_qq;
    @BindView(R.id.rl_share_wechat_friend)
    RelativeLayout rl_share_wechat_friend;
    @BindView(R.id.tv_share_limit)
    TextView tv_share_limit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just set; initView then relies on the bound fields.
        ButterKnife.bind(this);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorPrimaryDark);
        initView();
    }

    private void initView() {
        Tools.setComTitleBar(this,tb_left_rl_back,tb_center_tv,"分享",null,"",null);
        rl_share_wechat.setOnClickListener(this);
        rl_share_qq.setOnClickListener(this);
        rl_share_wechat_friend.setOnClickListener(this);
        // From here on, each edit calls onTextChanged and then afterTextChanged on this activity.
        et_share_content.addTextChangedListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one platform name constant, so share always receives one of three
        // non-null names.
        switch (v.getId()){
            case R.id.rl_share_wechat:
                share(WechatMoments.NAME);
                break;
            case R.id.rl_share_qq:
                share(QQ.NAME);
                break;
            case R.id.rl_share_wechat_friend:
                share(Wechat.NAME);
                break;
        }
    }

    /**
     * Empty or whitespace-only input gets a toast and nothing is shared. Otherwise the trimmed
     * text goes out. platform receives any of the three platform names passed from onClick.
     */
    private void share(String platform) {
        if (TextUtils.isEmpty(et_share_content.getText().toString().trim())) {
            Toast.makeText(this, "请输入分享内容", Toast.LENGTH_LONG).show();
        } else {
            showShare(platform, et_share_content.getText().toString().trim());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Set by onTextChanged, which runs before afterTextChanged on each edit, so it is not null
     * when afterTextChanged reads it.
     */
    private CharSequence temp;
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        temp = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts every character of the raw text, spaces included; e.g. 401 characters shows
        // "401/400" and the warning toast, but the text is not cut and can still be shared.
        tv_share_limit.setText(temp.length()+"/"+"400");
        if (temp.length()>400){
            Toast.makeText(this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
        }
    }

    private void showShare(String platform, String text) {
        // A new OnekeyShare is built for each tap, so no settings carry over from an earlier
        // share.
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //标题
        oks.setTitle("示例物流货主");
        //分享网络地址
        oks.setTitleUrl("http://www.shipper-app.example/page");
        // text是分享文本
        oks.setText(text);
        //分享网络图片
        oks.setImageUrl("http://www.shipper-app.example/page");
        //网址
        oks.setUrl("http://www.shipper-app.example/page");
        //comment是对这条分享的评论
        oks.setComment("示例物流货主");
        // site是分享此内容的网站名称
        oks.setSite("示例物流");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://www.shipper-app.example/page");
        // 启动分享GUI
        oks.show(this);
    }
}
