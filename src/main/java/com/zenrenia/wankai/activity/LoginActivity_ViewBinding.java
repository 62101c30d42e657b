/*
 * Connects LoginActivity's six view fields to the views in its layout and clears them again. The
 * constructor finds each view by id in source and assigns it, typed, into target;
 * findRequiredViewAsType fails when a view is absent or of another type. unbind nulls each field
 * and then the target reference.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_login_register = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tv_login_register'", TextView.class);
    target.et_login_user = Utils.findRequiredViewAsType(source, R.id.et_login_user, "field 'et_login_user'", EditText.class);
    target.et_login_psw = Utils.findRequiredViewAsType(source, R.id.et_login_psw, "field 'et_login_psw'", EditText.class);
    target.tv_login_retrieve = Utils.findRequiredViewAsType(source, R.id.tv_login_retrieve, "field 'tv_login_retrieve'", TextView.class);
    target.btn_login_entry = Utils.findRequiredViewAsType(source, R.id.btn_login_entry, "field 'btn_login_entry'", Button.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind call throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_login_register = null;
    target.et_login_user = null;
    target.et_login_psw = null;
    target.tv_login_retrieve = null;
    target.btn_login_entry = null;
    target.tb_center_tv = null;

    this.target = null;
  }
}
