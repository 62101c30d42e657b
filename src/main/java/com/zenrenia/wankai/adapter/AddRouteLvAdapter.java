/*
 * Drives a ListView of route stops whose row count is held in passRoute, and lets the user raise
 * that count. getView labels each row with its 1-based stop number. It shows the top section only
 * on the first row and the bottom section only on the last, so the bottom section acts as the
 * add-stop control. Clicking it increments passRoute and calls notifyDataSetChanged, which makes
 * the list ask for one more row.
 */
package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrenia.wankai.R;

public class AddRouteLvAdapter extends BaseAdapter{
    public Context mContext;
    public int passRoute;

    public AddRouteLvAdapter(Context context, int passRoute) {
        this.mContext = context;
        this.passRoute = passRoute;
    }

    @Override
    public int getCount() {
        // passRoute is the only source of the row count, so changing it and then notifying the
        // adapter is how rows get added.
        return passRoute;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when a
        // new row is inflated.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_lv_add_route_item, null);
            holder = new ViewHolder();
            holder.rl_lv_add_route_top = convertView.findViewById(R.id.rl_lv_add_route_top);
            holder.rl_lv_add_route_bottom = convertView.findViewById(R.id.rl_lv_add_route_bottom);
            holder.et_lv_add_route_pass = convertView.findViewById(R.id.et_lv_add_route_pass);
            holder.tv_lv_add_route_pass = convertView.findViewById(R.id.tv_lv_add_route_pass);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_lv_add_route_pass.setText("第"+(position+1)+"站");
        // A single row is both first and last, so it shows both sections. With passRoute 3, row 0
        // shows top, row 2 shows bottom and row 1 shows neither.
        if (passRoute == 1) {
            holder.rl_lv_add_route_top.setVisibility(View.VISIBLE);
            holder.rl_lv_add_route_bottom.setVisibility(View.VISIBLE);
        } else {
            if (position == 0) {
                holder.rl_lv_add_route_top.setVisibility(View.VISIBLE);
                holder.rl_lv_add_route_bottom.setVisibility(View.GONE);
            } else {
                if (position == passRoute - 1) {
                    holder.rl_lv_add_route_top.setVisibility(View.GONE);
                    holder.rl_lv_add_route_bottom.setVisibility(View.VISIBLE);
                } else {
                    holder.rl_lv_add_route_top.setVisibility(View.GONE);
                    holder.rl_lv_add_route_bottom.setVisibility(View.GONE);
                }
            }
        }
        //添加经停站
        holder.rl_lv_add_route_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passRoute++;
                AddRouteLvAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public RelativeLayout rl_lv_add_route_top;
        public RelativeLayout rl_lv_add_route_bottom;
        public TextView tv_lv_add_route_pass;
        public EditText et_lv_add_route_pass;
    }
}
