/*
 * Feeds a RecyclerView with the cities of one region, chosen by curPosition in areaList, preceded
 * by an extra "不限" entry. Row 0 is that extra entry and row n shows city n-1, so the item count is
 * the region's city count plus one. Taps go to an optional OnSearchcarCityListener with the city's
 * index, its name and a level flag.
 */
package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.bean.Region;

import java.util.ArrayList;

/**
 * 提供搜索车源所需要的适配器
 */

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.MyViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<Region> areaList;
    public int curPosition;

    public CityAdapter(Context context, ArrayList<Region> areaList, int curPosition) {
        this.context = context;
        this.areaList = areaList;
        this.curPosition = curPosition;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.layout_rv_search_car_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Row 0 reports index -1, its label text and level -1, so the receiver can tell this
        // choice apart from a real city, which reports level 1.
        if (position == 0) {
            holder.tv_rv_search_car_item.setText("不限");
            holder.tv_rv_search_car_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(-1, "不限", -1);
                    }
                }
            });
        } else {
            // Shifted by one because of the leading entry: with three cities, rows 1 to 3 show
            // cities 0 to 2.
            holder.tv_rv_search_car_item
                    .setText(areaList.get(curPosition).getCity().get(position - 1).getName());
            holder.tv_rv_search_car_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position - 1, areaList.get(curPosition).getCity()
                                .get(position - 1).getName(), 1);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // curPosition must be a valid index into areaList. A region with an empty city list still
        // yields one row.
        return areaList.get(curPosition).getCity().size()+1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rv_search_car_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_rv_search_car_item = itemView.findViewById(R.id.tv_rv_search_car_item);
        }
    }

    /**
     * 添加实现回调的接口
     */
    public interface OnSearchcarCityListener{
        void onItemClick(int index, String name, int level);
    }

    /**
     * 设置接口
     */
    public OnSearchcarCityListener mListener;
    public void setOnSearchcarCityListener(OnSearchcarCityListener listener) {
        mListener = listener;
    }
}
