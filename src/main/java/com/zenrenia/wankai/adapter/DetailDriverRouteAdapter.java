/*
 * Lists a driver's routes in a RecyclerView, one row per DetailDriverRoute, with its start and end
 * in two text views of the row layout.
 */
package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.bean.DetailDriverRoute;

import java.util.ArrayList;

/*
 *   用户详细信息 - 司机常跑线路 - Adapter
 */
public class DetailDriverRouteAdapter extends RecyclerView.Adapter<DetailDriverRouteAdapter.MyViewHolder>{
    public Context context;
    /**
     * Kept by reference as passed in, so later changes to this list show only after the owner
     * notifies the adapter.
     */
    public ArrayList<DetailDriverRoute> mDetailDriverRouteList;

    public DetailDriverRouteAdapter(Context context,ArrayList<DetailDriverRoute> mDetailDriverRouteList){
        this.context = context;
        this.mDetailDriverRouteList = mDetailDriverRouteList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.layout_rv_detail_driver_route_tiem, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both texts come from the same list entry, so each row pairs one route's start with its
        // own end.
        holder.tv_rv_detail_driver_route_start.setText(mDetailDriverRouteList.get(position).getStart());
        holder.tv_rv_detail_driver_route_end.setText(mDetailDriverRouteList.get(position).getEnd());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly; an empty list shows no rows.
        return mDetailDriverRouteList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_rv_detail_driver_route_start;
        TextView tv_rv_detail_driver_route_end;
        public MyViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so rebinding a recycled row only sets the two
            // texts.
            tv_rv_detail_driver_route_start = itemView.findViewById(R.id.tv_rv_detail_driver_route_start);
            tv_rv_detail_driver_route_end = itemView.findViewById(R.id.tv_rv_detail_driver_route_end);
        }
    }
}
