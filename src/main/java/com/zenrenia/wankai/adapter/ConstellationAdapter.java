package com.zenrenia.wankai.adapter;

import android.content.Context;

import com.zenrenia.wankai.bean.CarCategoryModels;

import java.util.ArrayList;

/**
 * The truck model grid of the truck search menu: each model's name of the caller's list.
 */
public class ConstellationAdapter extends MenuGridAdapter<CarCategoryModels> {

    public ConstellationAdapter(Context context, ArrayList<CarCategoryModels> list) {
        super(context, list);
    }

    @Override
    String value(CarCategoryModels item) {
        return item.getName();
    }
}
