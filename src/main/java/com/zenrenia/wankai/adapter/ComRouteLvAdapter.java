/*
 * Shows saved routes in a ListView, each row giving a route's start and destination plus a delete
 * control. Tapping delete sends an HTTP DELETE for that route's id through Tools.requestServer,
 * with empty params and the headers from Tools.getParamsHeaders. On success the response is only
 * logged, and on failure a network-error toast is shown. The request does not change comRouteList
 * here.
 */
package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.bean.ComRoute;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ComRouteLvAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<ComRoute> comRouteList;

    public ComRouteLvAdapter(Context context, ArrayList<ComRoute> comRouteList) {
        this.context = context;
        this.comRouteList = comRouteList;
    }

    @Override
    public int getCount() {
        return comRouteList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A reused row carries its ViewHolder in the tag, so ButterKnife binding happens only for
        // newly inflated rows.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_lv_com_route_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        holder.tv_lv_com_route_left.setText(comRouteList.get(i).getStart());
        holder.tv_lv_com_route_right.setText(comRouteList.get(i).getDestination());
        // Rebound on each call so the delete target follows the row's current position. The id
        // comes from the route object, not from the position.
        holder.rl_lv_com_route_del.setOnClickListener(v -> requestServer(comRouteList.get(i).getId()));
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_lv_com_route_left)
        TextView tv_lv_com_route_left;
        @BindView(R.id.tv_lv_com_route_right)
        TextView tv_lv_com_route_right;
        @BindView(R.id.rl_lv_com_route_del)
        RelativeLayout rl_lv_com_route_del;

        ViewHolder(View view) {
            // Fills the @BindView fields through ComRouteLvAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 请求服务器-----删除常用路线模块
     */
    public void requestServer(int id) {
        Map<String, String> params = new HashMap<>();
        // The route id is appended straight to the delete URL, so the params map stays empty and
        // carries no id.
        Tools.requestServer(context, AppConfig.COM_ROUTE_DETELE_URL+id, Request.Method.DELETE, params,
                Tools.getParamsHeaders(), new VolleyResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("tag", result);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Toast.makeText(context, R.string.net_info, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
