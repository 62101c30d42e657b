/*
 * Connects the seven view fields of a HelpCenterActivity to their views in the given source by id,
 * and unbind releases them. The constructor fills every field. unbind nulls the same fields and
 * then the target, so a binding can be cleared only once.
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

public class HelpCenterActivity_ViewBinding<T extends HelpCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HelpCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if any row id is missing from the layout or the view has
    // another type. A failed lookup therefore stops construction at the first bad field.
    target.rl_help_cen_com_pro = Utils.findRequiredViewAsType(source, R.id.rl_help_cen_com_pro, "field 'rl_help_cen_com_pro'", RelativeLayout.class);
    target.rl_help_cen_about = Utils.findRequiredViewAsType(source, R.id.rl_help_cen_about, "field 'rl_help_cen_about'", RelativeLayout.class);
    target.rl_help_cen_feedback = Utils.findRequiredViewAsType(source, R.id.rl_help_cen_feedback, "field 'rl_help_cen_feedback'", RelativeLayout.class);
    target.rl_help_cen_share = Utils.findRequiredViewAsType(source, R.id.rl_help_cen_share, "field 'rl_help_cen_share'", RelativeLayout.class);
    target.rl_help_cen_version = Utils.findRequiredViewAsType(source, R.id.rl_help_cen_version, "field 'rl_help_cen_version'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released once the activity is finished.
    target.rl_help_cen_com_pro = null;
    target.rl_help_cen_about = null;
    target.rl_help_cen_feedback = null;
    target.rl_help_cen_share = null;
    target.rl_help_cen_version = null;
    target.tb_center_tv = null;
    target.tb_left_rl_back = null;

    this.target = null;
  }
}
