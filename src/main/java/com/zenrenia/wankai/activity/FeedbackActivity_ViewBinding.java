/*
 * Connects the five view fields of a FeedbackActivity to their views in the given source by id,
 * and unbind releases them. The constructor fills every field. unbind nulls those fields and drops
 * the target, so a binding can be cleared only once.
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

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // type.
    target.et_feedback_content = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'et_feedback_content'", EditText.class);
    target.btn_feedback_confirm = Utils.findRequiredViewAsType(source, R.id.btn_feedback_confirm, "field 'btn_feedback_confirm'", Button.class);
    target.tv_feedback_limit = Utils.findRequiredViewAsType(source, R.id.tv_feedback_limit, "field 'tv_feedback_limit'", TextView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references keeps the activity from holding views after the screen is torn
    // down.
    target.et_feedback_content = null;
    target.btn_feedback_confirm = null;
    target.tv_feedback_limit = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;

    this.target = null;
  }
}
