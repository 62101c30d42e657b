/*
 * Connects the three annotated view fields of OrderQuerySearchActivity to views found by id in
 * source, and unbind sets them back to null. A null target marks a binding that is already
 * unbound, and a second unbind throws.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class OrderQuerySearchActivity_ViewBinding<T extends OrderQuerySearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderQuerySearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.rg_tab_menu = Utils.findRequiredViewAsType(source, R.id.rg_tab_menu, "field 'rg_tab_menu'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a repeated unbind, because the previous call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.rg_tab_menu = null;

    this.target = null;
  }
}
