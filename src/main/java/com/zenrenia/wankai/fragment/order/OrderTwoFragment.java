/*
 * Shows a paged list of orders fetched from ORDER_MANAGE_URL with status=3 and keeps it current
 * through pulls and pay broadcasts. initData registers a local receiver and loads the first page.
 * Pull-down and the pay broadcast both reset to page 1 and replace the list; pull-up asks for the
 * next page and appends it. Every request goes through requestServer, and onSuccess or onError
 * then read the shared page and REFRESH_TYPE fields to append, to replace, or to give a pull-up's
 * page back. The receiver is unregistered in onDestroy.
 */
package com.zenrenia.wankai.fragment.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.adapter.OrderManageAdapter;
import com.zenrenia.wankai.base.BaseFragment;
import com.zenrenia.wankai.bean.OrderManageTwo;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.interfaces.GetPulltoRefreshDataTask;
import com.zenrenia.wankai.interfaces.OnPulltoRefreshListener;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The fragment is its own Volley callback, pull listener and OnPulltoRefreshListener, so every
 * gesture and every answer works on the same page and REFRESH_TYPE fields.
 */
public class OrderTwoFragment extends BaseFragment implements VolleyResultCallback, PullToRefreshBase.OnRefreshListener2<ListView>, OnPulltoRefreshListener {
    /**
     * Filled in by OrderTwoFragment_ViewBinding from the inflated layout and set to null again by
     * its unbind; Butterknife needs these fields to be non-private.
     */
    @BindView(R.id.lv_order_manage_two)
    PullToRefreshListView lv_order_manage_two;
    @BindView(R.id.iv_order_manage_no_data)
    ImageView iv_order_manage_no_data;
    /**
     * Null until the first replace reaches setAdapter; onSuccess appends only when it is non-null.
     */
    private OrderManageAdapter mOrderManageAdapter;
    /**
     * Overwritten by each parsed page in onSuccess, so after an append it holds only the latest
     * page.
     */
    private ArrayList<OrderManageTwo> mOrderManageTwoList = new ArrayList<>();
    /**
     * Page last requested, 1-based; pull-up raises it before the request, while pull-down and the
     * pay broadcast set it to 1.
     */
    private int page = 1;
    /**
     * True means the pending answer is appended and false means it replaces the list; it starts
     * false, so the first load from initData replaces.
     */
    private boolean REFRESH_TYPE;
    /**
     * Kept in a field so onDestroy can unregister the same instance that getBroadcast registered.
     */
    private BroadcastReceiver mPayReceiver;

    @Override
    public View initView() {
        return Tools.inflateView(this, R.layout.fragment_order_manage_two, getActivity());
    }

    @Override
    public void initListener() {
        // BOTH turns on pull-down and pull-up, and OnRefreshListener2 routes each to its own
        // method below.
        lv_order_manage_two.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order_manage_two.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // The receiver is registered before the first load, which uses the current page value.
        getBroadcast();
        requestServer(page);
    }

    /* 获取广播刷新数据 */
    private void getBroadcast() {
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());//注册本地广播监听器
        IntentFilter filter = new IntentFilter();
        // Only local broadcasts with this action, sent through LocalBroadcastManager inside the
        // app's process, reach the receiver.
        filter.addAction(Contants.ORDER_MANAGE_PAY_BROADCAST);
        mPayReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A pay broadcast restarts paging at page 1, and its answer replaces the list.
                page = 1;
                REFRESH_TYPE = false;
                requestServer(page);
            }
        };
        mLocalBroadcastManager.registerReceiver(mPayReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same LocalBroadcastManager as the registration to remove mPayReceiver.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mPayReceiver);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The task gets the list view and the pull-down mode; this fragment, which implements
        // onPullDownRefresh and onPullToRefresh, is then attached as its OnPulltoRefreshListener.
        GetPulltoRefreshDataTask mGetPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_order_manage_two,
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH, null);
        mGetPulltoRefreshDataTask.execute();
        mGetPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Same setup as the pull-down task, but the mode goes in the third argument and the second
        // is null.
        GetPulltoRefreshDataTask mGetPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_order_manage_two,
                null, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        mGetPulltoRefreshDataTask.execute();
        mGetPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    /**
     * Resets to page 1 in replace mode; onSuccess then replaces the cleared list with whatever it
     * parses.
     */
    @Override
    public void onPullDownRefresh() {
        page = 1;
        REFRESH_TYPE = false;
        mOrderManageTwoList.clear();
        requestServer(page);
    }

    /**
     * Marks the answer for appending and asks for the next page, e.g. page 3 after page 2.
     */
    @Override
    public void onPullToRefresh() {
        REFRESH_TYPE = true;
        page++;
        requestServer(page);
    }

    /* 设置适配器 */
    public void setAdapter() {
        // Every replace builds a new adapter over the current list. Appends call addAll on the
        // existing adapter; an append that finds none yet (the first load failed) comes here.
        mOrderManageAdapter = new OrderManageAdapter(getActivity(), R.layout.layout_lv_order_manage_two_item, mOrderManageTwoList);
        lv_order_manage_two.setAdapter(mOrderManageAdapter);
    }

     /*获取服务器数据*/
     public void requestServer(int curPage) {
        // params stays empty; status and page go in the query string, e.g.
        // ORDER_MANAGE_URL?status=3&page=2 for curPage 2, and this fragment is passed as the
        // VolleyResultCallback that takes the answer.
        Map<String, String> params = new HashMap<>();
        new VolleyUtils(getActivity(), AppConfig.ORDER_MANAGE_URL + "?status=3&page=" + curPage, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("tag2", response);
            // A body that is not a JSON array throws here, and the catch only logs the trace, so
            // the list and the adapter stay as they were.
            JSONArray data = new JSONArray(response);
            // The array is serialised again and handed to Tools.getJsonList to build
            // OrderManageTwo items.
            mOrderManageTwoList = (ArrayList<OrderManageTwo>) Tools.getJsonList(data.toString().trim(), OrderManageTwo.class);
            if (REFRESH_TYPE && mOrderManageAdapter != null) {
                mOrderManageAdapter.addAll(mOrderManageTwoList);
            } else {
                // The no-data image changes only on this replace path; an append leaves its
                // visibility as it was.
                if(mOrderManageTwoList.size() == 0){
                    iv_order_manage_no_data.setVisibility(View.VISIBLE);
                }else{
                    iv_order_manage_no_data.setVisibility(View.GONE);
                }
                setAdapter();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A failed pull-up gives its page back, so the next pull-up asks for that page again.
        if (REFRESH_TYPE) page--;
        // The same toast is shown for a failure of any request, whether it came from the first
        // load, a pull or a broadcast.
        Toast.makeText(getActivity(), R.string.net_info, Toast.LENGTH_SHORT).show();
    }


}
