/*
 * Copies the views of a fragment layout into the package-visible view fields of a ThFragment and
 * later clears them again. The constructor does every lookup at once on the UI thread and stops at
 * the first view that is missing or of the wrong class. unbind is meant to follow once: it nulls
 * each field the constructor set, drops the fragment reference, and throws on any later call.
 */
package com.zenrenia.wankai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

/**
 * The bound T lets the binding serve a subclass of ThFragment, since every field written here is
 * reached through ThFragment.
 */
public class ThFragment_ViewBinding<T extends ThFragment> implements Unbinder {
  /**
   * Set by the constructor and null after unbind; unbind uses that null to detect a repeated call.
   */
  protected T target;

  @UiThread
  public ThFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the match, throwing IllegalStateException when
    // the id is absent or the view has another class; the quoted field text names the field in
    // that message.
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tv_release_sour_start_left = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_start_left, "field 'tv_release_sour_start_left'", TextView.class);
    target.tv_release_sour_end_left = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_end_left, "field 'tv_release_sour_end_left'", TextView.class);
    target.tv_release_sour_car_cagetory = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_car_cagetory, "field 'tv_release_sour_car_cagetory'", TextView.class);
    target.tv_release_sour_start_rgiht = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_start_rgiht, "field 'tv_release_sour_start_rgiht'", TextView.class);
    target.tv_release_sour_end_rgiht = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_end_rgiht, "field 'tv_release_sour_end_rgiht'", TextView.class);
    target.tv_release_sour_start_time = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_start_time, "field 'tv_release_sour_start_time'", TextView.class);
    target.tb_right_tv = Utils.findRequiredViewAsType(source, R.id.tb_right_tv, "field 'tb_right_tv'", TextView.class);
    // From here the layout must also supply CheckBox, EditText, LinearLayout and RelativeLayout
    // views at these ids; swapping any of them for another class makes the constructor throw.
    target.cb_release_sour_refresh = Utils.findRequiredViewAsType(source, R.id.cb_release_sour_refresh, "field 'cb_release_sour_refresh'", CheckBox.class);
    target.cb_release_sour_save = Utils.findRequiredViewAsType(source, R.id.cb_release_sour_save, "field 'cb_release_sour_save'", CheckBox.class);
    target.tv_release_sour_weight = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_weight, "field 'tv_release_sour_weight'", TextView.class);
    target.tv_release_sour_volume = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_volume, "field 'tv_release_sour_volume'", TextView.class);
    target.et_release_sour_goodsname = Utils.findRequiredViewAsType(source, R.id.et_release_sour_goodsname, "field 'et_release_sour_goodsname'", EditText.class);
    target.tv_release_sour_payment_way = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_payment_way, "field 'tv_release_sour_payment_way'", TextView.class);
    target.et_release_sour_money = Utils.findRequiredViewAsType(source, R.id.et_release_sour_money, "field 'et_release_sour_money'", EditText.class);
    target.et_release_sour_remark = Utils.findRequiredViewAsType(source, R.id.et_release_sour_remark, "field 'et_release_sour_remark'", EditText.class);
    target.et_release_sour_ways = Utils.findRequiredViewAsType(source, R.id.et_release_sour_ways, "field 'et_release_sour_ways'", EditText.class);
    target.ll_release_sour_payment_way = Utils.findRequiredViewAsType(source, R.id.ll_release_sour_payment_way, "field 'll_release_sour_payment_way'", LinearLayout.class);
    target.tv_release_sour_routeline = Utils.findRequiredViewAsType(source, R.id.tv_release_sour_routeline, "field 'tv_release_sour_routeline'", TextView.class);
    target.rl_release_sour_start = Utils.findRequiredViewAsType(source, R.id.rl_release_sour_start, "field 'rl_release_sour_start'", RelativeLayout.class);
    target.rl_release_sour_end = Utils.findRequiredViewAsType(source, R.id.rl_release_sour_end, "field 'rl_release_sour_end'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the fragment outlive its view hierarchy without holding on to
    // the views.
    target.tb_center_tv = null;
    target.tv_release_sour_start_left = null;
    target.tv_release_sour_end_left = null;
    target.tv_release_sour_car_cagetory = null;
    target.tv_release_sour_start_rgiht = null;
    target.tv_release_sour_end_rgiht = null;
    target.tv_release_sour_start_time = null;
    target.tb_right_tv = null;
    target.cb_release_sour_refresh = null;
    target.cb_release_sour_save = null;
    target.tv_release_sour_weight = null;
    target.tv_release_sour_volume = null;
    target.et_release_sour_goodsname = null;
    target.tv_release_sour_payment_way = null;
    target.et_release_sour_money = null;
    target.et_release_sour_remark = null;
    target.et_release_sour_ways = null;
    target.ll_release_sour_payment_way = null;
    target.tv_release_sour_routeline = null;
    target.rl_release_sour_start = null;
    target.rl_release_sour_end = null;

    this.target = null;
  }
}
