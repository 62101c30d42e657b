/*
 * Shows ComRoute entries in RecyclerView rows as start and destination. A tap on a row passes all
 * twelve of that route's String fields to the one listener set through setOnItemClickListener.
 * Adapter positions equal indices in data, and there is no header row.
 */
package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.bean.ComRoute;

import java.util.ArrayList;

public class RoutelineAdapter extends RecyclerView.Adapter<RoutelineAdapter.MyViewHolder> {

    public Context context;
    public OnItemClickListener mListener;
    public ArrayList<ComRoute> data;

    public RoutelineAdapter(Context context, ArrayList<ComRoute> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * The twelve arguments are all Strings and are matched only by position, in the order the
     * click handler reads the ComRoute getters. An implementation that swaps two of them still
     * compiles but receives the wrong values.
     */
    public interface OnItemClickListener {
        void onItemClick(String start, String destination, String startTime, String truckLength, String truckModel, String goodsWeight, String goodsBulk, String goodsName, String loadMethod, String payment, String freight, String remarks);
    }

    @Override
    public int getItemCount() {
        // data must be non-null; an empty list shows no rows.
        return data.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout params are not applied.
        View view = View.inflate(context, R.layout.layout_rv_detail_driver_route_tiem, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_rv_detail_driver_route_start.setText(data.get(position).getStart());
        holder.tv_rv_detail_driver_route_end.setText(data.get(position).getDestination());
        // The whole row layout is the click target, not just the two text views.
        holder.rl_rv_bottom_dialog_routeline_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // position is captured as final at bind time, and every field is read from
                    // data.get(position) when the tap happens.
                    mListener.onItemClick(data.get(position).getStart(), data.get(position).getDestination(), data.get(position).getStartTime(), data.get(position).getTruckLength(), data.get(position).getTruckModel(), data.get(position).getGoodsWeight(), data.get(position).getGoodsBulk(), data.get(position).getGoodsName(), data.get(position).getLoadMethod(), data.get(position).getPayment(), data.get(position).getFreight(), data.get(position).getRemarks());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener Listener) {
        mListener = Listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rv_detail_driver_route_start, tv_rv_detail_driver_route_end;
        RelativeLayout rl_rv_bottom_dialog_routeline_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_rv_detail_driver_route_start = itemView.findViewById(R.id.tv_rv_detail_driver_route_start);
            tv_rv_detail_driver_route_end = itemView.findViewById(R.id.tv_rv_detail_driver_route_end);
            rl_rv_bottom_dialog_routeline_item = itemView.findViewById(R.id.rl_rv_bottom_dialog_routeline_item);
        }
    }
}
