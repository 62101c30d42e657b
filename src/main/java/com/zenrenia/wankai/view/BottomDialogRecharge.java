package com.zenrenia.wankai.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrenia.wankai.R;

/**
 * Bottom sheet of the recharge screen listing the payment ways. The app holds no payment code, so
 * the sheet only shows them; cancel closes it.
 */
public class BottomDialogRecharge extends BottomSheetDialogFragment implements View.OnClickListener {

    public static BottomDialogRecharge newInstance() {
        return new BottomDialogRecharge();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_bottom_dialog_recharge, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_bottom_dialog_recharge_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bottom_dialog_recharge_cancel:
                dismiss();
                break;
        }
    }
}
