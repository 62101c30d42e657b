package com.zenrenia.wankai.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.zenrenia.wankai.R;

import java.util.Arrays;

/**
 * Wheel picker of one value from a list (genders or ages). 确定 passes the value shown on the wheel
 * to the OnSureListener and closes; 取消 only closes.
 */
public class CommonWheelSelectedDialog extends BaseWheelFragment implements View.OnClickListener {

    public enum Type {
        Gender, Age
    }

    private static final String[] GENDERS = {"男", "女"};

    private NumberPicker np_wheel_dialog;
    private String[] items;
    private int position;
    private String selection;

    /**
     * @param items    the values; null takes the list of the type
     * @param position the index shown first; a negative one leaves the first value (or setSelection's)
     */
    public static CommonWheelSelectedDialog newInstance(Context context, String[] items, int position, Type type) {
        CommonWheelSelectedDialog dialog = new CommonWheelSelectedDialog();
        dialog.items = items != null ? items : defaultItems(type);
        dialog.position = position;
        return dialog;
    }

    private static String[] defaultItems(Type type) {
        if (type == Type.Gender) {
            return GENDERS;
        }
        String[] ages = new String[83];
        for (int i = 0; i < ages.length; i++) {
            ages[i] = String.valueOf(i + 18);
        }
        return ages;
    }

    /**
     * Shows the given value when it is in the list; may be called before the view exists.
     */
    public void setSelection(String value) {
        selection = value;
        if (np_wheel_dialog != null) {
            applySelection();
        }
    }

    private void applySelection() {
        int index = selection == null ? -1 : Arrays.asList(items).indexOf(selection);
        if (index < 0 && position >= 0 && position < items.length) {
            index = position;
        }
        if (index >= 0) {
            np_wheel_dialog.setValue(index);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.layout_common_wheel_dialog, container);
        np_wheel_dialog = view.findViewById(R.id.np_wheel_dialog);
        np_wheel_dialog.setMinValue(0);
        np_wheel_dialog.setMaxValue(items.length - 1);
        np_wheel_dialog.setDisplayedValues(items);
        np_wheel_dialog.setWrapSelectorWheel(false);
        np_wheel_dialog.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        applySelection();
        view.findViewById(R.id.tv_wheel_dialog_sure).setOnClickListener(this);
        view.findViewById(R.id.tv_wheel_dialog_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wheel_dialog_sure:
                if (mListener != null) {
                    mListener.doSure(items[np_wheel_dialog.getValue()]);
                }
                dismiss();
                break;
            case R.id.tv_wheel_dialog_cancel:
                dismiss();
                break;
        }
    }
}
