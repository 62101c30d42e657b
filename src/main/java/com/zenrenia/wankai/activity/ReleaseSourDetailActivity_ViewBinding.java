/*
 * Binds ReleaseSourDetailActivity's view fields to views found under a given root, and clears them
 * again. The constructor keeps the target and looks up each id with Utils.findRequiredViewAsType,
 * which throws when a view is missing or of another type and puts the quoted field name in the
 * message. unbind is the counterpart: it nulls every field the constructor set and then its own
 * target reference, so it can succeed only once.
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

/**
 * T lets one binding class serve subclasses of the activity too; target is held from construction
 * until unbind.
 */
public class ReleaseSourDetailActivity_ViewBinding<T extends ReleaseSourDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, and source must contain every id looked up below.
   */
  @UiThread
  public ReleaseSourDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking any of these fourteen ids stops binding with an
    // exception at that id, and the fields after it stay unset.
    target.tv_release_sour_detail_detele = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_detail_detele, "field 'tv_release_sour_detail_detele'", TextView.class);
    target.tv_release_sour_detail_edit = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_detail_edit, "field 'tv_release_sour_detail_edit'", TextView.class);
    target.tv_release_sour_detail_start = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_detail_start, "field 'tv_release_sour_detail_start'", TextView.class);
    target.tv_release_sour_detail_end = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_detail_end, "field 'tv_release_sour_detail_end'", TextView.class);
    target.tv_release_sour_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_detail_name, "field 'tv_release_sour_detail_name'", TextView.class);
    target.tv_release_sour_detail_weightVolume = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_detail_weightVolume, "field 'tv_release_sour_detail_weightVolume'", TextView.class);
    target.tv_release_sour_detail_ways = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_detail_ways, "field 'tv_release_sour_detail_ways'", TextView.class);
    target.tv_release_sour_detail_model = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_detail_model, "field 'tv_release_sour_detail_model'", TextView.class);
    target.tv_release_sour_detail_payment = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_detail_payment, "field 'tv_release_sour_detail_payment'", TextView.class);
    target.tv_release_sour_detail_payment_ways = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_detail_payment_ways, "field 'tv_release_sour_detail_payment_ways'", TextView.class);
    target.tv_release_sour_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_detail_time, "field 'tv_release_sour_detail_time'", TextView.class);
    target.tv_release_sour_detail_remark = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_detail_remark, "field 'tv_release_sour_detail_remark'", TextView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field removes the activity's references to the bound views.
    target.tv_release_sour_detail_detele = null;
    target.tv_release_sour_detail_edit = null;
    target.tv_release_sour_detail_start = null;
    target.tv_release_sour_detail_end = null;
    target.tv_release_sour_detail_name = null;
    target.tv_release_sour_detail_weightVolume = null;
    target.tv_release_sour_detail_ways = null;
    target.tv_release_sour_detail_model = null;
    target.tv_release_sour_detail_payment = null;
    target.tv_release_sour_detail_payment_ways = null;
    target.tv_release_sour_detail_time = null;
    target.tv_release_sour_detail_remark = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;

    // Clearing target last marks this binding as used, which the null check above relies on.
    this.target = null;
  }
}
