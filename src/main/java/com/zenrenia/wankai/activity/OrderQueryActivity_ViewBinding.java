/*
 * Connects OrderQueryActivity's annotated view fields to the views of its layout and disconnects
 * them again. The constructor fills each field from source by id, and unbind sets them all back to
 * null. A null target marks that unbind has already run, so a binding can be unbound only once.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.R;

public class OrderQueryActivity_ViewBinding<T extends OrderQueryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderQueryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.rg_tab_menu = Utils.findRequiredViewAsType(source, R.id.rg_tab_menu, "field 'rg_tab_menu'", RadioGroup.class);
    target.lv_order_query_info = Utils.findRequiredViewAsType(source, R.id.lv_order_query_info, "field 'lv_order_query_info'", PullToRefreshListView.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.rl_order_query_search = Utils.findRequiredViewAsType(source, R.id.rl_order_query_search, "field 'rl_order_query_search'", RelativeLayout.class);
    target.iv_order_query_no_data = Utils.findRequiredViewAsType(source, R.id.iv_order_query_no_data, "field 'iv_order_query_no_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call stops here with an exception rather than clearing an already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rg_tab_menu = null;
    target.lv_order_query_info = null;
    target.tb_center_tv = null;
    target.tb_left_rl_back = null;
    target.rl_order_query_search = null;
    target.iv_order_query_no_data = null;

    // Dropping target also means this binding no longer holds the activity.
    this.target = null;
  }
}
