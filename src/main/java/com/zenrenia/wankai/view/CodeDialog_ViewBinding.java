/*
 * Fills a CodeDialog's image view and text field from the inflated layout on construction and
 * clears both in unbind, which may run only once per binding.
 */
package com.zenrenia.wankai.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class CodeDialog_ViewBinding<T extends CodeDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CodeDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_code_dialog_code_img = Utils.findRequiredViewAsType(source, R.id.iv_code_dialog_code_img, "field 'iv_code_dialog_code_img'", ImageView.class);
    target.et_code_dialog_code = Utils.findRequiredViewAsType(source, R.id.et_code_dialog_code, "field 'et_code_dialog_code'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so repeating it is an error rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_code_dialog_code_img = null;
    target.et_code_dialog_code = null;

    this.target = null;
  }
}
