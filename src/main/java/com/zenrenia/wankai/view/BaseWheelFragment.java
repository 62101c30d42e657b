package com.zenrenia.wankai.view;

import android.support.v4.app.DialogFragment;

/**
 * Base of the wheel pickers: holds the listener that gets the picked value.
 */
public abstract class BaseWheelFragment extends DialogFragment {

    public OnSureListener mListener;

    public void setOnSureListener(OnSureListener listener) {
        this.mListener = listener;
    }

    public interface OnSureListener {
        void doSure(String value);
    }
}
