/*
 * Binds the views of IdentifyOneActivity for ButterKnife. The constructor, reached through
 * ButterKnife.bind, finds each view by id inside the source view and assigns it to the activity's
 * package-private field; unbind clears those fields again. Every lookup is required, so a layout
 * that lacks one of these ids, or holds it as a different widget type, fails at bind time instead
 * of leaving a null field.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class IdentifyOneActivity_ViewBinding<T extends IdentifyOneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IdentifyOneActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can reach the same activity; while it is non-null, the
    // binding counts as live.
    this.target = target;

    target.btn_identify_one_confirm = Utils.findRequiredViewAsType(source, R.id.btn_identify_one_confirm, "field 'btn_identify_one_confirm'", Button.class);
    target.et_identify_name = Utils.findRequiredViewAsType(source, R.id.et_identify_name, "field 'et_identify_name'", EditText.class);
    target.et_identify_num = Utils.findRequiredViewAsType(source, R.id.et_identify_num, "field 'et_identify_num'", EditText.class);

    target.tv_identify_img = Utils.findRequiredViewAsType(source, R.id.tv_identify_img, "field 'tv_identify_img'", TextView.class);
    target.iv_identify_img = Utils.findRequiredViewAsType(source, R.id.iv_identify_img, "field 'iv_identify_img'", ImageView.class);

    target.iv_identify_head_img = Utils.findRequiredViewAsType(source, R.id.iv_identify_head_img, "field 'iv_identify_head_img'", ImageView.class);

    target.rl_identify_img = Utils.findRequiredViewAsType(source, R.id.rl_identify_img, "field 'rl_identify_img'", RelativeLayout.class);
    target.rl_identify_head_img = Utils.findRequiredViewAsType(source, R.id.rl_identify_head_img, "field 'rl_identify_head_img'", RelativeLayout.class);

    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_identify_one_confirm = null;
    target.et_identify_name = null;
    target.et_identify_num = null;

    target.tv_identify_img = null;
    target.iv_identify_img = null;
    target.iv_identify_head_img = null;

    target.rl_identify_img = null;
    target.rl_identify_head_img = null;

    target.tb_left_rl_back = null;
    target.tb_center_tv = null;

    // Dropping the reference last lets the check above detect repeated calls, and this object no
    // longer holds the activity.
    this.target = null;
  }
}
