/*
 * Supplies the county choices of a search filter to a RecyclerView: one fixed unrestricted row,
 * followed by the area list of one city within one region. The caller passes the region list and
 * two indices. prePosition picks the region and curPosition picks the city inside it, and both
 * onBindViewHolder and getItemCount walk the same path from areaList to city to area list. Taps
 * are reported through OnSearchcarCountyListener once one is set with
 * setOnSearchcarCountyListener.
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

/*
 *   县查询条件
 */
public class CountySearchAdapter extends RecyclerView.Adapter<CountySearchAdapter.MyViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<Region> areaList;
    /**
     * Index into areaList; together with curPosition it fixes which area list is shown, so after
     * changing either one the adapter has to be notified before rows reflect it.
     */
    public int prePosition;
    public int curPosition;
    public OnSearchcarCountyListener mListener;

    public CountySearchAdapter(Context context, ArrayList<Region> areaList, int prePosition, int curPosition){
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
        // Row 0 is the fixed "不限" choice and reports index -1 with an empty name; while no
        // listener is set, taps on any row do nothing.
        if(position == 0){
            holder.tv_rv_search_car_item.setText("不限");
            holder.tv_rv_search_car_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null){
                        mListener.onItemClick(-1,"");
                    }
                }
            });
        }else {
            // Other rows are shifted by one past the fixed row: with three areas, row 2 shows and
            // reports area index 1.
            holder.tv_rv_search_car_item.setText(areaList.get(prePosition).getCity().get(curPosition).getArea().get(position-1));
            holder.tv_rv_search_car_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null){
                        mListener.onItemClick(position-1,areaList.get(prePosition).getCity().get(curPosition).getArea().get(position-1));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the area count to make room for row 0, so an empty area list still yields
        // a single row.
        return areaList.get(prePosition).getCity().get(curPosition).getArea().size()+1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rv_search_car_item;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_rv_search_car_item = itemView.findViewById(R.id.tv_rv_search_car_item);
        }
    }

    public interface OnSearchcarCountyListener{
        void onItemClick(int position,String areaName);
    }

    public void setOnSearchcarCountyListener(OnSearchcarCountyListener mListener){
        this.mListener = mListener;
    }
}
