/*
 * Shows the signed-in user's profile page: balance and trade count, avatar and display name, and
 * identity-verification status. Each part is loaded by its own GET request to an AppConfig URL,
 * sent with the headers from Tools.getParamsHeaders. initData raises a progress indicator and
 * fires all three requests; pull-down refresh fires them again, and onResume refetches the status
 * when Contants.isAuthentication is set. Replies write straight into the bound views, and the
 * verification reply also stores the status and, on rejection, the owner details and feedback in
 * SharedPreferences. getAuthenticate and the verification row's click handler read that feedback
 * back.
 */
package com.zenrenia.wankai.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrenia.wankai.App;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.activity.AccountActivity;
import com.zenrenia.wankai.activity.HelpCenterActivity;
import com.zenrenia.wankai.activity.IdentifyOneActivity;
import com.zenrenia.wankai.activity.ModifyInfoActivity;
import com.zenrenia.wankai.activity.OrderManageActivity;
import com.zenrenia.wankai.activity.OrderQueryActivity;
import com.zenrenia.wankai.activity.SettingActivity;
import com.zenrenia.wankai.base.BaseFragment;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.interfaces.GetPulltoScrollRefreshDataTask;
import com.zenrenia.wankai.interfaces.OnPulltoRefreshListener;
import com.zenrenia.wankai.utils.SharedPreferencesUtil;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.view.HintDialog;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the callback for the balance request only. The user-info and verification
 * requests pass their own anonymous callbacks, so the fragment-level onSuccess and onError only
 * ever see balance replies.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, VolleyResultCallback, PullToRefreshBase.OnRefreshListener<ScrollView>, OnPulltoRefreshListener {
    /**
     * ButterKnife fills these views through MineFragment_ViewBinding and sets them back to null on
     * unbind, so nothing here may touch them once the binding is cleared.
     */
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tv_mine_user)
    TextView tv_mine_user;
    @BindView(R.id.rl_mine_help_cen)               //帮助中心
            RelativeLayout rl_mine_help_cen;
    @BindView(R.id.rl_mine_setting)                //设置
            RelativeLayout rl_mine_setting;
    @BindView(R.id.rl_mine_modify_info)           //实名认证
            RelativeLayout rl_mine_modify_info;
    @BindView(R.id.rl_mine_order_manage)           //订单管理
            RelativeLayout rl_mine_order_manage;
    @BindView(R.id.rl_mine_order_query)            //订单查询
            RelativeLayout rl_mine_order_query;
    @BindView(R.id.rl_mine_head_img)
    RelativeLayout rl_mine_head_img;
    @BindView(R.id.rl_mine_recharge)
    RelativeLayout rl_mine_recharge;
    @BindView(R.id.tv_mine_balance)
    TextView tv_mine_balance;
    @BindView(R.id.tv_mine_trade_num)
    TextView tv_mine_trade_num;
    @BindView(R.id.iv_mine_head_img)
    CircleImageView iv_mine_head_img;
    @BindView(R.id.tv_mine_authentication_hint)
    TextView tv_mine_authentication_hint;
    @BindView(R.id.scroll_mine_view)
    PullToRefreshScrollView scroll_mine_view;
    /**
     * Holds the rejection reason; only status 2 makes it visible, and every other handled status
     * hides it again.
     */
    @BindView(R.id.tv_mine_hint_title)
    TextView tv_mine_hint_title;
    @BindView(R.id.tv_mine_authentication)
    TextView tv_mine_authentication;

    @Override
    public View initView() {
        return Tools.inflateView(this, R.layout.fragment_mine, getActivity());
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(getActivity(), null, tb_center_tv, "个人中心", null, "", null);
        rl_mine_help_cen.setOnClickListener(this);
        rl_mine_setting.setOnClickListener(this);
        rl_mine_modify_info.setOnClickListener(this);
        rl_mine_order_manage.setOnClickListener(this);
        rl_mine_order_query.setOnClickListener(this);
        rl_mine_head_img.setOnClickListener(this);
        rl_mine_recharge.setOnClickListener(this);
        scroll_mine_view.setOnRefreshListener(this);
        // Only pull-down gestures are enabled, which matches the PULL_DOWN_TO_REFRESH mode that
        // onRefresh passes to its task.
        scroll_mine_view.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        scroll_mine_view.setFocusable(true);
        scroll_mine_view.setFocusableInTouchMode(true);
        scroll_mine_view.requestFocus();
    }

    @Override
    public void initData() {
        // The indicator is dismissed in both user-info callbacks and in the balance onError; the
        // other callbacks leave it as it is.
        Tools.showProgress(getActivity());
        // The three requests run asynchronously, so their replies can arrive, and update the
        // views, in any order.
        requestAuthenticateServer();
        //获取余额服务器
        requestBalanceServer();
        //请求用户信息
        requestUserInfoServer();
    }

    /**
     * Maps a status code to labels: 0 not verified, 1 pending review, 2 review failed, 3 verified.
     * Any other value leaves the views untouched. For example, status 2 with the stored feedback
     * "X" sets both labels to 审核失败 and shows the title "审核失败：X", while 0, 1 and 3 hide that title.
     */
    private void getAuthenticate(int authenticate) {
        switch (authenticate) {
            case 0:
                tv_mine_hint_title.setVisibility(View.GONE);
                tv_mine_authentication.setText("未认证");
                tv_mine_authentication_hint.setText("未认证");
                break;
            case 1:
                tv_mine_hint_title.setVisibility(View.GONE);
                tv_mine_authentication.setText("待审核");
                tv_mine_authentication_hint.setText("待审核");
                break;
            case 2:
                // requestAuthenticateServer saves the feedback before it calls here, so the text
                // comes from the same reply; it is empty if no feedback was ever stored.
                final String hint = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("feedback", "");
                tv_mine_authentication.setText("审核失败");
                tv_mine_authentication_hint.setText("审核失败");
                tv_mine_hint_title.setVisibility(View.VISIBLE);
                tv_mine_hint_title.setText("审核失败：" + hint);
                break;
            case 3:
                tv_mine_hint_title.setVisibility(View.GONE);
                tv_mine_authentication.setText("已认证");
                tv_mine_authentication_hint.setText("已认证");
                break;
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_head_img:
                Tools.startIntentActivity(getActivity(), ModifyInfoActivity.class, getFragmentManager());

                break;
            case R.id.rl_mine_recharge:

                Tools.startIntentActivity(getActivity(), AccountActivity.class, getFragmentManager());

                break;
            case R.id.rl_mine_order_manage:
                Tools.startIntentActivity(getActivity(), OrderManageActivity.class, getFragmentManager());
                break;
            case R.id.rl_mine_modify_info:
                // Uses the same 0–3 cases as getAuthenticate, but the status comes from
                // Tools.isAuthenticate rather than from a fresh reply; any other value does
                // nothing.
                switch (Tools.isAuthenticate(getActivity())) {
                    case 0:
                        Tools.startIntentActivity(getActivity(), IdentifyOneActivity.class);
                        break;
                    case 1:
                        final HintDialog mHintDialogOne = new HintDialog(getActivity(), "认证提交成功,\n请耐心等待审核!");
                        mHintDialogOne.show(getFragmentManager(), "");
                        break;
                    case 2:
                        // This is the rejection reason stored by the last verification reply whose
                        // status was 2.
                        String hintTwo = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("feedback", "");
                        Log.e("tag", hintTwo);
                        final HintDialog mHintDialogTwo = new HintDialog(getActivity(), "审核未通过,\n" + hintTwo);
                        mHintDialogTwo.show(getFragmentManager(), "");
                        // The dialog's button reopens IdentifyOneActivity, the same screen that
                        // status 0 opens directly.
                        mHintDialogTwo.setOnClickListener(new HintDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent(getActivity(), IdentifyOneActivity.class);
                                startActivity(intent);
                            }
                        });

                        break;
                    case 3:
                        final HintDialog mHintDialogThree = new HintDialog(getActivity(), "审核已通过，无需重复审核");
                        mHintDialogThree.show(getFragmentManager(), "");
                        break;
                }
                break;
            case R.id.rl_mine_order_query:
                Tools.startIntentActivity(getActivity(), OrderQueryActivity.class, getFragmentManager());
                break;
            case R.id.rl_mine_help_cen:
                Tools.startIntentActivity(getActivity(), HelpCenterActivity.class);
                break;
            case R.id.rl_mine_setting:
                Tools.startIntentActivity(getActivity(), SettingActivity.class);
                break;
        }
    }


    //获取余额服务器
    public void requestBalanceServer() {
        // The parameter map is empty; only the headers from Tools.getParamsHeaders go with the
        // GET.
        Map<String, String> params = new HashMap<>();
        // Passing this fragment as the callback sends the reply to the fragment's own onSuccess
        // and onError below.
        new VolleyUtils(getActivity(), AppConfig.MINE_BALANCE_URL, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Views change only when code is non-zero. A missing data, balance or tradeNumber key
            // throws JSONException, which is caught and printed, so any field after the failing
            // one keeps its old text.
            if (jsonObject.getInt("code") != 0) {
                tv_mine_balance.setText(jsonObject.getJSONObject("data").getString("balance"));
                tv_mine_trade_num.setText(jsonObject.getJSONObject("data").getString("tradeNumber"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Closes the progress indicator but shows no message, whereas the other two error handlers
        // toast net_info.
        Tools.kProgressHUD.dismiss();
    }

    //获取用户信息服务器
    public void requestUserInfoServer() {
        Map<String, String> params = new HashMap<>();
        Tools.requestServer(getActivity(), AppConfig.MINE_INFO_URL, Request.Method.GET, params, Tools.getParamsHeaders(), new VolleyResultCallback() {
            @Override
            public void onSuccess(String json) {

                try {
                    Log.e("tag", json);
                    // The indicator is dismissed before parsing, so a malformed reply still clears
                    // it.
                    Tools.kProgressHUD.dismiss();
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("code") != 0) {
                        // A gender of 男 selects the App.normalOption_img_boy display options for
                        // avatarUrl; any other value selects App.normalOption_img_girl.
                        if (jsonObject.getJSONObject("data").getString("gender").equals("男")) {
                            ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("data").getString("avatarUrl"), iv_mine_head_img, App.normalOption_img_boy);
                        } else {
                            ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("data").getString("avatarUrl"), iv_mine_head_img, App.normalOption_img_girl);
                        }
                        // org.json's getString turns a JSON null into the text "null", so this
                        // test sends an empty nick and a null nick alike to the stored "username",
                        // with "" if none is stored.
                        if (TextUtils.isEmpty(jsonObject.getJSONObject("data").getString("nick")) || jsonObject.getJSONObject("data").getString("nick").equals("null")) {
                            tv_mine_user.setText(SharedPreferencesUtil.getInstance(getActivity()).getStringValue("username", ""));
                        } else {
                            tv_mine_user.setText(jsonObject.getJSONObject("data").getString("nick"));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Tools.kProgressHUD.dismiss();
                Toast.makeText(getActivity(), R.string.net_info, Toast.LENGTH_SHORT).show();
            }
        });


    }


    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // A new task is built for each pull. The fragment registers as its
        // OnPulltoRefreshListener, whose onPullDownRefresh re-runs the three requests.
        GetPulltoScrollRefreshDataTask mGetPulltoScrollRefreshDataTask = new GetPulltoScrollRefreshDataTask(scroll_mine_view, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH, null);
        mGetPulltoScrollRefreshDataTask.execute();
        mGetPulltoScrollRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        //获取余额服务器
        requestBalanceServer();
        //请求用户信息
        requestUserInfoServer();
        //请求认证信息
        requestAuthenticateServer();
    }

    @Override
    public void onPullToRefresh() {

    }

    //认证服务器
    private void requestAuthenticateServer() {
        // The parameter map is empty, just as in the other two requests.
        Map<String, String> params = new HashMap<>();
        Tools.requestServer(getActivity(), AppConfig.CHECK_AUTHENTICATION_URL, Request.Method.GET, params, Tools.getParamsHeaders(), new VolleyResultCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The reply must contain owner even when the status is not 2. Without it
                    // JSONException skips both the save and the label update, and the screen keeps
                    // its previous status.
                    JSONObject owner = data.getJSONObject("owner");
                    // The status is stored under "authenticate" before anything is displayed.
                    SharedPreferencesUtil.getInstance(getActivity()).setIntValue("authenticate", data.getInt("authenticate"));
                    Log.e("tag", data.getInt("authenticate") + "'");
                    // Owner details are stored only on rejection (status 2); other statuses leave
                    // any values stored earlier in place.
                    if (data.getInt("authenticate") == 2) {
                        SharedPreferencesUtil.getInstance(getActivity()).setStringValue("fullName", owner.getString("fullName"));
                        SharedPreferencesUtil.getInstance(getActivity()).setStringValue("idCard", owner.getString("idCard"));
                        SharedPreferencesUtil.getInstance(getActivity()).setStringValue("avatar", owner.getString("avatar"));
                        SharedPreferencesUtil.getInstance(getActivity()).setStringValue("idCardImg", owner.getString("idCardImg"));
                        SharedPreferencesUtil.getInstance(getActivity()).setStringValue("corpAddress", owner.getString("corpAddress"));
                        SharedPreferencesUtil.getInstance(getActivity()).setStringValue("corpName", owner.getString("corpName"));
                        SharedPreferencesUtil.getInstance(getActivity()).setStringValue("corpLicense", owner.getString("corpLicense"));
                        SharedPreferencesUtil.getInstance(getActivity()).setStringValue("feedback", owner.getString("feedback"));
                    }
                    // Shown after the saves, so a rejection label gives the reason of this reply.
                    getAuthenticate(data.getInt("authenticate"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Shows net_info only; the status labels keep their previous text.
                Toast.makeText(getActivity(), R.string.net_info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Contants.isAuthentication is a static flag. Clearing it before the request means one set
        // flag leads to exactly one refetch on resume.
        if (Contants.isAuthentication) {
            Contants.isAuthentication = false;
            requestAuthenticateServer();
        }
    }
}
