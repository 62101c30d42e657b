/*
 * Looks up the list view and the empty-state image of an OrderFourFragment by id and stores them
 * in its fields. unbind nulls both fields and drops the fragment reference, so it must come after
 * the constructor and only once.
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

public class OrderFourFragment_ViewBinding<T extends OrderFourFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderFourFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing or holds a view of another class.
    target.lv_order_manage_three = Utils.findRequiredViewAsType(source, R.id.lv_order_manage_three, "field 'lv_order_manage_three'", PullToRefreshListView.class);
    target.iv_order_manage_no_data = Utils.findRequiredViewAsType(source, R.id.iv_order_manage_no_data, "field 'iv_order_manage_no_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_order_manage_three = null;
    target.iv_order_manage_no_data = null;

    this.target = null;
  }
}
