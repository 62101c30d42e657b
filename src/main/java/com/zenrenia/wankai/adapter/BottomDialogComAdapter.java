package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrenia.wankai.bean.PaymentWays;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment method tags of the payment picker. Each tag shows a method; its item is that text,
 * which the picker hands on as the chosen payment.
 */
public class BottomDialogComAdapter extends BaseAdapter {

    private final Context context;

    private final List<PaymentWays> list = new ArrayList<>();

    public BottomDialogComAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends the methods to the tags already shown.
     */
    public void onlyAddAll(List<PaymentWays> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position).getName();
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
