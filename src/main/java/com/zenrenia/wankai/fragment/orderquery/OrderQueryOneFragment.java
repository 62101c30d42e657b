/*
 * Looks up orders by an order number the user types and shows the paged results from
 * ORDER_QUERY_URL with status=5. A tap on the search layout checks the text, then requests page 1
 * with a progress indicator. Pull-down reloads page 1 and pull-up appends the next page; both use
 * whatever text the box holds at that moment. onSuccess and onError read the shared page and
 * REFRESH_TYPE fields to append, to replace, or to give a pull-up's page back.
 */
package com.zenrenia.wankai.fragment.orderquery;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.adapter.OrderQueryAdapter;
import com.zenrenia.wankai.base.BaseFragment;
import com.zenrenia.wankai.bean.OrderQuery;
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
 * The fragment is click listener, Volley callback and both kinds of pull listener at once, so
 * every path shares page, REFRESH_TYPE and the list.
 */
public class OrderQueryOneFragment extends BaseFragment implements View.OnClickListener, VolleyResultCallback, PullToRefreshBase.OnRefreshListener2<ListView>, OnPulltoRefreshListener {
    @BindView(R.id.et_order_query_one_search)
    EditText et_order_query_one_search;
    @BindView(R.id.rl_order_query_one_search)
    RelativeLayout rl_order_query_one_search;
    @BindView(R.id.lv_order_query_one_info)
    PullToRefreshListView lv_order_query_one_info;
    /**
     * Null until the first replace; appends need it.
     */
    private OrderQueryAdapter mOrderQueryOneAdapter;
    private int page = 1;
    private boolean REFRESH_TYPE;
    /**
     * Overwritten by each parsed page in onSuccess and wrapped in a new adapter on replace.
     */
    private ArrayList<OrderQuery> orderQueryOneList = new ArrayList<>();

    @Override
    public View initView() {
        return Tools.inflateView(this, R.layout.fragment_order_query_one, getActivity());
    }

    @Override
    public void initListener() {
        rl_order_query_one_search.setOnClickListener(this);
        // BOTH allows pull-down and pull-up alike, and OnRefreshListener2 sends each to its own
        // method below.
        lv_order_query_one_info.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order_query_one_info.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the search layout is registered with this listener, so any other id falls through
        // to default.
        switch (view.getId()) {
            case R.id.rl_order_query_one_search://查单号
                searchOrder();
                break;
            default:
                break;
        }
    }

      /* 设置查询订单适配器 */

    public void setAdapter() {
        mOrderQueryOneAdapter = new OrderQueryAdapter(getActivity(), R.layout.layout_lv_order_query_item, orderQueryOneList);
        lv_order_query_one_info.setAdapter(mOrderQueryOneAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The task gets the list view and the pull-down mode; this fragment is then attached as
        // its OnPulltoRefreshListener.
        GetPulltoRefreshDataTask mGetPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_order_query_one_info,
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH, null);
        mGetPulltoRefreshDataTask.execute();
        mGetPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        GetPulltoRefreshDataTask mGetPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_order_query_one_info,
                null, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        mGetPulltoRefreshDataTask.execute();
        mGetPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    /**
     * Unlike searchOrder, pull-down neither rejects blank text nor shows the progress indicator,
     * so a blank box sends an empty sn.
     */
    @Override
    public void onPullDownRefresh() {
        page = 1;
        REFRESH_TYPE = false;
        orderQueryOneList.clear();
        requestServer(et_order_query_one_search.getText().toString().trim(), page);
        Log.e("TAG", "下拉" + et_order_query_one_search.getText().toString().trim());
    }

    /**
     * Appends the next page, e.g. page 2 after page 1, queried with the box's current text.
     */
    @Override
    public void onPullToRefresh() {
        REFRESH_TYPE = true;
        page++;
        requestServer(et_order_query_one_search.getText().toString().trim(), page);
        Log.e("TAG", "上拉" + et_order_query_one_search.getText().toString().trim());
    }

    //查单号
    private void searchOrder() {
        // Surrounding spaces are trimmed before both the emptiness check and the request.
        if (TextUtils.isEmpty(et_order_query_one_search.getText().toString().trim())) {
            Toast.makeText(getActivity(), "请输入订单号", Toast.LENGTH_LONG).show();
        } else {
            // The progress indicator is shown only on this path. onSuccess and onError both
            // dismiss it. A search starts over at page 1 and replaces the list.
            Tools.showProgress(getActivity());
            page = 1;
            REFRESH_TYPE = false;
            requestServer(et_order_query_one_search.getText().toString().trim(), page);
        }
    }

     /*获取服务器数据*/

    public void requestServer(String sn, int curPage) {
        // The trimmed number goes into the query string as given: sn A1 with page 2 gives
        // ORDER_QUERY_URL?status=5&sn=A1&page=2; params stays empty.
        Map<String, String> params = new HashMap<>();
        new VolleyUtils(
                getActivity(), AppConfig.ORDER_QUERY_URL + "?status=5&sn=" + sn + "&page=" + curPage, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("tag", response);
            // Dismissed before parsing, so the indicator is hidden even when the body then fails
            // to parse.
            Tools.kProgressHUD.dismiss();
            // A body that is not a JSON array throws into the catch, which only logs, so the list
            // and the adapter keep their old state.
            JSONArray data = new JSONArray(response);
            // Overwrites the field with the newly parsed page, so after an append it holds only
            // that page.
            orderQueryOneList = (ArrayList<OrderQuery>) Tools.getJsonList(data.toString(), OrderQuery.class);
            if (REFRESH_TYPE && mOrderQueryOneAdapter != null) {
                // Appends to the adapter of an earlier replace. With none yet, the page builds it.
                mOrderQueryOneAdapter.addAll(orderQueryOneList);
            } else {
                // A replace with no results still builds an adapter, over an empty list; this
                // fragment binds no no-data view.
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
        // On failure only the indicator is dismissed; no message is shown.
        Tools.kProgressHUD.dismiss();
    }

}
