/*
 * Binds the order list view and the empty-state image of an OrderOneFragment to its fields, and
 * clears them on unbind. unbind is meant to follow the constructor once.
 */
package com.zenrenia.wankai.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.R;

public class OrderOneFragment_ViewBinding<T extends OrderOneFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderOneFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with IllegalStateException when the id is absent or the view is not a
    // PullToRefreshListView.
    target.lv_order_manage_info = Utils.findRequiredViewAsType(source, R.id.lv_order_manage_info, "field 'lv_order_manage_info'", PullToRefreshListView.class);
    target.iv_order_manage_no_data = Utils.findRequiredViewAsType(source, R.id.iv_order_manage_no_data, "field 'iv_order_manage_no_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_order_manage_info = null;
    target.iv_order_manage_no_data = null;

    this.target = null;
  }
}
