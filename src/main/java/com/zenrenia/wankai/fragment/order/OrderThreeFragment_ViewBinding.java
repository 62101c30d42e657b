/*
 * Stores the list view and the empty-state image of an OrderThreeFragment in its fields by id, and
 * nulls them again on unbind. unbind is to be called once, after the constructor.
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

public class OrderThreeFragment_ViewBinding<T extends OrderThreeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderThreeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException when an id is missing or its view has a different class.
    target.lv_order_manage_three = Utils.findRequiredViewAsType(source, R.id.lv_order_manage_three, "field 'lv_order_manage_three'", PullToRefreshListView.class);
    target.iv_order_manage_no_data = Utils.findRequiredViewAsType(source, R.id.iv_order_manage_no_data, "field 'iv_order_manage_no_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_order_manage_three = null;
    target.iv_order_manage_no_data = null;

    this.target = null;
  }
}
