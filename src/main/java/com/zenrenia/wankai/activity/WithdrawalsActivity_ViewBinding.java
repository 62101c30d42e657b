/*
 * Connects the six view fields of WithdrawalsActivity to the views in its layout, and later
 * detaches them. The constructor looks up each view by resource id inside the given source view
 * and stores it, typed, in the matching field of the target. unbind may run only once after that:
 * it nulls those fields and drops the target.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class WithdrawalsActivity_ViewBinding<T extends WithdrawalsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawalsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found in source or if the view is not of the given
    // class. The quoted string names the field in that error message.
    target.ll_withdrawals_bank = Utils.findRequiredViewAsType(source, R.id.ll_withdrawals_bank, "field 'll_withdrawals_bank'", LinearLayout.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tv_withdrawals_bank = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_bank, "field 'tv_withdrawals_bank'", TextView.class);
    target.btn_recharge_confirm = Utils.findRequiredViewAsType(source, R.id.btn_recharge_confirm, "field 'btn_recharge_confirm'", Button.class);
    target.et_withdrawals_money = Utils.findRequiredViewAsType(source, R.id.et_withdrawals_money, "field 'et_withdrawals_money'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_withdrawals_bank = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tv_withdrawals_bank = null;
    target.btn_recharge_confirm = null;
    target.et_withdrawals_money = null;

    this.target = null;
  }
}
