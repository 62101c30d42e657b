/*
 * Looks up orders on a route between two chosen areas and shows the paged results from
 * ORDER_QUERY_URL with status=5. A tap on the start or end text opens an area picker; the picked
 * name is shown, and Tools.searchCityId turns it into an id that is stored in start_id or end_id.
 * The search button needs both texts to be set, then requests page 1 with a progress indicator.
 * Pull-down reloads page 1 and pull-up appends the next page, both with the ids held at that
 * moment. onSuccess and onError read the shared page and REFRESH_TYPE fields to append, replace or
 * roll back.
 */
package com.zenrenia.wankai.fragment.orderquery;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.zenrenia.wankai.adapter.OrderQueryAdapter;
import com.zenrenia.wankai.base.BaseFragment;
import com.zenrenia.wankai.bean.OrderQuery;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.interfaces.GetPulltoRefreshDataTask;
import com.zenrenia.wankai.interfaces.OnPulltoRefreshListener;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.view.BottomDialogSelectArea;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The fragment is click listener, Volley callback and both kinds of pull listener, so every path
 * shares page, REFRESH_TYPE, the two ids and the list.
 */
public class OrderQueryTwoFragment extends BaseFragment implements View.OnClickListener, VolleyResultCallback, PullToRefreshBase.OnRefreshListener2<ListView>, OnPulltoRefreshListener {
    @BindView(R.id.tv_order_query_two_start)
    TextView tv_order_query_two_start;
    @BindView(R.id.tv_order_query_two_end)
    TextView tv_order_query_two_end;
    @BindView(R.id.rl_order_query_two_search)
    RelativeLayout rl_order_query_two_search;
    @BindView(R.id.lv_order_query_two_info)
    PullToRefreshListView lv_order_query_two_info;
    /**
     * Null until the first replace; onSuccess appends only when it exists.
     */
    private OrderQueryAdapter mOrderQueryTwoAdapter;
    private int page = 1;
    private boolean REFRESH_TYPE;
    /**
     * Area ids for the query string: 0 until an area is picked, then looked up from the shown
     * name. Clearing the text in a picker leaves the id unchanged.
     */
    private int start_id ;
    private int end_id ;
    /**
     * Overwritten by each parsed page in onSuccess.
     */
    private ArrayList<OrderQuery> orderQueryTwoList = new ArrayList<>();

    @Override
    public View initView() {
        return Tools.inflateView(this, R.layout.fragment_order_query_two, getActivity());
    }

    @Override
    public void initListener() {
        rl_order_query_two_search.setOnClickListener(this);
        tv_order_query_two_start.setOnClickListener(this);
        tv_order_query_two_end.setOnClickListener(this);
        // BOTH enables pull-down and pull-up, and OnRefreshListener2 sends each to its own method.
        lv_order_query_two_info.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order_query_two_info.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_query_two_start://出发地
                // Each tap makes a new picker and shows it under the class's simple name as tag;
                // the listener set after show decides the start text and start_id.
                BottomDialogSelectArea mBottomDialogSelectArea_start = new BottomDialogSelectArea();
                mBottomDialogSelectArea_start.show(getFragmentManager(), BottomDialogSelectArea.class.getSimpleName());
                mBottomDialogSelectArea_start.setOnDialgoSelectAreaListener(new BottomDialogSelectArea.OnDialgoSelectAreaListener() {
                    @Override
                    public void onClick(final String province, final String city, final String county) {
                        // An empty province means nothing was picked, so only the text is cleared.
                        // For example, a province and city with an empty county show the city and
                        // look up its id.
                        if (TextUtils.isEmpty(province)) {
                            tv_order_query_two_start.setText("");
                        } else if (TextUtils.isEmpty(city)) {
                            // The text shows the most specific level chosen, and the id is
                            // looked up from that same name.
                            tv_order_query_two_start.setText(province);
                            start_id = Tools.searchCityId(province,getActivity());
                        } else if (TextUtils.isEmpty(county)) {
                            tv_order_query_two_start.setText(city);
                            start_id = Tools.searchCityId(city,getActivity());
                        } else if (!TextUtils.isEmpty(county)) {
                            tv_order_query_two_start.setText(county);
                            start_id = Tools.searchCityId(county,getActivity());
                        }
                    }
                });
                break;
            case R.id.tv_order_query_two_end://目的地
                // Same as the start picker, but it writes the end text view and end_id.
                BottomDialogSelectArea mBottomDialogSelectArea_end = new BottomDialogSelectArea();
                mBottomDialogSelectArea_end.show(getFragmentManager(), BottomDialogSelectArea.class.getSimpleName());
                mBottomDialogSelectArea_end.setOnDialgoSelectAreaListener(new BottomDialogSelectArea.OnDialgoSelectAreaListener() {
                    @Override
                    public void onClick(final String province, final String city, final String county) {
                        // The level is chosen as for the start: an empty province clears only the
                        // end text; otherwise the deepest non-empty level among province, city and
                        // county is shown and looked up.
                        if (TextUtils.isEmpty(province)) {
                            tv_order_query_two_end.setText("");
                        } else if (TextUtils.isEmpty(city)) {
                            tv_order_query_two_end.setText(province);
                            end_id = Tools.searchCityId(province,getActivity());
                        } else if (TextUtils.isEmpty(county)) {
                            tv_order_query_two_end.setText(city);
                            end_id = Tools.searchCityId(city,getActivity());
                        } else if (!TextUtils.isEmpty(county)) {
                            tv_order_query_two_end.setText(county);
                            end_id = Tools.searchCityId(county,getActivity());
                        }
                    }
                });
                break;
            case R.id.rl_order_query_two_search://查地址
                searchByCity();
                break;
            default:
                break;
        }
    }

    /* 设置查询适配器 */
    public void setAdapter() {
        // Built over the list parsed from the latest replace answer.
        mOrderQueryTwoAdapter = new OrderQueryAdapter(getActivity(), R.layout.layout_lv_order_query_item, orderQueryTwoList);
        lv_order_query_two_info.setAdapter(mOrderQueryTwoAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The task gets the list view and the pull-down mode; this fragment is then attached as
        // its OnPulltoRefreshListener.
        GetPulltoRefreshDataTask mGetPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_order_query_two_info,
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH, null);
        mGetPulltoRefreshDataTask.execute();
        mGetPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        GetPulltoRefreshDataTask mGetPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_order_query_two_info,
                null, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        mGetPulltoRefreshDataTask.execute();
        mGetPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }
    @Override
    public void onPullDownRefresh() {
        // Reloads page 1 for the ids held now, without searchByCity's text checks, so a side never
        // picked sends 0.
        page = 1;
        REFRESH_TYPE = false;
        orderQueryTwoList.clear();
        requestServer(start_id, end_id, page);
        Log.e("TAG", "下拉" );
    }

    @Override
    public void onPullToRefresh() {
        // Appends the next page for the same ids, e.g. page 2 after page 1.
        REFRESH_TYPE = true;
        page++;
        requestServer(start_id, end_id, page);
        Log.e("TAG", "上拉" );
    }
    //查地址
    private void searchByCity() {
        // Only the shown texts are checked, not the ids; the start is checked first, so an empty
        // start gets its toast even when the end is also empty.
        if (TextUtils.isEmpty(tv_order_query_two_start.getText().toString().trim()))
            Toast.makeText(getActivity(), "请选择出发地城市", Toast.LENGTH_LONG).show();
        else if (TextUtils.isEmpty(tv_order_query_two_end.getText().toString().trim()))
            Toast.makeText(getActivity(), "请选择目的地城市", Toast.LENGTH_LONG).show();
        else {
            // The progress indicator is shown only here. onSuccess and onError both dismiss it. A
            // search starts over at page 1 and replaces the list.
            Tools.showProgress(getActivity());
            page = 1;
            REFRESH_TYPE = false;
            requestServer(start_id, end_id, page);
        }
    }
        /*获取服务器数据*/
    public void requestServer(int startId, int endId, int curPage) {
        // The ids and the page go in the query string: startId 12, endId 34 and page 1 give
        // ORDER_QUERY_URL?status=5&startId=12&endId=34&page=1; params stays empty.
        Map<String, String> params = new HashMap<>();
        new VolleyUtils(getActivity(),
               AppConfig.ORDER_QUERY_URL+"?status=5&startId="+startId+"&endId="+endId +"&page="+curPage, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }
    @Override
    public void onSuccess(String response) {
        try {
            Log.e("tag", response);
            // Dismissed before parsing, so the indicator is hidden even when the body then fails
            // to parse.
            Tools.kProgressHUD.dismiss();
            // A body that is not a JSON array throws into the catch, which only logs, so the list
            // and the adapter keep their state.
            JSONArray data = new JSONArray(response);
            // Overwrites the field with the new page, so after an append it holds only that page.
            orderQueryTwoList = (ArrayList<OrderQuery>) Tools.getJsonList(data.toString(), OrderQuery.class);
            if (REFRESH_TYPE && mOrderQueryTwoAdapter != null) {
                // Appends to the adapter of an earlier replace. With none yet, the page builds it.
                mOrderQueryTwoAdapter.addAll(orderQueryTwoList);
            } else {
                // A replace with no results shows an empty list; no no-data view is bound here.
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
        // On failure the indicator is dismissed and no message is shown.
        Tools.kProgressHUD.dismiss();

    }


}
