/*
 * ButterKnife binding for ModifyPswActivity: the constructor copies seven views under the given
 * root into the activity's fields, and unbind sets them back to null. Construction is meant for
 * the UI thread after the layout exists, and unbind may run only once.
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

public class ModifyPswActivity_ViewBinding<T extends ModifyPswActivity> implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind uses null as its already-cleared marker.
     */
    protected T target;

    @UiThread
    public ModifyPswActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not the named class,
        // and the quoted field name appears in that error.
        target.btn_modify_verify_code = Utils.findRequiredViewAsType(source, R.id.btn_modify_verify_code, "field 'btn_modify_verify_code'", Button.class);
        target.et_modify_verify_code = Utils.findRequiredViewAsType(source, R.id.et_modify_verify_code, "field 'et_modify_verify_code'", EditText.class);
        target.et_modify_phone = Utils.findRequiredViewAsType(source, R.id.et_modify_phone, "field 'et_modify_phone'", EditText.class);
        target.et_modify_psw_new = Utils.findRequiredViewAsType(source, R.id.et_modify_psw_new, "field 'et_modify_psw_new'", EditText.class);
        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
        target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
        target.btn_modify_psw = Utils.findRequiredViewAsType(source, R.id.btn_modify_psw, "field 'btn_modify_psw'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btn_modify_verify_code = null;
        target.et_modify_verify_code = null;
        target.et_modify_phone = null;
        target.et_modify_psw_new = null;
        target.tb_left_rl_back = null;
        target.tb_center_tv = null;
        target.btn_modify_psw = null;

        // Dropping the reference releases the activity and makes any later unbind trip the check
        // above.
        this.target = null;
    }
}
