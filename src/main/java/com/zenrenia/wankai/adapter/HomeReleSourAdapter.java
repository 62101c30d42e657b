/*
 * Feeds a ListView with one row per HomeReleSour record. getView either reuses a recycled row or
 * inflates a new one, caches its widgets in a ViewHolder stored in the row's tag, and fills the
 * route, a truck and goods summary, the creation time and the freight from the record at that
 * position. Tapping a row's detail area opens ReleaseSourDetailActivity with that record's id. The
 * constructor keeps the caller's list itself rather than a copy, so the row count follows whatever
 * that list holds when the view asks.
 */
package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.activity.ReleaseSourDetailActivity;
import com.zenrenia.wankai.bean.HomeReleSour;

import java.util.ArrayList;

public class HomeReleSourAdapter extends BaseAdapter {

    /**
     * Backing data for every row; getCount returns its size, so it must be non-null before the
     * list view first asks for rows.
     */
    public ArrayList<HomeReleSour> mHomeReleSourArrayList;
    public Context mContext;

    public HomeReleSourAdapter(Context mContext, ArrayList<HomeReleSour> mHomeReleSourArrayList) {
        this.mContext = mContext;
        this.mHomeReleSourArrayList = mHomeReleSourArrayList;
    }

    @Override
    public int getCount() {
        return mHomeReleSourArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number, not the record; code that needs the HomeReleSour must index
        // mHomeReleSourArrayList directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as its tag, so the ButterKnife lookups run
        // only once per inflated row.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_lv_home_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Start and destination go in separate TextViews; the trailing "  -" makes them read as a
        // route, e.g. start A and destination B show as "A  -" beside "B".
        viewHolder.tv_lv_home_start.setText(mHomeReleSourArrayList.get(position).getStart() + "  -");

        viewHolder.tv_lv_home_end.setText(mHomeReleSourArrayList.get(position).getDestination());

        // Summary joins truck length, truck model and goods name with slashes, e.g. 9.6, flatbed
        // and steel give "9.6/flatbed/steel".
        viewHolder.tv_lv_home_intro.setText(mHomeReleSourArrayList.get(position).getTruckLength() + "/" + mHomeReleSourArrayList.get(position).getTruckModel() + "/" + mHomeReleSourArrayList.get(position).getGoodsName());

        viewHolder.tv_lv_home_release_day.setText(mHomeReleSourArrayList.get(position).getCreateTime());

        // A fresh listener replaces the one left by the row's previous position; position is final
        // so the anonymous class can capture it.
        viewHolder.ll_home_release_sour_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ReleaseSourDetailActivity.class);
                // The detail screen reads the record id under the key releaseSourDetailId.
                intent.putExtra("releaseSourDetailId", mHomeReleSourArrayList.get(position).getId());
                mContext.startActivity(intent);
                Log.e("tagID","" + mHomeReleSourArrayList.get(position).getId());
            }
        });

   // Freight is shown with a leading yuan sign, e.g. 300 becomes "￥300".
   viewHolder.tv_lv_home_cost.setText("￥"+mHomeReleSourArrayList.get(position).getFreight());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_lv_home_start)
        TextView tv_lv_home_start;
        @BindView(R.id.tv_lv_home_end)
        TextView tv_lv_home_end;
        @BindView(R.id.tv_lv_home_intro)
        TextView tv_lv_home_intro;
        @BindView(R.id.tv_lv_home_time)
        TextView tv_lv_home_time;
        @BindView(R.id.tv_lv_home_release_day)
        TextView tv_lv_home_release_day;
        @BindView(R.id.ll_home_release_sour_detail)
        LinearLayout ll_home_release_sour_detail;
        @BindView(R.id.tv_lv_home_cost)
        TextView tv_lv_home_cost;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
