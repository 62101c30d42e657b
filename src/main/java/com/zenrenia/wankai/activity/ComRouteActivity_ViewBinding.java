/*
 * Writes the pull-to-refresh route list, title text, back button and right-hand title button of a
 * ComRouteActivity into its fields, looking each one up by id in a root view. unbind nulls them
 * all.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.R;

public class ComRouteActivity_ViewBinding<T extends ComRouteActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ComRouteActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The list is fetched as the library's PullToRefreshListView. A missing id or a view of
        // another class throws, with the quoted field text in the message.
        target.lv_com_route_info = Utils.findRequiredViewAsType(source, R.id.lv_com_route_info, "field 'lv_com_route_info'", PullToRefreshListView.class);
        target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
        target.tb_right_tv = Utils.findRequiredViewAsType(source, R.id.tb_right_tv, "field 'tb_right_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lv_com_route_info = null;
        target.tb_center_tv = null;
        target.tb_left_rl_back = null;
        target.tb_right_tv = null;

        this.target = null;
    }
}
