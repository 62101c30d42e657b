/*
 * Binds the two buttons and two text views of a DialogRelease by resource id when constructed, and
 * sets all four fields and its own target reference to null in unbind. ButterKnife.bind in
 * DialogRelease.onCreateView is what creates this binding for it.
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

public class DialogRelease_ViewBinding<T extends DialogRelease> implements Unbinder {
  protected T target;

  @UiThread
  public DialogRelease_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup fails with an exception naming the field if the layout lacks the id, so a layout
    // change that drops a view shows up as soon as the dialog opens.
    target.btn_dialog_release_confirm = Utils.findRequiredViewAsType(source, R.id.btn_dialog_release_confirm, "field 'btn_dialog_release_confirm'", Button.class);
    target.btn_dialog_release_cancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_release_cancel, "field 'btn_dialog_release_cancel'", Button.class);
    target.tv_dialog_release_title = Utils.findRequiredViewAsType(source, R.id.tv_dialog_release_title, "field 'tv_dialog_release_title'", TextView.class);
    target.tv_dialog_release_content = Utils.findRequiredViewAsType(source, R.id.tv_dialog_release_content, "field 'tv_dialog_release_content'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_dialog_release_confirm = null;
    target.btn_dialog_release_cancel = null;
    target.tv_dialog_release_title = null;
    target.tv_dialog_release_content = null;

    this.target = null;
  }
}
