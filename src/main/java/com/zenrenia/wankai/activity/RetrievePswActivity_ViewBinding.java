/*
 * Connects each view of RetrievePswActivity's layout to the matching activity field, and
 * disconnects them all again on unbind.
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
 * Retrieve password
 */

public class RetrievePswActivity_ViewBinding<T extends RetrievePswActivity> implements Unbinder {
    /**
     * Held until unbind; a null value here marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public RetrievePswActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // message names the field. A layout change that drops or retypes one of these views
        // therefore fails here at binding time rather than on first use.
        target.et_retrieve_psw_phone=Utils.findRequiredViewAsType(source, R.id.et_retrieve_psw_phone,"field 'et_retrieve_psw_phone'", EditText.class);
        target.et_retrieve_psw_code=Utils.findRequiredViewAsType(source, R.id.et_retrieve_psw_code,"field 'et_retrieve_psw_code'", EditText.class);
        target.et_retrieve_psw_new=Utils.findRequiredViewAsType(source, R.id.et_retrieve_psw_new,"field 'et_retrieve_psw_new'", EditText.class);
        target.et_retrieve_psw_new_again=Utils.findRequiredViewAsType(source, R.id.et_retrieve_psw_new_again,"field 'et_retrieve_psw_new_again'", EditText.class);
        target.btn_retrieve_psw_get_code=Utils.findRequiredViewAsType(source, R.id.btn_retrieve_psw_get_code,"field 'btn_retrieve_psw_get_code'", Button.class);
        target.btn_retrieve_psw_confirm=Utils.findRequiredViewAsType(source, R.id.btn_retrieve_psw_confirm,"field 'btn_retrieve_psw_confirm'", Button.class);
        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
        target.tb_center_tv=Utils.findRequiredViewAsType(source, R.id.tb_center_tv,"field 'tb_center_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to its views; the binding then lets
        // go of the activity itself.
        target.et_retrieve_psw_phone = null;
        target.et_retrieve_psw_code=null;
        target.et_retrieve_psw_new=null;
        target.et_retrieve_psw_new_again=null;
        target.btn_retrieve_psw_get_code=null;
        target.btn_retrieve_psw_confirm=null;
        target.tb_left_rl_back=null;
        target.tb_center_tv=null;

        this.target = null;
    }
}
