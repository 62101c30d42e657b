/*
 * Connects each widget field of a HomeReleSourAdapter.ViewHolder to the view with the matching id
 * in one list row, and clears those fields again on unbind. The constructor does every lookup up
 * front, so a row layout lacking any of the seven ids fails while binding instead of later when
 * the adapter sets text. Each binding may be unbound only once.
 */
package com.zenrenia.wankai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class HomeReleSourAdapter$ViewHolder_ViewBinding<T extends HomeReleSourAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public HomeReleSourAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // field name appears in that error message.
    target.tv_lv_home_start = Utils.findRequiredViewAsType(source, R.id.tv_lv_home_start, "field 'tv_lv_home_start'", TextView.class);
    target.tv_lv_home_end = Utils.findRequiredViewAsType(source, R.id.tv_lv_home_end, "field 'tv_lv_home_end'", TextView.class);
    target.tv_lv_home_intro = Utils.findRequiredViewAsType(source, R.id.tv_lv_home_intro, "field 'tv_lv_home_intro'", TextView.class);
    target.tv_lv_home_time = Utils.findRequiredViewAsType(source, R.id.tv_lv_home_time, "field 'tv_lv_home_time'", TextView.class);
    target.tv_lv_home_release_day = Utils.findRequiredViewAsType(source, R.id.tv_lv_home_release_day, "field 'tv_lv_home_release_day'", TextView.class);
    target.ll_home_release_sour_detail = Utils.findRequiredViewAsType(source, R.id.ll_home_release_sour_detail, "field 'll_home_release_sour_detail'", LinearLayout.class);
    target.tv_lv_home_cost = Utils.findRequiredViewAsType(source, R.id.tv_lv_home_cost, "field 'tv_lv_home_cost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_lv_home_start = null;
    target.tv_lv_home_end = null;
    target.tv_lv_home_intro = null;
    target.tv_lv_home_time = null;
    target.tv_lv_home_release_day = null;
    target.ll_home_release_sour_detail = null;
    target.tv_lv_home_cost = null;

    this.target = null;
  }
}
