/*
 * Holds the items of a tag picker and turns each into a selectable TextView tag. Subclasses give
 * each tag its text through label() and supply getItem() themselves, which the base adapter leaves
 * abstract, reading the same list. Items only ever arrive through onlyAddAll(), which appends and
 * tells the picker to redraw. The look of a tag depends on its selected state, so the tag layout
 * only has to select a view for it to change colour.
 */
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

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a tag picker (FlowTagLayout): one selectable text per item of its list.
 */
abstract class TagAdapter<T> extends BaseAdapter {

    private final Context context;

    /**
     * Package-visible so each subclass's getItem can read it; nothing in this class removes items,
     * so passing the same items to onlyAddAll twice shows every tag twice.
     */
    final List<T> list = new ArrayList<>();

    TagAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends the items to the tags already shown.
     */
    public void onlyAddAll(List<T> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }

    /** The text that the tag of an item shows. */
    abstract String label(T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the text is reset on a reused view, so its selected state stays whatever the tag
        // layout last set.
        TextView tag = convertView instanceof TextView ? (TextView) convertView : tagView(context);
        tag.setText(label(list.get(position)));
        return tag;
    }

    /**
     * A selectable tag: grey with dark text, blue with white text once the tag layout selects it.
     */
    private static TextView tagView(Context context) {
        TextView tag = new TextView(context);
        // Sizes below are in dp, scaled to pixels: at density 2.0 the padding is 28 px left and
        // right and 12 px top and bottom.
        float dp = context.getResources().getDisplayMetrics().density;
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tag.setGravity(Gravity.CENTER);
        tag.setPadding((int) (14 * dp), (int) (6 * dp), (int) (14 * dp), (int) (6 * dp));
        // The first state set that matches wins and the empty set matches every state, so the
        // selected entry has to come first or tags would never turn white.
        tag.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, Color.parseColor("#333333")}));
        StateListDrawable background = new StateListDrawable();
        // The same first-match order holds here: swapping these two lines would leave a selected
        // tag grey.
        background.addState(new int[]{android.R.attr.state_selected}, tagShape(dp, "#2F80ED"));
        background.addState(new int[]{}, tagShape(dp, "#F2F2F2"));
        tag.setBackground(background);
        return tag;
    }

    private static GradientDrawable tagShape(float dp, String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(color));
        shape.setCornerRadius(4 * dp);
        // The border is at least 1 px: at density 0.75 it is 1, and at density 3.0 it is 3.
        shape.setStroke((int) Math.max(1, dp), Color.WHITE);
        return shape;
    }
}
