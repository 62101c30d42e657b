/*
 * Binds the description and location TextViews of one address-suggestion row into a
 * MapAddrSuggestAdapter.ViewHolder and clears them again on unbind; both ids must exist in the row
 * layout, or construction throws.
 */
package com.zenrenia.wankai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class MapAddrSuggestAdapter$ViewHolder_ViewBinding<T extends MapAddrSuggestAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MapAddrSuggestAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_lv_map_addr_search_des = Utils.findRequiredViewAsType(source, R.id.tv_lv_map_addr_search_des, "field 'tv_lv_map_addr_search_des'", TextView.class);
    target.tv_lv_map_addr_search_loc = Utils.findRequiredViewAsType(source, R.id.tv_lv_map_addr_search_loc, "field 'tv_lv_map_addr_search_loc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_lv_map_addr_search_des = null;
    target.tv_lv_map_addr_search_loc = null;

    // Dropping the holder reference lets the row's views be released.
    this.target = null;
  }
}
