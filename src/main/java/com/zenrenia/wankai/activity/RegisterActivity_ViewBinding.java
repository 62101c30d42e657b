/*
 * Connects the eight view fields of a RegisterActivity to views found by id under a given root
 * view, and clears them again on unbind. The constructor has to run before any of those fields is
 * used. unbind works once, and after it the activity's fields are null.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

/**
 * Generic in T so that a subclass of RegisterActivity can be bound by the same code.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    protected T target;

    @UiThread
    public RegisterActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.et_register_number = Utils.findRequiredViewAsType(source, R.id.et_register_number, "field 'et_register_number'", EditText.class);
        target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);
        target.et_register_psw = Utils.findRequiredViewAsType(source, R.id.et_register_psw, "field 'et_register_psw'", EditText.class);
        target.et_register_psw_confirm = Utils.findRequiredViewAsType(source, R.id.et_register_psw_confirm, "field 'et_register_psw_confirm'", EditText.class);

        target.btn_register_code = Utils.findRequiredViewAsType(source, R.id.btn_register_code, "field 'btn_register_code'", Button.class);
        target.btn_register_confirm = Utils.findRequiredViewAsType(source, R.id.btn_register_confirm, "field 'btn_register_confirm'", Button.class);

        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
        target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, any use of these fields in RegisterActivity, such as in onClick, would throw
        // a NullPointerException.
        target.et_register_number = null;
        target.et_register_code = null;
        target.et_register_psw = null;
        target.et_register_psw_confirm = null;
        target.btn_register_code = null;
        target.btn_register_confirm = null;

        target.tb_left_rl_back = null;
        target.tb_center_tv = null;

        // Cleared last, so the check above fails on any later call.
        this.target = null;
    }
}
