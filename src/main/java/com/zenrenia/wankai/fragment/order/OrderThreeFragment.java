/*
 * Shows a paged list of orders fetched with status=4: a pull-down reloads from page 1 and a
 * pull-up appends the next page. initData loads the first page. The gestures start a
 * GetPulltoRefreshDataTask whose listener callbacks set page and REFRESH_TYPE and then call
 * requestServer. onSuccess reads REFRESH_TYPE to either append to the current adapter or replace
 * it, and onError steps page back after a failed pull-up.
 */
package com.zenrenia.wankai.fragment.order;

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
import com.zenrenia.wankai.adapter.OrderManageThreeAdapter;
import com.zenrenia.wankai.base.BaseFragment;
import com.zenrenia.wankai.bean.OrderManageTwo;
import com.zenrenia.wankai.config.AppConfig;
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
 * 订单管理
 */
public class OrderThreeFragment extends BaseFragment implements VolleyResultCallback, PullToRefreshBase.OnRefreshListener2<ListView>, OnPulltoRefreshListener {

    @BindView(R.id.lv_order_manage_three)
    PullToRefreshListView lv_order_manage_three;    //自定义ListView带有刷新界面

    @BindView(R.id.iv_order_manage_no_data)
    ImageView iv_order_manage_no_data;      //没有数据时
    /**
     * Null until the first replace, which onSuccess checks before appending.
     */
    private OrderManageThreeAdapter mOrderManageThreeAdapter;

    /**
     * Replaced by each parsed page, so after a pull-up it holds only that page.
     */
    private ArrayList<OrderManageTwo> mOrderManageThreeList = new ArrayList();

    /**
     * Starts false, so the first response replaces; pull-ups set it true to append and pull-downs
     * set it false again.
     */
    private boolean REFRESH_TYPE;

    /**
     * Page sent with each request: 1 after a reload, then 2, 3 and so on with each pull-up.
     */
    private int page = 1;

    @Override
    public View initView() {
        return Tools.inflateView(this, R.layout.fragment_order_manage_three, getActivity());
    }

    @Override
    public void initListener() {
        // BOTH turns on both gestures, routed to the two OnRefreshListener2 methods below.
        lv_order_manage_three.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order_manage_three.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        requestServer(page);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only the pull-down mode is passed; the data request itself runs in onPullDownRefresh.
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
        // Emptied so the reload starts from nothing.
        mOrderManageThreeList.clear();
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
        // Wraps the list field as parsed by the current onSuccess call.
        mOrderManageThreeAdapter = new OrderManageThreeAdapter(getActivity(), R.layout.layout_lv_order_manage_two_item, mOrderManageThreeList);
        lv_order_manage_three.setAdapter(mOrderManageThreeAdapter);
    }

    /**
     * 请求服务器
     */
    public void requestServer(int curPage) {
        Map<String, String> params = new HashMap();
        // GET with status=4 and the page number, an empty parameter map and
        // Tools.getParamsHeaders(); results arrive in onSuccess or onError of this fragment.
        new VolleyUtils(getActivity(), AppConfig.ORDER_MANAGE_URL + "?status=4&page=" + curPage, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("tag3",response);
            // A body that is not a JSON array ends as a printed JSONException, and the list on
            // screen stays as it was.
            JSONArray data = new JSONArray(response);
            mOrderManageThreeList = (ArrayList<OrderManageTwo>) Tools.getJsonList(data.toString().trim(), OrderManageTwo.class);
            if (REFRESH_TYPE && mOrderManageThreeAdapter != null) {
                // Appends to the adapter of an earlier replace. With none yet (the first load
                // failed), the page goes through the replace branch and builds it.
                mOrderManageThreeAdapter.addAll(mOrderManageThreeList);
            } else {
                // The empty image is set only on replace, shown when the replacing page has no
                // items.
                if (mOrderManageThreeList.size() == 0) {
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
        if (REFRESH_TYPE) --page;
        Toast.makeText(getActivity(), R.string.net_info, Toast.LENGTH_SHORT).show();
    }
}
