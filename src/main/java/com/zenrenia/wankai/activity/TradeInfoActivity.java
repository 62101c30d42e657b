/*
 * Shows a paged list of trade messages, with pull-down to reload and pull-up to load the next
 * page. BaseActivity hooks call initView to inflate the layout, initListener to set the title and
 * both pull modes, and initData to fetch page 1. A pull starts a GetPulltoRefreshDataTask with
 * this activity as its listener; onPullDownRefresh and onPullToRefresh are the listener methods
 * that set page and REFRESH_TYPE and call requestServer. The reply comes back to onSuccess or
 * onError, and REFRESH_TYPE decides whether a page replaces the list through a new adapter or is
 * appended to the current one.
 */
package com.zenrenia.wankai.activity;

import android.util.Log;
import android.view.View;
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
import com.zenrenia.wankai.adapter.TradeInfoAdapter;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.bean.TradeInfo;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.interfaces.GetPulltoRefreshDataTask;
import com.zenrenia.wankai.interfaces.OnPulltoRefreshListener;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class TradeInfoActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, OnPulltoRefreshListener {

    @BindView(R.id.lv_trade_info)
    PullToRefreshListView lv_trade_info;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.iv_trade_info_no_data)
    ImageView iv_trade_info_no_data;

    /**
     * Reassigned to each parsed page in onSuccess, so after an append it holds only the latest
     * page, not everything on screen.
     */
    private ArrayList<TradeInfo> mTradeInfoList = new ArrayList<>();
    private TradeInfoAdapter mTradeInfoAdapter;
    /**
     * The last page requested; it starts at 1, goes up by one per pull-up and back down when that
     * request fails.
     */
    private int page = 1;
    /**
     * false for the first load and for pull-down (replace), true for pull-up (append); it stays
     * false until the first pull-up.
     */
    private boolean REFRESH_TYPE;

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_trade_info,this);
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(this,tb_left_rl_back,tb_center_tv,"消息",null,"",null);
        // BOTH enables pulling in either direction, which reaches onPullDownToRefresh or
        // onPullUpToRefresh.
        lv_trade_info.setMode(PullToRefreshBase.Mode.BOTH);
        lv_trade_info.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        requestServer(page);
    }

    public void setAdapter() {
        mTradeInfoAdapter = new TradeInfoAdapter(this, R.layout.layout_lv_trade_info_item,mTradeInfoList);
        lv_trade_info.setAdapter(mTradeInfoAdapter);
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The refresh mode goes in the first slot for a pull-down; the pull-up handler puts it in
        // the second slot.
        GetPulltoRefreshDataTask getPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_trade_info, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH, null);
        getPulltoRefreshDataTask.execute();
        getPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        GetPulltoRefreshDataTask getPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_trade_info,null,PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        getPulltoRefreshDataTask.execute();
        getPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Resetting page to 1 and REFRESH_TYPE to false makes onSuccess rebuild the adapter from
        // page 1.
        page = 1;
        REFRESH_TYPE = false;
        mTradeInfoList.clear();
        requestServer(page);
    }

    @Override
    public void onPullToRefresh() {
        REFRESH_TYPE = true;
        // Pre-increment: with page at 1 this requests page 2 and leaves page at 2.
        requestServer(++page);
    }

    public void requestServer(int curPage){
        Map<String,String> params = new HashMap<>();
        // The page number goes in the query string, so params stays empty; this activity is passed
        // as the callback for the reply.
        new VolleyUtils(this, AppConfig.TRADE_MESSAGES_URL + "?page=" +curPage, Request.Method.GET,params,this,Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("tag",response);
            // The body must be a JSON array; anything else throws JSONException and leaves the
            // screen unchanged.
            JSONArray data = new JSONArray(response);
            mTradeInfoList = (ArrayList<TradeInfo>) Tools.getJsonList(data.toString().trim(),TradeInfo.class);
            // The no-data image shows for an empty first page; an empty later page leaves it as is.
            if (mTradeInfoList.size() == 0) {
                if (!REFRESH_TYPE) iv_trade_info_no_data.setVisibility(View.VISIBLE);
            } else {
                iv_trade_info_no_data.setVisibility(View.GONE);
            }
            // Append mode needs an adapter created by an earlier replace-mode load; with none yet
            // (the first page failed), this page gets a new adapter.
            if (REFRESH_TYPE && mTradeInfoAdapter != null) {
                mTradeInfoAdapter.addAll(mTradeInfoList);
            } else {
                setAdapter();
            }
        } catch (JSONException e) {
            // A pull-up whose reply cannot be parsed also gives back its page.
            if (REFRESH_TYPE) page--;
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A failed pull-up gives its page back, so the next pull-up asks for it again.
        if (REFRESH_TYPE) page--;
        Toast.makeText(this, R.string.net_info, Toast.LENGTH_SHORT).show();
    }
}
