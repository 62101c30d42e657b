/*
 * Shows a paged list of orders fetched from ORDER_QUERY_URL, with two tabs that pick the history
 * value 1 or 2 sent to the server. initData requests the first page. Tab changes and pull-down
 * start again at page 1 and replace the rows, while pull-up requests the next page and appends it.
 * Every request goes through requestServer to VolleyUtils, which reports back through onSuccess or
 * onError. These read the shared page, REFRESH_TYPE and query_history fields to decide whether to
 * replace or append and how to undo a failed page.
 */
package com.zenrenia.wankai.activity;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.adapter.OrderQueryAdapter;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.bean.OrderQuery;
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

public class OrderQueryActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, PullToRefreshBase.OnRefreshListener2<ListView>, OnPulltoRefreshListener {

    @BindView(R.id.rg_tab_menu)
    RadioGroup rg_tab_menu;
    @BindView(R.id.lv_order_query_info)
    PullToRefreshListView lv_order_query_info;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.rl_order_query_search)
    RelativeLayout rl_order_query_search;
    @BindView(R.id.iv_order_query_no_data)
    ImageView iv_order_query_no_data;

    private OrderQueryAdapter mOrderQueryAdapter;
    /**
     * 1-based number of the page requested last; pull-up increments it before its request and
     * onError takes it back.
     */
    private int page = 1;
    /**
     * True while the pending request is a pull-up whose rows get appended, false when the rows
     * replace the list; it stays true after a pull-up until a pull-down or tab change resets it.
     */
    private boolean REFRESH_TYPE;
    /**
     * Holds only the rows of the most recent response, because onSuccess replaces it with each
     * parsed page.
     */
    private ArrayList<OrderQuery> orderQueryList = new ArrayList<>();
    /**
     * History value sent to the server, 1 for the first tab and 2 for the second.
     */
    private int query_history = 1;

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_order_query, this);
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "账单查询", null, "", null);
        //设置默认选中
        RadioButton defaultRb = (RadioButton) rg_tab_menu.getChildAt(0);
        // The tab is checked before the listener is attached on the next line, so no
        // onCheckedChanged fires and initData alone makes the first request.
        defaultRb.setChecked(true);
        rg_tab_menu.setOnCheckedChangeListener(this);
        // BOTH enables pull-down and pull-up, and each gesture arrives in onPullDownToRefresh or
        // onPullUpToRefresh.
        lv_order_query_info.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order_query_info.setOnRefreshListener(this);
        rl_order_query_search.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Tools.showProgress(this);
        requestServer(page,query_history,"",0,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_order_query_search:
                startActivity(new Intent(this,OrderQuerySearchActivity.class));
                break;
            default:
                break;
        }
    }

    public void setAdapter() {
        mOrderQueryAdapter = new OrderQueryAdapter(this, R.layout.layout_lv_order_query_item, orderQueryList);
        lv_order_query_info.setAdapter(mOrderQueryAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The task gets the pull-down mode and a null for the up slot; this activity is registered
        // as its OnPulltoRefreshListener, whose onPullDownRefresh and onPullToRefresh do the
        // loading.
        GetPulltoRefreshDataTask mGetPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_order_query_info, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH
                , null);
        mGetPulltoRefreshDataTask.execute();
        mGetPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Same as the pull-down case, but the pull-down slot is null and the pull-up mode is
        // given.
        GetPulltoRefreshDataTask mGetPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_order_query_info, null
                , PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        mGetPulltoRefreshDataTask.execute();
        mGetPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownRefresh() {
        // Page 1 with REFRESH_TYPE false makes onSuccess build a new adapter instead of appending.
        page = 1;
        REFRESH_TYPE = false;
        orderQueryList.clear();
        requestServer(page,query_history,"",0,0);
        Log.e("TAG","下拉");
    }

    /**
     * 上拉加载
     */
    @Override
    public void onPullToRefresh() {
        // Asks for the next page of the current query_history, and the response is added to the
        // existing adapter.
        REFRESH_TYPE = true;
        // The pre-increment sends the new number, e.g. page 1 becomes 2 and page=2 is requested.
        requestServer(++page,query_history,"",0,0);
        Log.e("TAG","上拉");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each tab resets paging as a pull-down does, switches query_history and shows the
        // progress indicator that onSuccess or onError dismisses.
        switch (checkedId) {
            case R.id.rbtn_one:
                page = 1;
                REFRESH_TYPE = false;
                orderQueryList.clear();
                query_history = 1;
                Tools.showProgress(this);
                requestServer(page,query_history,"",0,0);
                break;
            case R.id.rbtn_two:
                page = 1;
                REFRESH_TYPE = false;
                orderQueryList.clear();
                query_history = 2;
                Tools.showProgress(this);
                requestServer(page,query_history,"",0,0);
                break;
            default:
                break;
        }
    }

    /**
     * @param curPage 当前页
     * */
    private void requestServer(int curPage,int history ,String sn,int startId,int endId) {
        // The map stays empty; all query values travel in the URL.
        Map<String,String> params = new HashMap<>();
        // For example, page 2 of the first tab appends
        // "?status=5&history=1&sn=&startId=0&endId=0&page=2" to ORDER_QUERY_URL; this activity's
        // onSuccess and onError receive the result.
        new VolleyUtils(this, AppConfig.ORDER_QUERY_URL+"?status=5&history=" + history+"&sn="+sn+"&startId="+startId+"&endId="+endId+"&page=" + curPage, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("tag",response);
            Tools.kProgressHUD.dismiss();
            // A body that is not a JSON array throws here and is only printed. The progress
            // indicator is already dismissed, and the list and adapter stay unchanged.
            JSONArray jsonArray = new JSONArray(response);
            orderQueryList = (ArrayList<OrderQuery>) Tools.getJsonList(jsonArray.toString(), OrderQuery.class);
            // The empty-state image shows for an empty first page; an empty later page leaves it
            // as is.
            if (orderQueryList.size() == 0) {
                if (!REFRESH_TYPE) iv_order_query_no_data.setVisibility(View.VISIBLE);
            } else {
                iv_order_query_no_data.setVisibility(View.GONE);
            }

            if (REFRESH_TYPE && mOrderQueryAdapter != null) {
                // addAll places the new page after the rows the adapter already holds.
                mOrderQueryAdapter.addAll(orderQueryList);
            } else {
                // A new adapter over the parsed list replaces whatever rows were shown, or gives
                // a pull-up its first rows when the first page failed.
                setAdapter();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(VolleyError volleyError) {
        // The progress indicator is dismissed and a failed pull-up gives its page back. The list
        // and REFRESH_TYPE stay as they were.
        Tools.kProgressHUD.dismiss();
        if (REFRESH_TYPE) page--;
    }
}
