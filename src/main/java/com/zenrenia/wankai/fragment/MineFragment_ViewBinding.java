/*
 * Implements ButterKnife's Unbinder for MineFragment. The constructor finds each @BindView id in
 * the source view and assigns the view to the matching field, and unbind sets each of those fields
 * back to null. Both lists have to match the fragment's sixteen bound fields, so a field added to
 * one list also belongs in the other.
 */
package com.zenrenia.wankai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenrenia.wankai.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets a MineFragment subclass reuse this binder; target is held until unbind
 * releases it.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_mine_help_cen = Utils.findRequiredViewAsType(source, R.id.rl_mine_help_cen, "field 'rl_mine_help_cen'", RelativeLayout.class);
    target.rl_mine_setting = Utils.findRequiredViewAsType(source, R.id.rl_mine_setting, "field 'rl_mine_setting'", RelativeLayout.class);
    target.rl_mine_modify_info = Utils.findRequiredViewAsType(source, R.id.rl_mine_modify_info, "field 'rl_mine_modify_info'", RelativeLayout.class);
    target.rl_mine_order_manage = Utils.findRequiredViewAsType(source, R.id.rl_mine_order_manage, "field 'rl_mine_order_manage'", RelativeLayout.class);
    target.rl_mine_order_query = Utils.findRequiredViewAsType(source, R.id.rl_mine_order_query, "field 'rl_mine_order_query'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.rl_mine_head_img = Utils.findRequiredViewAsType(source, R.id.rl_mine_head_img, "field 'rl_mine_head_img'", RelativeLayout.class);
    target.tv_mine_hint_title = Utils.findRequiredViewAsType(source, R.id.tv_mine_hint_title, "field 'tv_mine_hint_title'", TextView.class);
    target.tv_mine_authentication = Utils.findRequiredViewAsType(source, R.id.tv_mine_authentication, "field 'tv_mine_authentication'", TextView.class);
    target.rl_mine_recharge = Utils.findRequiredViewAsType(source, R.id.rl_mine_recharge, "field 'rl_mine_recharge'", RelativeLayout.class);
    target.tv_mine_user = Utils.findRequiredViewAsType(source, R.id.tv_mine_user, "field 'tv_mine_user'", TextView.class);
    target.tv_mine_balance = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance, "field 'tv_mine_balance'", TextView.class);
    target.tv_mine_trade_num = Utils.findRequiredViewAsType(source, R.id.tv_mine_trade_num, "field 'tv_mine_trade_num'", TextView.class);
    target.iv_mine_head_img = Utils.findRequiredViewAsType(source, R.id.iv_mine_head_img, "field 'iv_mine_head_img'", CircleImageView.class);
    target.tv_mine_authentication_hint = Utils.findRequiredViewAsType(source, R.id.tv_mine_authentication_hint, "field 'tv_mine_authentication_hint'", TextView.class);
    target.scroll_mine_view = Utils.findRequiredViewAsType(source, R.id.scroll_mine_view, "field 'scroll_mine_view'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_mine_help_cen = null;
    target.rl_mine_setting = null;
    target.rl_mine_modify_info = null;
    target.rl_mine_order_manage = null;
    target.rl_mine_order_query = null;
    target.tb_center_tv = null;
    target.rl_mine_head_img = null;
    target.tv_mine_hint_title = null;
    target.tv_mine_authentication = null;
    target.rl_mine_recharge = null;
    target.tv_mine_user = null;
    target.tv_mine_balance = null;
    target.tv_mine_trade_num = null;
    target.iv_mine_head_img = null;
    target.tv_mine_authentication_hint = null;
    target.scroll_mine_view = null;

    this.target = null;
  }
}
