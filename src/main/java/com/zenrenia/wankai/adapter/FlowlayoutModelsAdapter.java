package com.zenrenia.wankai.adapter;

import android.content.Context;

import com.zenrenia.wankai.bean.CarCategoryModels;

/**
 * Truck model tags of the truck picker. Each tag shows a model's name; its item is its position,
 * which the picker looks up in its own model list for the name and id.
 */
public class FlowlayoutModelsAdapter extends TagAdapter<CarCategoryModels> {

    public FlowlayoutModelsAdapter(Context context) {
        super(context);
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    String label(CarCategoryModels item) {
        return item.getName();
    }
}
