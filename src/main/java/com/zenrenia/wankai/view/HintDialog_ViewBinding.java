/*
 * Binds a HintDialog's message view and confirm button by resource id on construction, and clears
 * both along with the target in unbind.
 */
package com.zenrenia.wankai.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class HintDialog_ViewBinding<T extends HintDialog> implements Unbinder {
  protected T target;

  @UiThread
  public HintDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_hint_dialog_content = Utils.findRequiredViewAsType(source, R.id.tv_hint_dialog_content, "field 'tv_hint_dialog_content'", TextView.class);
    target.btn_hint_dialog_confirm = Utils.findRequiredViewAsType(source, R.id.btn_hint_dialog_confirm, "field 'btn_hint_dialog_confirm'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check turns a second call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_hint_dialog_content = null;
    target.btn_hint_dialog_confirm = null;

    this.target = null;
  }
}
