package com.zenrenia.wankai.adapter;

import android.content.Context;

import com.zenrenia.wankai.bean.PaymentWays;

/**
 * Payment method tags of the payment picker. Each tag shows a method; its item is that text,
 * which the picker hands on as the chosen payment.
 */
public class BottomDialogComAdapter extends TagAdapter<PaymentWays> {

    public BottomDialogComAdapter(Context context) {
        super(context);
    }

    @Override
    public Object getItem(int position) {
        return list.get(position).getName();
    }

    @Override
    String label(PaymentWays item) {
        return item.getName();
    }
}
