/*
 * Connects the route details screen's views to the fields of a RouteDetailsActivity. The
 * constructor looks up each view by its layout ID in the given root view and assigns it to the
 * matching field, and unbind later sets every one of those fields back to null. Both methods work
 * through the stored target, which is set once in the constructor and cleared at the end of
 * unbind. So the constructor must run first, and unbind can run only once. Every lookup is
 * required, so the layout must contain all twenty-three IDs with the expected widget types.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class RouteDetailsActivity_ViewBinding<T extends RouteDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields get filled in. It is kept so that unbind can reach them, and it becomes
   * null once unbind has run, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. source is the root view searched for every ID. The lookups run in
   * field order, so the first missing or mismatched view stops the constructor with an exception
   * naming that field, and the fields before it are already assigned.
   */
  @UiThread
  public RouteDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_route_details_start = Utils.findRequiredViewAsType(source, R.id.tv_route_details_start, "field 'tv_route_details_start'", TextView.class);
    target.tv_route_details_end = Utils.findRequiredViewAsType(source, R.id.tv_route_details_end, "field 'tv_route_details_end'", TextView.class);
    target.iv_route_details_img = Utils.findRequiredViewAsType(source, R.id.iv_route_details_img, "field 'iv_route_details_img'", ImageView.class);
    target.tv_route_details_name = Utils.findRequiredViewAsType(source, R.id.tv_route_details_name, "field 'tv_route_details_name'", TextView.class);
    target.tv_route_details_car_info = Utils.findRequiredViewAsType(source, R.id.tv_route_details_car_info, "field 'tv_route_details_car_info'", TextView.class);
    target.tv_route_details_trade_num = Utils.findRequiredViewAsType(source, R.id.tv_route_details_trade_num, "field 'tv_route_details_trade_num'", TextView.class);
    target.tv_route_details_car_num = Utils.findRequiredViewAsType(source, R.id.tv_route_details_car_num, "field 'tv_route_details_car_num'", TextView.class);
    target.tv_com_details_money = Utils.findRequiredViewAsType(source, R.id.tv_com_details_money, "field 'tv_com_details_money'", TextView.class);
    target.tv_com_details_fee = Utils.findRequiredViewAsType(source, R.id.tv_com_details_fee, "field 'tv_com_details_fee'", TextView.class);
    target.tv_com_details_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_com_details_goods_name, "field 'tv_com_details_goods_name'", TextView.class);
    target.tv_com_details_weight = Utils.findRequiredViewAsType(source, R.id.tv_com_details_weight, "field 'tv_com_details_weight'", TextView.class);
    target.tv_com_details_way = Utils.findRequiredViewAsType(source, R.id.tv_com_details_way, "field 'tv_com_details_way'", TextView.class);
    target.tv_com_details_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_com_details_pay_way, "field 'tv_com_details_pay_way'", TextView.class);
    target.tv_com_details_sn = Utils.findRequiredViewAsType(source, R.id.tv_com_details_sn, "field 'tv_com_details_sn'", TextView.class);
    target.tv_com_details_remark = Utils.findRequiredViewAsType(source, R.id.tv_com_details_remark, "field 'tv_com_details_remark'", TextView.class);
    target.tv_route_details_way_start = Utils.findRequiredViewAsType(source, R.id.tv_route_details_way_start, "field 'tv_route_details_way_start'", TextView.class);
    target.tv_route_details_way_end = Utils.findRequiredViewAsType(source, R.id.tv_route_details_way_end, "field 'tv_route_details_way_end'", TextView.class);
    target.tv_route_detail_city = Utils.findRequiredViewAsType(source, R.id.tv_route_detail_city, "field 'tv_route_detail_city'", TextView.class);
    // The map area and the title bar's back area are bound as RelativeLayout, so the layout must
    // use that class, or a subclass of it, for these IDs, or the cast check fails.
    target.rl_route_detail_map = Utils.findRequiredViewAsType(source, R.id.rl_route_detail_map, "field 'rl_route_detail_map'", RelativeLayout.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.iv_route_detail_call = Utils.findRequiredViewAsType(source, R.id.iv_route_detail_call, "field 'iv_route_detail_call'", ImageView.class);
    // The rating bar must be a RatingBar in the layout; any other widget under this ID fails the
    // type check.
    target.ratingbar_goods_detail_attitude = Utils.findRequiredViewAsType(source, R.id.ratingbar_goods_detail_attitude, "field 'ratingbar_goods_detail_attitude'", RatingBar.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind has to call this version, or the fields
   * and the target would stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or any call after the target was cleared, throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views. Code in the activity that
    // reads these fields after unbinding will get null.
    target.tv_route_details_start = null;
    target.tv_route_details_end = null;
    target.iv_route_details_img = null;
    target.tv_route_details_name = null;
    target.tv_route_details_car_info = null;
    target.tv_route_details_trade_num = null;
    target.tv_route_details_car_num = null;
    target.tv_com_details_money = null;
    target.tv_com_details_fee = null;
    target.tv_com_details_goods_name = null;
    target.tv_com_details_weight = null;
    target.tv_com_details_way = null;
    target.tv_com_details_pay_way = null;
    target.tv_com_details_sn = null;
    target.tv_com_details_remark = null;
    target.tv_route_details_way_start = null;
    target.tv_route_details_way_end = null;
    target.tv_route_detail_city = null;
    target.rl_route_detail_map = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.iv_route_detail_call = null;
    target.ratingbar_goods_detail_attitude = null;

    // The target is cleared last; this releases the activity and makes the check above fire on any
    // later unbind.
    this.target = null;
  }
}
