/*
 * Binds the question list, back button and title text of a ComProblemActivity from a root view
 * into its fields. unbind clears them, so the activity no longer holds the views.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class ComProblemActivity_ViewBinding<T extends ComProblemActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ComProblemActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when an id is missing or the view has another class, and the quoted text names
        // the field in the message.
        target.lv_com_problem_info = Utils.findRequiredViewAsType(source, R.id.lv_com_problem_info, "field 'lv_com_problem_info'", ListView.class);
        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
        target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lv_com_problem_info = null;
        target.tb_left_rl_back = null;
        target.tb_center_tv = null;

        this.target = null;
    }
}
