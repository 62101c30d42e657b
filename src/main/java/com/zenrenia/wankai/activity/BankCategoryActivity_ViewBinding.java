/*
 * Looks up the back button, title text and bank list of a BankCategoryActivity by id in a root
 * view and writes them into its fields. unbind nulls those fields and the target, and a second
 * unbind throws.
 */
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

public class BankCategoryActivity_ViewBinding<T extends BankCategoryActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BankCategoryActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another class throws, with the quoted field text in the
        // message.
        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
        target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
        target.rv_bank_category_list = Utils.findRequiredViewAsType(source, R.id.rv_bank_category_list, "field 'rv_bank_category_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tb_left_rl_back = null;
        target.tb_center_tv = null;
        target.rv_bank_category_list = null;

        this.target = null;
    }
}
