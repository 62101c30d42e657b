/*
 * Fills the fourteen view fields of a SettingPswActivity from a root view and later clears them.
 * The constructor and unbind share the stored target: the constructor assigns each field by
 * looking up its ID, and unbind nulls the same fields and then the target. So unbind works once,
 * and only after construction. Both form groups are bound whichever one the activity later shows,
 * so the layout must contain all of them.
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

public class SettingPswActivity_ViewBinding<T extends SettingPswActivity> implements Unbinder {
  /**
   * Activity being filled; it stays set until unbind clears it, and the null check there relies on
   * this.
   */
  protected T target;

  /**
   * Runs on the UI thread. source is searched for each ID in field order. The first missing or
   * mismatched view throws with the field name in its message, and the fields before it stay
   * assigned.
   */
  @UiThread
  public SettingPswActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    // These lookups require EditText views, since the activity reads getText from them when a
    // submit button is pressed.
    target.et_set_pay_psw = Utils.findRequiredViewAsType(source, R.id.et_set_pay_psw, "field 'et_set_pay_psw'", EditText.class);
    target.et_set_pay_psw_again = Utils.findRequiredViewAsType(source, R.id.et_set_pay_psw_again, "field 'et_set_pay_psw_again'", EditText.class);
    target.btn_set_pay_psw = Utils.findRequiredViewAsType(source, R.id.btn_set_pay_psw, "field 'btn_set_pay_psw'", Button.class);
    target.et_set_pay_psw_old = Utils.findRequiredViewAsType(source, R.id.et_set_pay_psw_old, "field 'et_set_pay_psw_old'", EditText.class);
    target.et_set_pay_psw_new = Utils.findRequiredViewAsType(source, R.id.et_set_pay_psw_new, "field 'et_set_pay_psw_new'", EditText.class);
    target.et_set_pay_psw_new_again = Utils.findRequiredViewAsType(source, R.id.et_set_pay_psw_new_again, "field 'et_set_pay_psw_new_again'", EditText.class);
    target.btn_set_pay_psw_new = Utils.findRequiredViewAsType(source, R.id.btn_set_pay_psw_new, "field 'btn_set_pay_psw_new'", Button.class);
    // The container layouts are bound apart from their text fields because the activity toggles
    // visibility on the containers, not on the fields inside them.
    target.ll_setting_pay_psw = Utils.findRequiredViewAsType(source, R.id.ll_setting_pay_psw, "field 'll_setting_pay_psw'", LinearLayout.class);
    target.ll_setting_pay_psw_again = Utils.findRequiredViewAsType(source, R.id.ll_setting_pay_psw_again, "field 'll_setting_pay_psw_again'", LinearLayout.class);
    target.ll_setting_pay_psw_old = Utils.findRequiredViewAsType(source, R.id.ll_setting_pay_psw_old, "field 'll_setting_pay_psw_old'", LinearLayout.class);
    target.ll_setting_pay_psw_new = Utils.findRequiredViewAsType(source, R.id.ll_setting_pay_psw_new, "field 'll_setting_pay_psw_new'", LinearLayout.class);
    target.ll_setting_pay_psw_new_again = Utils.findRequiredViewAsType(source, R.id.ll_setting_pay_psw_new_again, "field 'll_setting_pay_psw_new_again'", LinearLayout.class);
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on, the activity's view fields are null, so code in the activity must not use them
    // after unbinding.
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.et_set_pay_psw = null;
    target.et_set_pay_psw_again = null;
    target.btn_set_pay_psw = null;
    target.et_set_pay_psw_old = null;
    target.et_set_pay_psw_new = null;
    target.et_set_pay_psw_new_again = null;
    target.btn_set_pay_psw_new = null;
    target.ll_setting_pay_psw = null;
    target.ll_setting_pay_psw_again = null;
    target.ll_setting_pay_psw_old = null;
    target.ll_setting_pay_psw_new = null;
    target.ll_setting_pay_psw_new_again = null;

    // Clearing the target last releases the activity and makes the null check above fire on
    // another call.
    this.target = null;
  }
}
