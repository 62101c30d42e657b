/*
 * Binds DriverLocationActivity's map view and two title-bar views by id from the given source when
 * ButterKnife.bind runs in its onCreate. unbind nulls those views again and throws if it is called
 * a second time.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zenrenia.wankai.R;

public class DriverLocationActivity_ViewBinding<T extends DriverLocationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DriverLocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in activity_driver_location with the matching type, or the lookup throws
    // an error that names the field.
    target.map_driver_location = Utils.findRequiredViewAsType(source, R.id.map_driver_location, "field 'map_driver_location'", MapView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.map_driver_location = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;

    this.target = null;
  }
}
