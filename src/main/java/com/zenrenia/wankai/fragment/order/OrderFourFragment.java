/*
 * Shows a paged list of orders fetched from the order-manage URL with status=5. Pulling down
 * reloads it, pulling up appends the next page, and a local broadcast triggers a reload. initData
 * registers the receiver and loads page 1. The pull gestures start a GetPulltoRefreshDataTask with
 * this fragment as its listener, and the listener callbacks set page and REFRESH_TYPE before
 * calling requestServer. onSuccess then reads REFRESH_TYPE to either append to the existing
 * adapter or build a new one, and onError rolls page back.
 */
package com.zenrenia.wankai.fragment.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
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
import com.zenrenia.wankai.adapter.OrderManageFourAdapter;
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

public class OrderFourFragment extends BaseFragment implements VolleyResultCallback, PullToRefreshBase.OnRefreshListener2<ListView>, OnPulltoRefreshListener {

    @BindView(R.id.lv_order_manage_three)
    PullToRefreshListView lv_order_manage_three;    //自定义ListView带有刷新界面

    @BindView(R.id.iv_order_manage_no_data)
    ImageView iv_order_manage_no_data;      //没有数据时
    /**
     * Null until the first replace in onSuccess builds it; the append branch checks for that null.
     */
    private OrderManageFourAdapter mOrderManageFourAdapter;

    /**
     * Reassigned to each parsed page in onSuccess, so after a pull-up it holds only the newest
     * page, not everything shown.
     */
    private ArrayList<OrderManageTwo> mOrderManageFourList = new ArrayList();

    /**
     * true after a pull-up, meaning append, and false after a pull-down; it starts false, so the
     * first response takes the replace branch.
     */
    private boolean REFRESH_TYPE;

    private BroadcastReceiver mEvalReceiver;

    /**
     * Page sent with each request, starting at 1: pull-down resets it to 1 and each pull-up adds 1
     * first, so two pull-ups ask for pages 2 and 3.
     */
    private int page = 1;

    @Override
    public View initView() {
        return Tools.inflateView(this, R.layout.fragment_order_manage_three, getActivity());
    }

    @Override
    public void initListener() {
        // BOTH turns on both gestures, each routed to the matching OnRefreshListener2 method
        // below.
        lv_order_manage_three.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order_manage_three.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // The receiver lives from here until onDestroy unregisters it.
        getBroadcast();
        requestServer(page);
    }

    /**
     * 注册广播
     * 解决Fragment更新
     */
    private void getBroadcast() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Contants.ORDER_MANAGE_EVAL_BROADCAST);
        mEvalReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Local broadcasts arrive on the main thread, so this Handler posts there; 200 ms
                // later setRefreshing puts the list into its refreshing state, as a pull-down
                // would.
                new Handler().postDelayed(new Runnable() {      //当广播来时，0.2s以后下拉刷新lv_order_manage_three的ListView
                    @Override
                    public void run() {
                        lv_order_manage_three.setRefreshing();
                    }
                }, 200);
            }
        };
        broadcastManager.registerReceiver(mEvalReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mEvalReceiver);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only the pull-down slot of the task gets a mode; the fetch itself runs in
        // onPullDownRefresh once this fragment hears back as the task's listener.
        GetPulltoRefreshDataTask getPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_order_manage_three, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH, null);
        getPulltoRefreshDataTask.execute();
        getPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        GetPulltoRefreshDataTask getPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_order_manage_three, null, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        getPulltoRefreshDataTask.execute();
        getPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        page = 1;
        REFRESH_TYPE = false;
        // Emptied before the request so a reload starts from an empty list.
        mOrderManageFourList.clear();
        requestServer(page);
    }

    @Override
    public void onPullToRefresh() {
        REFRESH_TYPE = true;
        ++page;
        requestServer(page);
    }

    /**
     * 设置适配器
     */
    public void setAdapter() {
        // The new adapter wraps whatever list the field holds now, which is the page just parsed.
        mOrderManageFourAdapter = new OrderManageFourAdapter(getActivity(), R.layout.layout_lv_order_manage_four_item, mOrderManageFourList);
        lv_order_manage_three.setAdapter(mOrderManageFourAdapter);
    }

    /**
     * 请求服务器
     */
    public void requestServer(int curPage) {
        Map<String, String> params = new HashMap();
        // GET with status=5, the page number, an empty parameter map and Tools.getParamsHeaders();
        // no reference to VolleyUtils is kept, and the reply returns through onSuccess or onError.
        new VolleyUtils(getActivity(), AppConfig.ORDER_MANAGE_URL + "?status=5&page=" + curPage, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("tag4",response);
            // A body that is not a JSON array throws JSONException, which is printed and leaves
            // the list on screen unchanged.
            JSONArray data = new JSONArray(response);
            mOrderManageFourList = (ArrayList<OrderManageTwo>) Tools.getJsonList(data.toString().trim(), OrderManageTwo.class);
            // Append mode adds to the adapter of an earlier replace. With none yet (the first load
            // failed), the page goes through the replace branch and builds it.
            if (REFRESH_TYPE && mOrderManageFourAdapter != null) {
                mOrderManageFourAdapter.addAll(mOrderManageFourList);
            } else {
                // Only a replace touches the empty image: an empty first page shows it, and
                // appended pages leave it as it was.
                if (mOrderManageFourList.size() == 0) {
                    iv_order_manage_no_data.setVisibility(View.VISIBLE);
                } else {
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
        // REFRESH_TYPE is left as set.
        if (REFRESH_TYPE) --page;
        Toast.makeText(getActivity(), R.string.net_info, Toast.LENGTH_SHORT).show();
    }
}
