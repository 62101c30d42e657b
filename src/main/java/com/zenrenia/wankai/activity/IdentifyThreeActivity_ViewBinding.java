/*
 * Binds the views of IdentifyThreeActivity for ButterKnife. The constructor looks up the five
 * views by id inside the source view; each lookup is required and type-checked, so a missing or
 * mismatched view fails at bind time. unbind sets those fields back to null.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class IdentifyThreeActivity_ViewBinding<T extends IdentifyThreeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IdentifyThreeActivity_ViewBinding(T target, View source) {
    // Kept so that unbind can reach and clear the same activity's fields.
    this.target = target;

    target.rl_identify_license_img = Utils.findRequiredViewAsType(source, R.id.rl_identify_license_img, "field 'rl_identify_license_img'", RelativeLayout.class);
    target.iv_identify_license_img = Utils.findRequiredViewAsType(source, R.id.iv_identify_license_img, "field 'iv_identify_license_img'", ImageView.class);
    target.btn_identify_three = Utils.findRequiredViewAsType(source, R.id.btn_identify_three, "field 'btn_identify_three'", Button.class);

    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rl_identify_license_img = null;
    target.iv_identify_license_img = null;
    target.btn_identify_three = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;

    // Cleared last so the check above can detect a repeated unbind.
    this.target = null;
  }
}
