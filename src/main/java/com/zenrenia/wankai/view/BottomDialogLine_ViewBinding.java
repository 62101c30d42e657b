/*
 * Connects a BottomDialogLine to its inflated layout. The constructor finds the map view, the
 * distance text and the cancel layout under source by id, and stores them in the target's fields.
 * unbind later clears those fields. unbind must follow construction and run only once, because it
 * drops the target reference and a second call throws.
 */
package com.zenrenia.wankai.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zenrenia.wankai.R;

public class BottomDialogLine_ViewBinding<T extends BottomDialogLine> implements Unbinder {
  protected T target;

  @UiThread
  public BottomDialogLine_ViewBinding(T target, View source) {
    this.target = target;

    target.map_view_bottom_dialog_line = Utils.findRequiredViewAsType(source, R.id.map_view_bottom_dialog_line, "field 'map_view_bottom_dialog_line'", MapView.class);
    target.tv_bottom_dialog_line_distance = Utils.findRequiredViewAsType(source, R.id.tv_bottom_dialog_line_distance, "field 'tv_bottom_dialog_line_distance'", TextView.class);
    target.rl_bottom_dialog_line_cancel = Utils.findRequiredViewAsType(source, R.id.rl_bottom_dialog_line_cancel, "field 'rl_bottom_dialog_line_cancel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second unbind fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.map_view_bottom_dialog_line = null;
    target.tv_bottom_dialog_line_distance = null;
    target.rl_bottom_dialog_line_cancel = null;

    this.target = null;
  }
}
