/*
 * Binds the five views of MapAddSearchActivity to its fields by resource id, and clears them
 * again. The constructor looks up each id in the given root view, casts the result and stores it
 * on the target. unbind nulls the same fields and drops the target, so a second call fails.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class MapAddSearchActivity_ViewBinding<T extends MapAddSearchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MapAddSearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing from the layout or has a different
        // view type. The quoted name is the field reported in that error.
        target.et_map_addr_search_des = Utils.findRequiredViewAsType(source, R.id.et_map_addr_search_des, "field 'et_map_addr_search_des'", EditText.class);
        target.tv_map_addr_search_city = Utils.findRequiredViewAsType(source, R.id.tv_map_addr_search_city, "field 'tv_map_addr_search_city'", TextView.class);
        target.lv_map_addr_search_info = Utils.findRequiredViewAsType(source, R.id.lv_map_addr_search_info, "field 'lv_map_addr_search_info'", ListView.class);
        target.tv_map_addr_search_cancel = Utils.findRequiredViewAsType(source, R.id.tv_map_addr_search_cancel, "field 'tv_map_addr_search_cancel'", TextView.class);
        target.rl_map_add_city = Utils.findRequiredViewAsType(source, R.id.rl_map_add_city, "field 'rl_map_add_city'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, because the bindings can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_map_addr_search_des = null;
        target.tv_map_addr_search_city = null;
        target.lv_map_addr_search_info = null;
        target.tv_map_addr_search_cancel = null;
        target.rl_map_add_city = null;

        this.target = null;
    }
}
