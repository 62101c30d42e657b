/*
 * Fills the view fields of an AddRouteActivity from a root view and later empties them again. The
 * constructor looks up each of seven views by its id in the given source and writes it straight
 * into the target's field. unbind sets the same fields back to null and drops the target, so it
 * can run only once per binding.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class AddRouteActivity_ViewBinding<T extends AddRouteActivity> implements Unbinder {
    /**
     * The activity whose fields were filled. It becomes null after unbind, which is how a second
     * unbind call is detected.
     */
    protected T target;

    @UiThread
    public AddRouteActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted text names the field in the message.
        target.btn_add_route_comfirm = Utils.findRequiredViewAsType(source, R.id.btn_add_route_comfirm, "field 'btn_add_route_comfirm'", Button.class);
        target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
        target.tv_add_route_start_left = Utils.findRequiredViewAsType(source, R.id.tv_add_route_start_left, "field 'tv_add_route_start_left'", TextView.class);
        target.tv_add_route_start_rgiht = Utils.findRequiredViewAsType(source, R.id.tv_add_route_start_rgiht, "field 'tv_add_route_start_rgiht'", TextView.class);
        target.tv_add_route_end_left = Utils.findRequiredViewAsType(source, R.id.tv_add_route_end_left, "field 'tv_add_route_end_left'", TextView.class);
        target.tv_add_route_end_rgiht = Utils.findRequiredViewAsType(source, R.id.tv_add_route_end_rgiht, "field 'tv_add_route_end_rgiht'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field after unbind means the activity no longer holds views from the
        // layout it was bound to.
        target.btn_add_route_comfirm = null;
        target.tb_center_tv = null;
        target.tb_left_rl_back = null;
        target.tv_add_route_start_left = null;
        target.tv_add_route_start_rgiht = null;
        target.tv_add_route_end_left = null;
        target.tv_add_route_end_rgiht = null;

        this.target = null;
    }
}
