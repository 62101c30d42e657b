/*
 * Connects TradeInfoActivity's four view fields to the views under a given root and later releases
 * them. The constructor finds each id in source and casts it to the field's type, failing with the
 * quoted field description when a view is absent or of another type. unbind nulls every field and
 * then target, so a second call throws IllegalStateException.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.R;

public class TradeInfoActivity_ViewBinding<T extends TradeInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TradeInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_trade_info = Utils.findRequiredViewAsType(source, R.id.lv_trade_info, "field 'lv_trade_info'", PullToRefreshListView.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.iv_trade_info_no_data = Utils.findRequiredViewAsType(source, R.id.iv_trade_info_no_data, "field 'iv_trade_info_no_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_trade_info = null;
    target.tb_center_tv = null;
    target.tb_left_rl_back = null;
    target.iv_trade_info_no_data = null;

    this.target = null;
  }
}
