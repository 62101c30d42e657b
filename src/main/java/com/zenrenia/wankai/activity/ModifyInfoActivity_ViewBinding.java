/*
 * Connects the twelve view fields of ModifyInfoActivity to views in its layout and clears them
 * again. The constructor looks up each id under source with Utils.findRequiredViewAsType, which
 * throws if a view is missing or of another type. So a layout change that drops an id fails at
 * bind time rather than later in onCreate. unbind nulls the same fields and then the target, so it
 * can run only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ModifyInfoActivity_ViewBinding<T extends ModifyInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ModifyInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_modify_info_head_img = Utils.findRequiredViewAsType(source, R.id.iv_modify_info_head_img, "field 'iv_modify_info_head_img'", CircleImageView.class);
    target.rl_modify_info_nickname = Utils.findRequiredViewAsType(source, R.id.rl_modify_info_nickname, "field 'rl_modify_info_nickname'", RelativeLayout.class);
    target.tv_modify_nickname = Utils.findRequiredViewAsType(source, R.id.tv_modify_nickname, "field 'tv_modify_nickname'", TextView.class);
    target.rl_modify_info_sign = Utils.findRequiredViewAsType(source, R.id.rl_modify_info_sign, "field 'rl_modify_info_sign'", RelativeLayout.class);
    target.tv_modify_sign = Utils.findRequiredViewAsType(source, R.id.tv_modify_sign, "field 'tv_modify_sign'", TextView.class);
    target.tv_modify_sex = Utils.findRequiredViewAsType(source, R.id.tv_modify_sex, "field 'tv_modify_sex'", TextView.class);
    target.rl_modify_info_sex = Utils.findRequiredViewAsType(source, R.id.rl_modify_info_sex, "field 'rl_modify_info_sex'", RelativeLayout.class);
    target.tv_modify_age = Utils.findRequiredViewAsType(source, R.id.tv_modify_age, "field 'tv_modify_age'", TextView.class);
    target.rl_modify_info_age = Utils.findRequiredViewAsType(source, R.id.rl_modify_info_age, "field 'rl_modify_info_age'", RelativeLayout.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_right_tv = Utils.findRequiredViewAsType(source, R.id.tb_right_tv, "field 'tb_right_tv'", TextView.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_modify_info_head_img = null;
    target.rl_modify_info_nickname = null;
    target.tv_modify_nickname = null;
    target.rl_modify_info_sign = null;
    target.tv_modify_sign = null;
    target.tv_modify_sex = null;
    target.rl_modify_info_sex = null;
    target.tv_modify_age = null;
    target.rl_modify_info_age = null;
    target.tb_left_rl_back = null;
    target.tb_right_tv = null;
    target.tb_center_tv = null;

    // Clearing target last lets the null check above detect a repeated call.
    this.target = null;
  }
}
