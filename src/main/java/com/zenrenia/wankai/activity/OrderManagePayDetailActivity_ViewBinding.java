/*
 * Connects the pay-detail activity's thirteen annotated fields to the views of a layout and
 * releases them again. The constructor finds each id in source and checks that it is a TextView,
 * or a RelativeLayout for the back button, before assigning it to target. unbind nulls all
 * thirteen fields and then the target, so a second call throws.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class OrderManagePayDetailActivity_ViewBinding<T extends OrderManagePayDetailActivity> implements Unbinder {
  /**
   * Null once unbind has run; the guard in unbind tests this.
   */
  protected T target;

  /**
   * findRequiredViewAsType fails with the quoted field description when an id is missing or its
   * view is of another class.
   */
  @UiThread
  public OrderManagePayDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups are independent of each other, so the order in which the fields are bound has no
    // effect.
    target.tv_order_manage_pay_detial_release = Utils.findRequiredViewAsType(source, R.id.tv_order_manage_pay_detial_release, "field 'tv_order_manage_pay_detial_release'", TextView.class);
    target.tv_order_one_details_start = Utils.findRequiredViewAsType(source, R.id.tv_order_one_details_start, "field 'tv_order_one_details_start'", TextView.class);
    target.tv_order_one_details_end = Utils.findRequiredViewAsType(source, R.id.tv_order_one_details_end, "field 'tv_order_one_details_end'", TextView.class);
    target.tv_order_details_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_order_details_goods_name, "field 'tv_order_details_goods_name'", TextView.class);
    target.tv_order_details_weight = Utils.findRequiredViewAsType(source, R.id.tv_order_details_weight, "field 'tv_order_details_weight'", TextView.class);
    target.tv_order_details_ways = Utils.findRequiredViewAsType(source, R.id.tv_order_details_ways, "field 'tv_order_details_ways'", TextView.class);
    target.tv_order_details_model = Utils.findRequiredViewAsType(source, R.id.tv_order_details_model, "field 'tv_order_details_model'", TextView.class);
    target.tv_order_details_fee = Utils.findRequiredViewAsType(source, R.id.tv_order_details_fee, "field 'tv_order_details_fee'", TextView.class);
    target.tv_order_details_pay_ways = Utils.findRequiredViewAsType(source, R.id.tv_order_details_pay_ways, "field 'tv_order_details_pay_ways'", TextView.class);
    target.tv_order_details_time = Utils.findRequiredViewAsType(source, R.id.tv_order_details_time, "field 'tv_order_details_time'", TextView.class);
    target.tv_order_details_remark = Utils.findRequiredViewAsType(source, R.id.tv_order_details_remark, "field 'tv_order_details_remark'", TextView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling drops the activity's references to the layout's views after release.
    target.tv_order_manage_pay_detial_release = null;
    target.tv_order_one_details_start = null;
    target.tv_order_one_details_end = null;
    target.tv_order_details_goods_name = null;
    target.tv_order_details_weight = null;
    target.tv_order_details_ways = null;
    target.tv_order_details_model = null;
    target.tv_order_details_fee = null;
    target.tv_order_details_pay_ways = null;
    target.tv_order_details_time = null;
    target.tv_order_details_remark = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
