package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrenia.wankai.bean.CarCategoryModels;

import java.util.ArrayList;

/**
 * The truck model grid of the truck search menu: "不限" first, then each model's name of the
 * caller's list. It reads the caller's list, which is filled when the models arrive.
 */
public class ConstellationAdapter extends BaseAdapter {

    private final Context context;

    private final ArrayList<CarCategoryModels> list;

    public ConstellationAdapter(Context context, ArrayList<CarCategoryModels> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? ListDropDownAdapter.ANY : list.get(position - 1).getName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item = convertView instanceof TextView ? (TextView) convertView : ListDropDownAdapter.gridItemView(context);
        item.setText(position == 0 ? ListDropDownAdapter.ANY : list.get(position - 1).getName());
        return item;
    }
}
