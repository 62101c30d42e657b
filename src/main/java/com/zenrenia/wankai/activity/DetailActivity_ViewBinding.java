/*
 * Binds and releases DetailActivity's views. The constructor looks up each of the thirteen
 * annotated fields by id in the given source view and assigns it to the target, and unbind sets
 * them all back to null. ButterKnife.bind(this) in DetailActivity.onCreate finds this class by its
 * name and passes the window's decor view as the source.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets a subclass of DetailActivity reuse the same binding.
 */
public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  /**
   * Holds the target only between construction and unbind; a null value marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public DetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the inflated layout or the view is
    // not of the given class, and the quoted field name appears in that error. Every id listed
    // here must therefore exist in activity_detail_driver.
    target.rv_detail_driver_info = Utils.findRequiredViewAsType(source, R.id.rv_detail_driver_info, "field 'rv_detail_driver_info'", RecyclerView.class);
    target.iv_detail_driver_img = Utils.findRequiredViewAsType(source, R.id.iv_detail_driver_img, "field 'iv_detail_driver_img'", CircleImageView.class);
    target.tv_detail_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_detail_driver_name, "field 'tv_detail_driver_name'", TextView.class);
    target.tv_detail_driver_trade_num = Utils.findRequiredViewAsType(source, R.id.tv_detail_driver_trade_num, "field 'tv_detail_driver_trade_num'", TextView.class);
    target.tv_detail_driver_trust_num = Utils.findRequiredViewAsType(source, R.id.tv_detail_driver_trust_num, "field 'tv_detail_driver_trust_num'", TextView.class);
    target.tv_detail_driver_length_right = Utils.findRequiredViewAsType(source, R.id.tv_detail_driver_length_right, "field 'tv_detail_driver_length_right'", TextView.class);
    target.tv_detail_driver_model_right = Utils.findRequiredViewAsType(source, R.id.tv_detail_driver_model_right, "field 'tv_detail_driver_model_right'", TextView.class);
    target.tv_detail_driver_load_right = Utils.findRequiredViewAsType(source, R.id.tv_detail_driver_load_right, "field 'tv_detail_driver_load_right'", TextView.class);
    target.tv_detail_driver_licnum_right = Utils.findRequiredViewAsType(source, R.id.tv_detail_driver_licnum_right, "field 'tv_detail_driver_licnum_right'", TextView.class);
    target.rl_detail_driver_back = Utils.findRequiredViewAsType(source, R.id.rl_detail_driver_back, "field 'rl_detail_driver_back'", RelativeLayout.class);
    target.rl_detail_driver_sms = Utils.findRequiredViewAsType(source, R.id.rl_detail_driver_sms, "field 'rl_detail_driver_sms'", RelativeLayout.class);
    target.rl_detail_driver_call = Utils.findRequiredViewAsType(source, R.id.rl_detail_driver_call, "field 'rl_detail_driver_call'", RelativeLayout.class);
    target.rl_detail_driver_location = Utils.findRequiredViewAsType(source, R.id.rl_detail_driver_location, "field 'rl_detail_driver_location'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind is rejected instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to its views, so any use of them after
    // unbind fails with a NullPointerException.
    target.rv_detail_driver_info = null;
    target.iv_detail_driver_img = null;
    target.tv_detail_driver_name = null;
    target.tv_detail_driver_trade_num = null;
    target.tv_detail_driver_trust_num = null;
    target.tv_detail_driver_length_right = null;
    target.tv_detail_driver_model_right = null;
    target.tv_detail_driver_load_right = null;
    target.tv_detail_driver_licnum_right = null;
    target.rl_detail_driver_back = null;
    target.rl_detail_driver_sms = null;
    target.rl_detail_driver_call = null;
    target.rl_detail_driver_location = null;

    // The target is cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
