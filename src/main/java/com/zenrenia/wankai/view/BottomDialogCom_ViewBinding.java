/*
 * Connects a BottomDialogCom to its layout: the constructor finds the tag layout and the confirm
 * button in the given view by id and stores them in the target's fields, failing if either is
 * missing or of the wrong type. unbind clears both fields and the target, and throws if called a
 * second time.
 */
package com.zenrenia.wankai.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhl.library.FlowTagLayout;
import com.zenrenia.wankai.R;

public class BottomDialogCom_ViewBinding<T extends BottomDialogCom> implements Unbinder {
  protected T target;

  @UiThread
  public BottomDialogCom_ViewBinding(T target, View source) {
    this.target = target;

    target.flow_bottom_dialog_com = Utils.findRequiredViewAsType(source, R.id.flow_bottom_dialog_com, "field 'flow_bottom_dialog_com'", FlowTagLayout.class);
    target.btn_bottom_dialog_com = Utils.findRequiredViewAsType(source, R.id.btn_bottom_dialog_com, "field 'btn_bottom_dialog_com'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flow_bottom_dialog_com = null;
    target.btn_bottom_dialog_com = null;

    this.target = null;
  }
}
