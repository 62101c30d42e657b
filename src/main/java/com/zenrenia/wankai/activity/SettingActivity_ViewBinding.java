/*
 * Fills SettingActivity's five view fields from a root view and later clears them. The stored
 * target links the two steps, so unbind works once and only after construction.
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

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID, or a view of another class, throws with the field
    // name in the message.
    target.rl_set_login_psw = Utils.findRequiredViewAsType(source, R.id.rl_set_login_psw, "field 'rl_set_login_psw'", RelativeLayout.class);
    target.rl_set_pay_psw = Utils.findRequiredViewAsType(source, R.id.rl_set_pay_psw, "field 'rl_set_pay_psw'", RelativeLayout.class);
    target.btn_set_exit = Utils.findRequiredViewAsType(source, R.id.btn_set_exit, "field 'btn_set_exit'", Button.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target was cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_set_login_psw = null;
    target.rl_set_pay_psw = null;
    target.btn_set_exit = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;

    // Cleared last, so the check above catches any later call.
    this.target = null;
  }
}
