/*
 * Connects each view field of an EvaluateActivity to its view in the given source by resource id,
 * and later releases those references. The constructor looks up all sixteen views at once. unbind
 * nulls the same fields and then drops the target, so a binding can be cleared only once.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The generic target type lets the same binding serve subclasses of EvaluateActivity.
 */
public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public EvaluateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted field name goes into that error message.
    target.btn_eval_confirm = Utils.findRequiredViewAsType(source, R.id.btn_eval_confirm, "field 'btn_eval_confirm'", Button.class);
    target.rb_eval_star = Utils.findRequiredViewAsType(source, R.id.rb_eval_star, "field 'rb_eval_star'", RatingBar.class);
    target.et_eval_content = Utils.findRequiredViewAsType(source, R.id.et_eval_content, "field 'et_eval_content'", EditText.class);
    target.cb_eval_one = Utils.findRequiredViewAsType(source, R.id.cb_eval_one, "field 'cb_eval_one'", CheckBox.class);
    target.cb_eval_two = Utils.findRequiredViewAsType(source, R.id.cb_eval_two, "field 'cb_eval_two'", CheckBox.class);
    target.cb_eval_three = Utils.findRequiredViewAsType(source, R.id.cb_eval_three, "field 'cb_eval_three'", CheckBox.class);
    target.cb_eval_four = Utils.findRequiredViewAsType(source, R.id.cb_eval_four, "field 'cb_eval_four'", CheckBox.class);
    target.tv_eval_one = Utils.findRequiredViewAsType(source, R.id.tv_eval_one, "field 'tv_eval_one'", TextView.class);
    target.tv_eval_two = Utils.findRequiredViewAsType(source, R.id.tv_eval_two, "field 'tv_eval_two'", TextView.class);
    target.tv_eval_three = Utils.findRequiredViewAsType(source, R.id.tv_eval_three, "field 'tv_eval_three'", TextView.class);
    target.tv_eval_four = Utils.findRequiredViewAsType(source, R.id.tv_eval_four, "field 'tv_eval_four'", TextView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tv_eval_name = Utils.findRequiredViewAsType(source, R.id.tv_eval_name, "field 'tv_eval_name'", TextView.class);
    target.iv_eval_img = Utils.findRequiredViewAsType(source, R.id.iv_eval_img, "field 'iv_eval_img'", CircleImageView.class);
    target.ratingbar_goods_detail_attitude = Utils.findRequiredViewAsType(source, R.id.ratingbar_goods_detail_attitude, "field 'ratingbar_goods_detail_attitude'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after the screen is torn down.
    target.btn_eval_confirm = null;
    target.rb_eval_star = null;
    target.et_eval_content = null;
    target.cb_eval_one = null;
    target.cb_eval_two = null;
    target.cb_eval_three = null;
    target.cb_eval_four = null;
    target.tv_eval_one = null;
    target.tv_eval_two = null;
    target.tv_eval_three = null;
    target.tv_eval_four = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tv_eval_name = null;
    target.iv_eval_img = null;
    target.ratingbar_goods_detail_attitude = null;

    // Clearing the target is what makes any later unbind call throw.
    this.target = null;
  }
}
