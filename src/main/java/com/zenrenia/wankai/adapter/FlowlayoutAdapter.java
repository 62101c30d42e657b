package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrenia.wankai.bean.CarCategoryLength;

import java.util.ArrayList;
import java.util.List;

/**
 * Truck length tags of the truck picker. Each tag shows a length in metres; its item is the
 * length text itself, which the picker takes as the chosen length.
 */
public class FlowlayoutAdapter extends BaseAdapter {

    private final Context context;

    private final List<CarCategoryLength> list = new ArrayList<>();

    public FlowlayoutAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends the lengths to the tags already shown.
     */
    public void onlyAddAll(List<CarCategoryLength> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position).getLength();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tag = convertView instanceof TextView ? (TextView) convertView : tagView(context);
        tag.setText(list.get(position).getLength() + "米");
        return tag;
    }

    /**
     * A selectable tag: grey with dark text, blue with white text once the tag layout selects it.
     */
    static TextView tagView(Context context) {
        TextView tag = new TextView(context);
        float dp = context.getResources().getDisplayMetrics().density;
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tag.setGravity(Gravity.CENTER);
        tag.setPadding((int) (14 * dp), (int) (6 * dp), (int) (14 * dp), (int) (6 * dp));
        tag.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, Color.parseColor("#333333")}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, tagShape(dp, "#2F80ED"));
        background.addState(new int[]{}, tagShape(dp, "#F2F2F2"));
        tag.setBackground(background);
        return tag;
    }

    private static GradientDrawable tagShape(float dp, String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(color));
        shape.setCornerRadius(4 * dp);
        shape.setStroke((int) Math.max(1, dp), Color.WHITE);
        return shape;
    }
}
