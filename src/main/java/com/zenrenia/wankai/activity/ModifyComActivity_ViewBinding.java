/*
 * Binds the five views of ModifyComActivity to its fields by resource id, and clears them again.
 * The constructor looks up each id under the given root view, checks the type and assigns the
 * field. unbind nulls those fields and releases the target, so it works only once.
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

public class ModifyComActivity_ViewBinding<T extends ModifyComActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ModifyComActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails when the id is absent or the view has another type. The quoted string
        // names the field in that failure.
        target.btn_modify_com_confirm = Utils.findRequiredViewAsType(source, R.id.btn_modify_com_confirm, "field 'btn_modify_com_confirm'", Button.class);
        target.et_modify_com_info = Utils.findRequiredViewAsType(source, R.id.et_modify_com_info, "field 'et_modify_com_info'", EditText.class);
        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
        target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
        target.tv_modify_com_intro = Utils.findRequiredViewAsType(source, R.id.tv_modify_com_intro, "field 'tv_modify_com_intro'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws if unbind is called a second time, since the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btn_modify_com_confirm = null;
        target.et_modify_com_info = null;
        target.tb_left_rl_back = null;
        target.tb_center_tv = null;
        target.tv_modify_com_intro = null;

        this.target = null;
    }
}
