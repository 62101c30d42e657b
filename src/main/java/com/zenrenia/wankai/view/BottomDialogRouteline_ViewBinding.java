/*
 * Connects a BottomDialogRouteline to its layout by finding the RecyclerView and the cancel layout
 * under source and storing them in the target's fields; unbind clears them along with the target.
 * Each lookup is required, so a layout missing either id fails at construction instead of leaving
 * a null field.
 */
package com.zenrenia.wankai.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class BottomDialogRouteline_ViewBinding<T extends BottomDialogRouteline> implements Unbinder {
  protected T target;

  @UiThread
  public BottomDialogRouteline_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_bottom_dialog_routeline = Utils.findRequiredViewAsType(source, R.id.rv_bottom_dialog_routeline, "field 'rv_bottom_dialog_routeline'", RecyclerView.class);
    target.rl_bottom_dialog_routeline_cancel = Utils.findRequiredViewAsType(source, R.id.rl_bottom_dialog_routeline_cancel, "field 'rl_bottom_dialog_routeline_cancel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_bottom_dialog_routeline = null;
    target.rl_bottom_dialog_routeline_cancel = null;

    this.target = null;
  }
}
