/*
 * Butterknife binding for OrderTwoFragment: the constructor finds the list and the no-data image
 * in the given view and stores them in the fragment's fields, and unbind sets those fields to null
 * and forgets the fragment.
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

public class OrderTwoFragment_ViewBinding<T extends OrderTwoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderTwoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the given class; the quoted
    // text names the field in that error.
    target.lv_order_manage_two = Utils.findRequiredViewAsType(source, R.id.lv_order_manage_two, "field 'lv_order_manage_two'", PullToRefreshListView.class);
    target.iv_order_manage_no_data = Utils.findRequiredViewAsType(source, R.id.iv_order_manage_no_data, "field 'iv_order_manage_no_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_order_manage_two = null;
    target.iv_order_manage_no_data = null;

    this.target = null;
  }
}
