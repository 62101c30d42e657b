/*
 * Binds the single PasswordView field of a DialogBottomPayPsw from the layout and releases it in
 * unbind, after which the binding holds no target.
 */
package com.zenrenia.wankai.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class DialogBottomPayPsw_ViewBinding<T extends DialogBottomPayPsw> implements Unbinder {
  protected T target;

  @UiThread
  public DialogBottomPayPsw_ViewBinding(T target, View source) {
    this.target = target;

    target.pv_dialog_bottom_pay_paw = Utils.findRequiredViewAsType(source, R.id.pv_dialog_bottom_pay_paw, "field 'pv_dialog_bottom_pay_paw'", PasswordView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pv_dialog_bottom_pay_paw = null;

    this.target = null;
  }
}
