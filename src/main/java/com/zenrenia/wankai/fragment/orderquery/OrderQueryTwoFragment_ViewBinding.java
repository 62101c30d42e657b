/*
 * Binds four views from a fragment's inflated layout into the fragment's fields, then clears them
 * again. The constructor looks up each view by id and casts it to its field's type. Unbind must be
 * called only once, because it nulls target and a second call then throws.
 */
package com.zenrenia.wankai.fragment.orderquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.R;

public class OrderQueryTwoFragment_ViewBinding<T extends OrderQueryTwoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OrderQueryTwoFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has
        // another class; the quoted string names the field in that error.
        target.tv_order_query_two_start = Utils.findRequiredViewAsType(source, R.id.tv_order_query_two_start, "field 'tv_order_query_two_start'", TextView.class);
        target.tv_order_query_two_end = Utils.findRequiredViewAsType(source, R.id.tv_order_query_two_end, "field 'tv_order_query_two_end'", TextView.class);
        target.rl_order_query_two_search = Utils.findRequiredViewAsType(source, R.id.rl_order_query_two_search, "field 'rl_order_query_two_search'", RelativeLayout.class);
        target.lv_order_query_two_info = Utils.findRequiredViewAsType(source, R.id.lv_order_query_two_info, "field 'lv_order_query_two_info'", PullToRefreshListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_order_query_two_start = null;
        target.tv_order_query_two_end = null;
        target.rl_order_query_two_search = null;
        target.lv_order_query_two_info = null;

        // Clearing target is what lets the null check above detect a repeated unbind.
        this.target = null;
    }
}
