/*
 * Binds the views of a DetailLvAdapter.ViewHolder. The constructor looks up each of the eight
 * views in the given row by id and stores it in the holder's matching field, and unbind later sets
 * those fields back to null. ButterKnife.bind in the holder's constructor creates this binding, so
 * the holder is filled before getView uses it.
 */
package com.zenrenia.wankai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class DetailLvAdapter$ViewHolder_ViewBinding<T extends DetailLvAdapter.ViewHolder> implements Unbinder {
  /**
   * Set to null by unbind, which then uses that null to detect a second call.
   */
  protected T target;

  @UiThread
  public DetailLvAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the row or the
    // view has another type, so the row layout has to contain all eight ids with these view types.
    target.tv_driver_status = Utils.findRequiredViewAsType(source, R.id.tv_driver_status, "field 'tv_driver_status'", TextView.class);
    target.ll_lv_driver_item = Utils.findRequiredViewAsType(source, R.id.ll_lv_driver_item, "field 'll_lv_driver_item'", LinearLayout.class);
    target.tv_lv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_lv_driver_name, "field 'tv_lv_driver_name'", TextView.class);
    target.tv_lv_driver_age = Utils.findRequiredViewAsType(source, R.id.tv_lv_driver_age, "field 'tv_lv_driver_age'", TextView.class);
    target.tv_lv_driver_car_info = Utils.findRequiredViewAsType(source, R.id.tv_lv_driver_car_info, "field 'tv_lv_driver_car_info'", TextView.class);
    target.iv_lv_driver_call = Utils.findRequiredViewAsType(source, R.id.iv_lv_driver_call, "field 'iv_lv_driver_call'", ImageView.class);
    target.iv_lv_driver_location = Utils.findRequiredViewAsType(source, R.id.iv_lv_driver_location, "field 'iv_lv_driver_location'", ImageView.class);
    target.iv_lv_driver_img = Utils.findRequiredViewAsType(source, R.id.iv_lv_driver_img, "field 'iv_lv_driver_img'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_driver_status = null;
    target.ll_lv_driver_item = null;
    target.tv_lv_driver_name = null;
    target.tv_lv_driver_age = null;
    target.tv_lv_driver_car_info = null;
    target.iv_lv_driver_call = null;
    target.iv_lv_driver_location = null;
    target.iv_lv_driver_img = null;

    this.target = null;
  }
}
