package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A grid of the truck search menu: "不限" first, then one cell per item of the caller's list. It
 * reads the caller's list, which is filled when the items arrive.
 */
abstract class MenuGridAdapter<T> extends BaseAdapter {

    private static final String ANY = "不限";

    private final Context context;

    private final List<T> list;

    MenuGridAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** The value of an item, which the menu takes as the pick. */
    abstract String value(T item);

    /** The text of an item's cell. */
    String label(T item) {
        return value(item);
    }

    @Override
    public int getCount() {
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? ANY : value(list.get(position - 1));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item = convertView instanceof TextView ? (TextView) convertView : gridItemView(context);
        item.setText(position == 0 ? ANY : label(list.get(position - 1)));
        return item;
    }

    /**
     * One cell of a menu grid: dark text in a white box with a grey border.
     */
    private static TextView gridItemView(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        TextView item = new TextView(context);
        item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (36 * dp)));
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.setTextColor(Color.parseColor("#333333"));
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.WHITE);
        box.setCornerRadius(4 * dp);
        box.setStroke((int) Math.max(1, dp), Color.parseColor("#CCCCCC"));
        item.setBackground(box);
        return item;
    }
}
