/*
 * Lists regions in a RecyclerView behind one extra leading row labelled "全国", so adapter positions
 * sit one above regionList indices. Each bind attaches a click handler that reports either that
 * leading row or the chosen region's index and name to the one listener set through
 * setOnItemClickListener. The list is kept by reference, not copied.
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

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.MyViewHolder> {

    public Context context;
    public ArrayList<Region> regionList;
    public LayoutInflater inflater;
    /**
     * Stays null until setOnItemClickListener is called; until then clicks do nothing.
     */
    public OnItemClickListener mListener;

    public ProvinceAdapter(Context context, ArrayList<Region> regionList) {
        this.context = context;
        this.regionList = regionList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * provincePos is the regionList index, or -1 for the leading row; type is 0 for a region and -1
     * for the leading row.
     */
    public interface OnItemClickListener {
        void onItemClick(int provincePos, String name, int type);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params of the item XML root are not applied.
        View view = View.inflate(context, R.layout.layout_rv_search_car_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Position 0 is always the leading row; region i is at position i + 1.
        if (position == 0) {

            holder.tv_rv_search_car_item.setText("全国");
            holder.tv_rv_search_car_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The leading row reports -1 for both the index and the type, with an
                        // empty name.
                        mListener.onItemClick(-1, "", -1);
                    }
                }
            });
        } else {

            // The shift back by one maps positions to indices: position 3 shows regionList index
            // 2.
            holder.tv_rv_search_car_item.setText(regionList.get(position - 1).getName());
            holder.tv_rv_search_car_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The name is read from the list again when the row is clicked, not taken
                        // from the bound text.
                        mListener.onItemClick(position - 1, regionList.get(position - 1).getName(), 0);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the leading row, so an empty list still shows one row.
        return regionList.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener Listener) {
        mListener = Listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_rv_search_car_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_rv_search_car_item = itemView.findViewById(R.id.tv_rv_search_car_item);

        }
    }
}
