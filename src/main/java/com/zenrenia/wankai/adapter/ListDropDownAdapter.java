package com.zenrenia.wankai.adapter;

import android.content.Context;

import com.zenrenia.wankai.bean.CarCategoryLength;

import java.util.ArrayList;

/**
 * The truck length grid of the truck search menu: each length of the caller's list in metres; the
 * pick is the length text itself.
 */
public class ListDropDownAdapter extends MenuGridAdapter<CarCategoryLength> {

    public ListDropDownAdapter(Context context, ArrayList<CarCategoryLength> list) {
        super(context, list);
    }

    @Override
    String value(CarCategoryLength item) {
        return item.getLength();
    }

    @Override
    String label(CarCategoryLength item) {
        return item.getLength() + "米";
    }
}
