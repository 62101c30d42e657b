/*
 * Connects AccountActivity's six view fields to views found by resource id under a source view,
 * and later clears them. The constructor must run before the activity touches those fields. unbind
 * nulls each field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.R;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source hierarchy or the view has a different
    // type; the quoted field name goes into that error message.
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tb_right_tv = Utils.findRequiredViewAsType(source, R.id.tb_right_tv, "field 'tb_right_tv'", TextView.class);
    target.btn_account_withdrawls = Utils.findRequiredViewAsType(source, R.id.btn_account_withdrawls, "field 'btn_account_withdrawls'", Button.class);
    target.tv_account_left_money = Utils.findRequiredViewAsType(source, R.id.tv_account_left_money, "field 'tv_account_left_money'", TextView.class);
    target.lv_account_trade_record = Utils.findRequiredViewAsType(source, R.id.lv_account_trade_record, "field 'lv_account_trade_record'", PullToRefreshListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard makes a repeated call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tb_right_tv = null;
    target.btn_account_withdrawls = null;
    target.tv_account_left_money = null;
    target.lv_account_trade_record = null;

    this.target = null;
  }
}
