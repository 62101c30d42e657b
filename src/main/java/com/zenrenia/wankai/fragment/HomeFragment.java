/*
 * Shows the home list of published freight sources and tells the user about their verification
 * state. initData shows a progress indicator and starts three requests: the verification status,
 * page 1 of the list and the trade message count. The list pulls both ways; each pull starts a
 * GetPulltoRefreshDataTask with this fragment as its OnPulltoRefreshListener, and the listener
 * methods onPullDownRefresh and onPullToRefresh send the actual page request. Those handlers share
 * page, REFRESH_TYPE, the list and the adapter with onSuccess and onError, which handle the list
 * reply. onResume reacts to the static flags isHomeRefresh and isAuthentication from Contants.
 */
package com.zenrenia.wankai.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.activity.IdentifyOneActivity;
import com.zenrenia.wankai.adapter.HomeReleSourAdapter;
import com.zenrenia.wankai.base.BaseFragment;
import com.zenrenia.wankai.bean.HomeReleSour;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.interfaces.GetPulltoRefreshDataTask;
import com.zenrenia.wankai.interfaces.OnPulltoRefreshListener;
import com.zenrenia.wankai.utils.SharedPreferencesUtil;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.view.HintDialog;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment itself is the Volley callback for the list request only; the count and verification
 * requests use their own anonymous callbacks, so their failures never change page.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,
        VolleyResultCallback, PullToRefreshBase.OnRefreshListener2<ListView>, OnPulltoRefreshListener {
    /**
     * These views are assigned by HomeFragment_ViewBinding from the inflated layout and set to
     * null again by its unbind.
     */
    @BindView(R.id.btn_home_rele_sour)
    Button btn_home_rele_sour;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_right_rl_info)
    RelativeLayout tb_right_rl_info;
    @BindView(R.id.tb_right_tv_info)
    TextView tb_right_tv_info;
    @BindView(R.id.lv_home_rele_sour_info)
    PullToRefreshListView lv_home_rele_sour_info;
    @BindView(R.id.rl_home_rele_sour)
    RelativeLayout rl_home_rele_sour;
    @BindView(R.id.iv_home_no_data)
    ImageView iv_home_no_data;
    /**
     * Each successful list reply appends its items here, and the adapter built by setAdapter holds
     * this same list object, so pull-up pages accumulate in it.
     */
    private ArrayList<HomeReleSour> mHomeReleSourList = new ArrayList<HomeReleSour>();
    /**
     * Built by setAdapter; a pull-up response only notifies this instance once it exists.
     */
    private HomeReleSourAdapter mHomeReleSourAdapter;
    /**
     * 当前页数
     */
    private int page = 1;
    /**
     * 刷新模式
     */
    private boolean REFRESH_TYPE;

    @Override
    public View initView() {
        return Tools.inflateView(this, R.layout.fragment_home, getActivity());
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(getActivity(), null, tb_center_tv, "首页", null,
                "", tb_right_rl_info);
        btn_home_rele_sour.setOnClickListener(this);
        // Mode.BOTH enables pulling from the top and from the bottom, which lead to
        // onPullDownToRefresh and onPullUpToRefresh.
        lv_home_rele_sour_info.setMode(PullToRefreshBase.Mode.BOTH);
        lv_home_rele_sour_info.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // Only onSuccess and onError of the list request dismiss this indicator; the count and
        // verification requests leave it alone.
        Tools.showProgress(getActivity());
        requestAuthenticateServer();
        // REFRESH_TYPE is still false and page is 1 at this point, so the first reply builds the
        // adapter through setAdapter.
        requestServer(page);
        requestInfoCountServer();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("tag", Contants.isHomeRefresh + "onResume");
        // The flag is cleared inside the delayed task rather than here, so a second onResume
        // within those 200 ms posts a second refresh.
        if (Contants.isHomeRefresh) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Contants.isHomeRefresh = false;
                    lv_home_rele_sour_info.setRefreshing();
                }
            }, 200);
        }
        /*第一次认证成功数据变化后*/
        if (Contants.isAuthentication) {
            // Clearing the flag before the check means one change of status leads to one status
            // request, whose reply may show a dialog again.
            Contants.isAuthentication = false;
            requestAuthenticateServer();
        }
    }

    /**
     * Maps the status code to a dialog: 0 and 2 open IdentifyOneActivity when the dialog's click
     * listener fires, 1 only informs, and any other value, 3 included, shows nothing.
     */
    private void getAuthenticate(int authenticate) {
        switch (authenticate) {
            /*未认证*/
            case 0:
                final HintDialog mHintDialog = new HintDialog(getActivity(), "未认证，\n请先填写认证信息。");
                mHintDialog.show(getFragmentManager(), "");
                mHintDialog.setOnClickListener(new HintDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), IdentifyOneActivity.class);
                        startActivity(intent);
                    }
                });
                break;

            case 1:
                HintDialog mHintDialogOne = new HintDialog(getActivity(), "认证提交成功,\n请耐心等待审核!");
                mHintDialogOne.show(getFragmentManager(), "");
                break;

            case 2:
                // Reads the reason that requestAuthenticateServer saved just before calling this
                // method; when nothing was saved, nothing is appended after the line break.
                String hintTwo = SharedPreferencesUtil.getInstance(getActivity())
                        .getStringValue("feedback","");
                HintDialog mHintDialogTwo = new HintDialog(getActivity(), "审核未通过,\n" + hintTwo);
                mHintDialogTwo.show(getFragmentManager(), "");
                mHintDialogTwo.setOnClickListener(new HintDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(getActivity(), IdentifyOneActivity.class);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home_rele_sour:
                // Sends the MAIN_BROADCAST action with no extras, delivered only within this app.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(Contants.MAIN_BROADCAST));
                break;
            default:
                break;
        }
    }

    /**
     * 首页发布资源列表适配器
     */
    public void setAdapter() {
        // Binding the current mHomeReleSourList is what lets the new list created by a pull-down
        // replace the old one on screen.
        mHomeReleSourAdapter = new HomeReleSourAdapter(getActivity(), mHomeReleSourList);
        lv_home_rele_sour_info.setAdapter(mHomeReleSourAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The pull-down mode goes in the second argument with null in the third; onPullUpToRefresh
        // swaps the two, which is how the task is given the direction.
        GetPulltoRefreshDataTask getPulltoRefreshDataTask = new GetPulltoRefreshDataTask(
                lv_home_rele_sour_info, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH, null);
        getPulltoRefreshDataTask.execute();
        getPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        GetPulltoRefreshDataTask getPulltoRefreshDataTask = new GetPulltoRefreshDataTask(
                lv_home_rele_sour_info, null, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        getPulltoRefreshDataTask.execute();
        getPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownRefresh() {
        // Resetting the page, starting a new list (the adapter keeps showing the old one until the
        // answer) and setting REFRESH_TYPE to false make the response rebuild from page 1 only.
        page = 1;
        REFRESH_TYPE = false;
        mHomeReleSourList = new ArrayList<HomeReleSour>();
        requestServer(page);
        Log.e("TAG", "下拉");
    }

    /**
     * 上拉
     */
    @Override
    public void onPullToRefresh() {
        // Marks the reply as an append, so onSuccess notifies the adapter instead of rebuilding it
        // and onError steps page back.
        REFRESH_TYPE = true;
        // Pre-increment advances page before the request. If page 2 fails, onError steps back and
        // the next pull-up asks for page 2 again.
        requestServer(++page);
        Log.e("TAG", "上拉");
    }

    /**
     * The parameter shadows the field page, so this method sends whatever value it is given
     * without changing the field.
     */
    public void requestServer(int page) {
        Map<String, String> params = new HashMap<>();
        // params stays empty; the page travels only in the query string, e.g. page 3 gives
        // RELEASE_SOUR_URL followed by ?page=3.
        new VolleyUtils(getActivity(), AppConfig.RELEASE_SOUR_URL + "?page=" + page, Request.Method.GET, params
                , this, Tools.getParamsHeaders());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onSuccess(String response) {
        try {
            // Dismissed before parsing, so the indicator also goes away when the reply fails to
            // parse.
            Tools.kProgressHUD.dismiss();
            Log.e("taghome", response);
            // Reads the stored status that requestAuthenticateServer updates; any value other than
            // 3 shows the no-data image even when the list has items.
            if (Tools.isAuthenticate(getActivity()) != 3) {
                iv_home_no_data.setVisibility(View.VISIBLE);
            } else {
                iv_home_no_data.setVisibility(View.GONE);
            }
            // A reply that is not a JSON array throws JSONException here, leaving the list, the
            // adapter and the visibility of both panels as they were.
            JSONArray data = new JSONArray(response);
            // Appends rather than replaces: with pages of 10 items, the first load and two
            // pull-ups leave 30 items; a pull-down starts from an empty list first.
            mHomeReleSourList.addAll((ArrayList<HomeReleSour>) Tools.getJsonList(data.toString(), HomeReleSour.class));
            // The size covers the whole accumulated list, so an empty later page keeps the list
            // visible; the empty panel appears only when nothing has loaded since the last reset.
            if (mHomeReleSourList.size() == 0) {
                rl_home_rele_sour.setVisibility(View.VISIBLE);
                lv_home_rele_sour_info.setVisibility(View.GONE);
            } else {
                rl_home_rele_sour.setVisibility(View.GONE);
                lv_home_rele_sour_info.setVisibility(View.VISIBLE);
                // Pull-up notifies the existing adapter. The initial load and pull-down build a
                // new one, as does a pull-up while there is none yet (the first load failed).
                if (REFRESH_TYPE && mHomeReleSourAdapter != null) {
                    mHomeReleSourAdapter.notifyDataSetChanged();
                } else {
                    setAdapter();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Undoes the page increment made by a failed pull-up.
        if (REFRESH_TYPE) --page;
        Tools.kProgressHUD.dismiss();
        Toast.makeText(getActivity(), R.string.net_info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取交易消息数量
     */
    public void requestInfoCountServer() {
        Map<String, String> params = new HashMap<>();
        Tools.requestServer(getActivity(), AppConfig.TRADE_MESSAGES_COUNT_URL, Request.Method.GET, params
                , Tools.getParamsHeaders(), new VolleyResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.e("tag", response);
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or non-numeric count throws JSONException; a count of zero
                            // leaves the badge's visibility unchanged.
                            if (jsonObject.getInt("count") != 0) {
                                tb_right_tv_info.setVisibility(View.VISIBLE);
                                tb_right_tv_info.setText(jsonObject.getString("count"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Toast.makeText(getActivity(), R.string.net_info, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 检查个人认证信息
     */
    private void requestAuthenticateServer() {
        Map<String, String> params = new HashMap<>();
        Tools.requestServer(getActivity(), AppConfig.CHECK_AUTHENTICATION_URL, Request.Method.GET, params
                , Tools.getParamsHeaders(), new VolleyResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Expects data with authenticate and owner inside; owner is read
                            // before the status is checked, so a reply without it throws before
                            // anything is stored, whatever the status.
                            JSONObject data = new JSONObject(response).getJSONObject("data");
                            JSONObject owner = data.getJSONObject("owner");
                            SharedPreferencesUtil.getInstance(getActivity()).setIntValue("authenticate", data.getInt("authenticate"));
                            Log.e("tag", data.getInt("authenticate") + "'");
                            // Owner fields are stored only for status 2. getString throws on the
                            // first absent field and skips the remaining saves and the dialog.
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
                            // Runs after the owner fields are stored, so the status 2 dialog reads
                            // the feedback of this reply.
                            getAuthenticate(data.getInt("authenticate"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Only a message is shown; unlike the list request, this failure does not
                        // dismiss the progress indicator.
                        Toast.makeText(getActivity(), R.string.net_info, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
