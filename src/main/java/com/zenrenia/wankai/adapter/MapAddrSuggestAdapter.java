/*
 * Shows address suggestions in a ListView, one row per MapSuggest, with the description always set
 * and the location line shown only when that suggestion has one. Rows are reused through a
 * ViewHolder kept in each row's tag. The list handed to the constructor is used directly as the
 * data source.
 */
package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.bean.MapSuggest;

import java.util.ArrayList;

public class MapAddrSuggestAdapter extends BaseAdapter {

    /**
     * Backing data; getCount reads its size, so it must be set before the list asks for rows.
     */
    public ArrayList<MapSuggest> mapAddrSuggestList;
    public Context context;

    public MapAddrSuggestAdapter(Context context, ArrayList<MapSuggest> mapAddSuggestList) {
        this.context = context;
        this.mapAddrSuggestList = mapAddSuggestList;
    }

    @Override
    public int getCount() {
        return mapAddrSuggestList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number, not the MapSuggest; look items up in mapAddrSuggestList
        // instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_lv_map_addr_search_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Visibility is set in both branches because a recycled row may still be hidden from an
        // earlier suggestion; TextUtils.isEmpty treats null and "" alike, so either one hides the
        // location line.
        if (TextUtils.isEmpty(mapAddrSuggestList.get(position).getLoc())) {
            viewHolder.tv_lv_map_addr_search_loc.setVisibility(View.GONE);
        } else {
            viewHolder.tv_lv_map_addr_search_loc.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_lv_map_addr_search_des.setText(mapAddrSuggestList.get(position).getDes());
        // Location text is set even when the line is hidden, so the view never keeps a previous
        // row's location.
        viewHolder.tv_lv_map_addr_search_loc.setText(mapAddrSuggestList.get(position).getLoc());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_lv_map_addr_search_des)
        TextView tv_lv_map_addr_search_des;
        @BindView(R.id.tv_lv_map_addr_search_loc)
        TextView tv_lv_map_addr_search_loc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
