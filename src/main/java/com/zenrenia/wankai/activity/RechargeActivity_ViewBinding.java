/*
 * Connects the five annotated view fields of RechargeActivity to views found by id in source, and
 * unbind clears them again. The confirm button is looked up as a TextView, matching its field's
 * type. A null target marks that unbind has already run, and a second call throws.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tb_right_tv = Utils.findRequiredViewAsType(source, R.id.tb_right_tv, "field 'tb_right_tv'", TextView.class);
    target.btn_recharge_confirm = Utils.findRequiredViewAsType(source, R.id.btn_recharge_confirm, "field 'btn_recharge_confirm'", TextView.class);
    target.et_recharge_money = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'et_recharge_money'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a repeated unbind, because the previous call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tb_right_tv = null;
    target.btn_recharge_confirm = null;
    target.et_recharge_money = null;

    // Clearing target makes any later unbind fail at the null check above.
    this.target = null;
  }
}
