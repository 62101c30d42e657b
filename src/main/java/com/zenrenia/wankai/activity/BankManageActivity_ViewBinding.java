package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

/**
 * Binding for BankManageActivity. Each lookup throws if its id is missing from the source view or
 * is bound to a different view class.
 */
public class BankManageActivity_ViewBinding<T extends BankManageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BankManageActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rl_bank_manage_add = Utils.findRequiredViewAsType(source, R.id.rl_bank_manage_add, "field 'rl_bank_manage_add'", RelativeLayout.class);
        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
        target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
        target.rv_bank_manage_list = Utils.findRequiredViewAsType(source, R.id.rv_bank_manage_list, "field 'rv_bank_manage_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here. Otherwise every field is nulled and the target is dropped,
        // so no view is held after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_bank_manage_add = null;
        target.tb_left_rl_back = null;
        target.tb_center_tv = null;
        target.rv_bank_manage_list = null;

        this.target = null;
    }
}
