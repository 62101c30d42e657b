/*
 * Fills HomeFragment's seven view fields from views found by id under the given root view, and
 * empties them again on unbind. The constructor assigns every field at once, and
 * Utils.findRequiredViewAsType throws, naming the field, when an id is absent or its view has a
 * different type. unbind sets the same seven fields to null and then drops the target reference.
 */
package com.zenrenia.wankai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.R;

/**
 * Bounding T by HomeFragment lets a subclass instance be passed and still have these inherited
 * fields filled.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_home_rele_sour = Utils.findRequiredViewAsType(source, R.id.btn_home_rele_sour, "field 'btn_home_rele_sour'", Button.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tb_right_rl_info = Utils.findRequiredViewAsType(source, R.id.tb_right_rl_info, "field 'tb_right_rl_info'", RelativeLayout.class);
    target.tb_right_tv_info = Utils.findRequiredViewAsType(source, R.id.tb_right_tv_info, "field 'tb_right_tv_info'", TextView.class);
    target.lv_home_rele_sour_info = Utils.findRequiredViewAsType(source, R.id.lv_home_rele_sour_info, "field 'lv_home_rele_sour_info'", PullToRefreshListView.class);
    target.rl_home_rele_sour = Utils.findRequiredViewAsType(source, R.id.rl_home_rele_sour, "field 'rl_home_rele_sour'", RelativeLayout.class);
    target.iv_home_no_data = Utils.findRequiredViewAsType(source, R.id.iv_home_no_data, "field 'iv_home_no_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the last step nulls target, a second unbind fails here instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_home_rele_sour = null;
    target.tb_center_tv = null;
    target.tb_right_rl_info = null;
    target.tb_right_tv_info = null;
    target.lv_home_rele_sour_info = null;
    target.rl_home_rele_sour = null;
    target.iv_home_no_data = null;

    this.target = null;
  }
}
