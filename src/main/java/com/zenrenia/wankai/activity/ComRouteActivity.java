/*
 * Shows the user's saved routes in a paged list that is reloaded by pulling down and extended by
 * pulling up. Each pull starts a GetPulltoRefreshDataTask with this activity as its listener. The
 * listener methods set page and REFRESH_TYPE before requestServer asks for one page. onSuccess
 * appends that page to comRouteList and either notifies the adapter or builds a new one, and
 * onError undoes a pull-up's page step.
 */
package com.zenrenia.wankai.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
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
import com.zenrenia.wankai.adapter.ComRouteLvAdapter;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.bean.ComRoute;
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

public class ComRouteActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, OnPulltoRefreshListener {
    /**
     * The one-based number of the last page requested. A pull-down resets it to 1, and each
     * pull-up raises it by one.
     */
    private int page = 1;
    /**
     * True while the latest request came from a pull-up, so its reply is appended to the shown
     * adapter. It is false for the first load and after a pull-down, when a new adapter is built.
     */
    private boolean REFRESH_TYPE;
    private ArrayList<ComRoute> comRouteList = new ArrayList<>();
    private ComRouteLvAdapter comRouteLvAdapter;

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_com_route, this);
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "常用路线", tb_right_tv, "添加", null);
        tb_right_tv.setOnClickListener(this);

        //设置刷新模式
        lv_com_route_info.setMode(PullToRefreshBase.Mode.BOTH);
        //添加刷新监听
        lv_com_route_info.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        requestServer(page);
    }

    public void setAdapter() {
        comRouteLvAdapter = new ComRouteLvAdapter(this, comRouteList);
        lv_com_route_info.setAdapter(comRouteLvAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The pull-down mode goes in the second argument and null in the third; the pull-up
        // handler below swaps them.
        GetPulltoRefreshDataTask getPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_com_route_info, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH, null);
        getPulltoRefreshDataTask.execute();
        getPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        GetPulltoRefreshDataTask getPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_com_route_info, null, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        getPulltoRefreshDataTask.execute();
        getPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }


    @BindView(R.id.lv_com_route_info)
    PullToRefreshListView lv_com_route_info;

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;

    @BindView(R.id.tb_right_tv)
    TextView tb_right_tv;

    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    @Override
    public void onPullDownRefresh() {
        // A pull-down starts over: page 1 is asked for again, and the old rows are removed before
        // the reply arrives.
        page = 1;
        REFRESH_TYPE = false;
        comRouteList.clear();
        requestServer(page);
        Log.e("TAG", "下拉");
    }

    @Override
    public void onPullToRefresh() {
        REFRESH_TYPE = true;
        // The page is raised before the request, so after pages 1 and 2 are shown, a pull-up asks
        // for page 3.
        requestServer(++page);
        Log.e("TAG", "上拉");
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tb_right_tv:
                Tools.startIntentActivity(this, AddRouteActivity.class);
                break;
        }
    }

    public void requestServer(int page) {
        // Notifying here tells the list about changes made just before, such as the rows cleared
        // by a pull-down, so it does not keep drawing rows that are gone.
        if (comRouteLvAdapter != null) comRouteLvAdapter.notifyDataSetChanged();
        Map<String, String> params = new HashMap<>();
        // The page number goes in the query string, so page 3 requests COM_ROUTE_URL followed by
        // "?page=3".
        new VolleyUtils(this, AppConfig.COM_ROUTE_URL + "?page=" + page, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONArray data = new JSONArray(response);
            // Each page's rows are appended after the earlier pages. A reply that is not a JSON
            // array throws and leaves the list as it was.
            comRouteList.addAll((ArrayList<ComRoute>) Tools.getJsonList(data.toString().trim(), ComRoute.class));
            // The notify branch needs an adapter that an earlier setAdapter call has already
            // created; with none yet (the first page failed), setAdapter makes it.
            if (REFRESH_TYPE && comRouteLvAdapter != null) {
                comRouteLvAdapter.notifyDataSetChanged();
            } else {
                setAdapter();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("tag", response);
    }

    @Override
    public void onError(VolleyError error) {
        // A failed pull-up gives its page back, so the next pull-up asks for it again.
        if (REFRESH_TYPE) page--;
        Toast.makeText(this, R.string.net_info, Toast.LENGTH_SHORT).show();
    }
}
