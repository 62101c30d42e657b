/*
 * Connects the activity's view fields to the views in its layout and clears them again. The
 * constructor looks up each of the six views by id in source and assigns it, cast to the field's
 * type, into the matching package-visible field of target; findRequiredViewAsType fails when a
 * view is absent or of another type. unbind sets all six fields to null and then drops the target.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class IdentifyTwoActivity_ViewBinding<T extends IdentifyTwoActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public IdentifyTwoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_identify_two = Utils.findRequiredViewAsType(source, R.id.btn_identify_two, "field 'btn_identify_two'", Button.class);
    target.tv_identify_two_city = Utils.findRequiredViewAsType(source, R.id.tv_identify_two_city, "field 'tv_identify_two_city'", TextView.class);
    target.et_identify_two_addr = Utils.findRequiredViewAsType(source, R.id.et_identify_two_addr, "field 'et_identify_two_addr'", EditText.class);
    target.et_identify_two_nick = Utils.findRequiredViewAsType(source, R.id.et_identify_two_nick, "field 'et_identify_two_nick'", EditText.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_identify_two = null;
    target.tv_identify_two_city = null;
    target.et_identify_two_addr = null;
    target.et_identify_two_nick = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;

    this.target = null;
  }
}
