/*
 * ButterKnife binding for OrderManageActivity: its constructor looks up twelve views under the
 * given root and stores them in the activity's fields, and unbind clears those fields and its own
 * target reference. The ButterKnife.bind call in the activity's onCreate is what supplies the
 * activity and its content view.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class OrderManageActivity_ViewBinding<T extends OrderManageActivity> implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind uses null to detect a repeated call.
     */
    protected T target;

    @UiThread
    public OrderManageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another class, naming the field in the
        // message. A layout that drops a view therefore fails at bind time instead of later with a
        // null.
        target.vp_order_content = Utils.findRequiredViewAsType(source, R.id.vp_order_content, "field 'vp_order_content'", ViewPager.class);
        target.ll_order_tab_one = Utils.findRequiredViewAsType(source, R.id.ll_order_tab_one, "field 'll_order_tab_one'", LinearLayout.class);
        target.ll_order_tab_two = Utils.findRequiredViewAsType(source, R.id.ll_order_tab_two, "field 'll_order_tab_two'", LinearLayout.class);
        target.ll_order_tab_three = Utils.findRequiredViewAsType(source, R.id.ll_order_tab_three, "field 'll_order_tab_three'", LinearLayout.class);
        target.ll_order_tab_four = Utils.findRequiredViewAsType(source, R.id.ll_order_tab_four, "field 'll_order_tab_four'", LinearLayout.class);
        target.tv_order_tab_one = Utils.findRequiredViewAsType(source, R.id.tv_order_tab_one, "field 'tv_order_tab_one'", TextView.class);
        target.tv_order_tab_two = Utils.findRequiredViewAsType(source, R.id.tv_order_tab_two, "field 'tv_order_tab_two'", TextView.class);
        target.tv_order_tab_three = Utils.findRequiredViewAsType(source, R.id.tv_order_tab_three, "field 'tv_order_tab_three'", TextView.class);
        target.tv_order_tab_four = Utils.findRequiredViewAsType(source, R.id.tv_order_tab_four, "field 'tv_order_tab_four'", TextView.class);
        // The indicator is stored as a plain View, so findRequiredView checks only that it is
        // present, not its type.
        target.view_order_indicate_line = Utils.findRequiredView(source, R.id.view_order_indicate_line, "field 'view_order_indicate_line'");
        target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a repeated unbind; because target is nulled last, this trips only after a
        // completed unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vp_order_content = null;
        target.ll_order_tab_one = null;
        target.ll_order_tab_two = null;
        target.ll_order_tab_three = null;
        target.ll_order_tab_four = null;
        target.tv_order_tab_one = null;
        target.tv_order_tab_two = null;
        target.tv_order_tab_three = null;
        target.tv_order_tab_four = null;
        target.view_order_indicate_line = null;
        target.tb_center_tv = null;
        target.tb_left_rl_back = null;

        // Releasing the activity lets it be collected even while this binder object is still
        // referenced.
        this.target = null;
    }
}
