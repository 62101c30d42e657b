/*
 * Wires AddBankActivity's eight view fields (the category row, the title bar views, three text
 * inputs and the confirm button) to views looked up by resource id under a source view. The
 * constructor must run before the activity uses any of them. unbind sets each field and the stored
 * target to null, after which another unbind throws IllegalStateException.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class AddBankActivity_ViewBinding<T extends AddBankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddBankActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the source hierarchy or the found
    // view is not of the given class, and the error names the field from the quoted string.
    target.ll_add_bank_category = Utils.findRequiredViewAsType(source, R.id.ll_add_bank_category, "field 'll_add_bank_category'", LinearLayout.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tv_add_bank_category = Utils.findRequiredViewAsType(source, R.id.tv_add_bank_category, "field 'tv_add_bank_category'", TextView.class);
    target.et_add_bank_name = Utils.findRequiredViewAsType(source, R.id.et_add_bank_name, "field 'et_add_bank_name'", EditText.class);
    target.et_add_bank_num = Utils.findRequiredViewAsType(source, R.id.et_add_bank_num, "field 'et_add_bank_num'", EditText.class);
    target.et_add_bank_accountname = Utils.findRequiredViewAsType(source, R.id.et_add_bank_accountname, "field 'et_add_bank_accountname'", EditText.class);
    target.btn_add_bank_confirm = Utils.findRequiredViewAsType(source, R.id.btn_add_bank_confirm, "field 'btn_add_bank_confirm'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared on the last line, so this check turns a second call into an error instead
    // of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_add_bank_category = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tv_add_bank_category = null;
    target.et_add_bank_name = null;
    target.et_add_bank_num = null;
    target.et_add_bank_accountname = null;
    target.btn_add_bank_confirm = null;

    this.target = null;
  }
}
