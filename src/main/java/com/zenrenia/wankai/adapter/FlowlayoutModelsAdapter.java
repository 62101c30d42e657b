package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrenia.wankai.bean.CarCategoryModels;

import java.util.ArrayList;
import java.util.List;

/**
 * Truck model tags of the truck picker. Each tag shows a model's name; its item is its position,
 * which the picker looks up in its own model list for the name and id.
 */
public class FlowlayoutModelsAdapter extends BaseAdapter {

    private final Context context;

    private final List<CarCategoryModels> list = new ArrayList<>();

    public FlowlayoutModelsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends the models to the tags already shown.
     */
    public void onlyAddAll(List<CarCategoryModels> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tag = convertView instanceof TextView ? (TextView) convertView : FlowlayoutAdapter.tagView(context);
        tag.setText(list.get(position).getName());
        return tag;
    }
}
