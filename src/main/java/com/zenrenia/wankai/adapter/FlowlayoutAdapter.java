package com.zenrenia.wankai.adapter;

import android.content.Context;

import com.zenrenia.wankai.bean.CarCategoryLength;

/**
 * Truck length tags of the truck picker. Each tag shows a length in metres; its item is the
 * length text itself, which the picker takes as the chosen length.
 */
public class FlowlayoutAdapter extends TagAdapter<CarCategoryLength> {

    public FlowlayoutAdapter(Context context) {
        super(context);
    }

    @Override
    public Object getItem(int position) {
        return list.get(position).getLength();
    }

    @Override
    String label(CarCategoryLength item) {
        return item.getLength() + "米";
    }
}
