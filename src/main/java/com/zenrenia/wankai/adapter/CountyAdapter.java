/*
 * Feeds a RecyclerView with the areas of one city, preceded by a "不限" row. prePosition picks the
 * region and curPosition picks the city within it. Row n above zero shows area n-1, so the count
 * is the area count plus one. Taps go to an optional OnSearchcarCountyListener as an index and a
 * name.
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

public class CountyAdapter extends RecyclerView.Adapter<CountyAdapter.MyViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<Region> areaList;
    public int curPosition;
    /**
     * prePosition selects the Region in areaList and curPosition selects the city inside that
     * region. Both must be in range before the adapter is bound or counted.
     */
    public int prePosition;

    public CountyAdapter(Context context, ArrayList<Region> areaList, int prePosition, int curPosition) {
        this.context = context;
        this.areaList = areaList;
        this.prePosition = prePosition;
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
        // The leading row reports index -1 with its label as the name, so the receiver can tell it
        // apart from a real area.
        if (position == 0) {
            holder.tv_rv_search_car_item.setText("不限");
            holder.tv_rv_search_car_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(-1, "不限");
                    }
                }
            });
        } else {
            // Areas are plain strings here, so the text shown and the name reported are the same
            // value. With two areas, rows 1 and 2 show areas 0 and 1.
            holder.tv_rv_search_car_item.setText(areaList.get(prePosition).getCity().get(curPosition).
                    getArea().get(position-1));
            holder.tv_rv_search_car_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position-1, areaList.get(prePosition).getCity().get(curPosition).getArea().get(position-1));
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return areaList.get(prePosition).getCity().get(curPosition).getArea().size()+1;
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
    public interface OnSearchcarCountyListener{
        void onItemClick(int index, String name);
    }

    /**
     * 设置接口
     */
    public OnSearchcarCountyListener mListener;
    public void setOnSearchcarCountyListener(OnSearchcarCountyListener listener) {
        mListener = listener;
    }
}
