/*
 * Attaches the three view fields of ComRouteLvAdapter.ViewHolder to the views in a list row, and
 * detaches them again. The constructor resolves each id inside the row view and fails if a view is
 * missing or of another type. unbind clears the fields and the target, and throws if it is called
 * twice.
 */
package com.zenrenia.wankai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class ComRouteLvAdapter$ViewHolder_ViewBinding<T extends ComRouteLvAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ComRouteLvAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_lv_com_route_left = Utils.findRequiredViewAsType(source, R.id.tv_lv_com_route_left, "field 'tv_lv_com_route_left'", TextView.class);
    target.tv_lv_com_route_right = Utils.findRequiredViewAsType(source, R.id.tv_lv_com_route_right, "field 'tv_lv_com_route_right'", TextView.class);
    target.rl_lv_com_route_del = Utils.findRequiredViewAsType(source, R.id.rl_lv_com_route_del, "field 'rl_lv_com_route_del'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_lv_com_route_left = null;
    target.tv_lv_com_route_right = null;
    target.rl_lv_com_route_del = null;

    this.target = null;
  }
}
