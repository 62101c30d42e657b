/*
 * Butterknife binding for OrderQueryOneFragment: the constructor finds the search box, the search
 * layout and the pull-to-refresh list in the given view and writes them into the fragment's
 * fields. unbind sets those three fields back to null and forgets the fragment, and a second call
 * throws.
 */
package com.zenrenia.wankai.fragment.orderquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.R;

public class OrderQueryOneFragment_ViewBinding<T extends OrderQueryOneFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderQueryOneFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another class, and the
    // quoted text names the field in that error.
    target.et_order_query_one_search = Utils.findRequiredViewAsType(source, R.id.et_order_query_one_search, "field 'et_order_query_one_search'", EditText.class);
    target.rl_order_query_one_search = Utils.findRequiredViewAsType(source, R.id.rl_order_query_one_search, "field 'rl_order_query_one_search'", RelativeLayout.class);
    target.lv_order_query_one_info = Utils.findRequiredViewAsType(source, R.id.lv_order_query_one_info, "field 'lv_order_query_one_info'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of unbind, so this check catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_order_query_one_search = null;
    target.rl_order_query_one_search = null;
    target.lv_order_query_one_info = null;

    this.target = null;
  }
}
