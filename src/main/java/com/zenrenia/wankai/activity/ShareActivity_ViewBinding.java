/*
 * Connects ShareActivity's seven view fields to the views under a given root and later detaches
 * them. The constructor looks up each id in source and casts it to the field's type, failing with
 * the quoted field description when a view is missing or of another type. unbind sets every field
 * back to null and then clears target, so a second unbind throws IllegalStateException instead of
 * clearing twice.
 */
package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  /**
   * Becomes null after unbind; the check at the start of unbind relies on this.
   */
  protected T target;

  @UiThread
  public ShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_share_wechat = Utils.findRequiredViewAsType(source, R.id.rl_share_wechat, "field 'rl_share_wechat'", RelativeLayout.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.et_share_content = Utils.findRequiredViewAsType(source, R.id.et_share_content, "field 'et_share_content'", EditText.class);
    target.rl_share_qq = Utils.findRequiredViewAsType(source, R.id.rl_share_qq, "field 'rl_share_qq'", RelativeLayout.class);
    target.rl_share_wechat_friend = Utils.findRequiredViewAsType(source, R.id.rl_share_wechat_friend, "field 'rl_share_wechat_friend'", RelativeLayout.class);
    target.tv_share_limit = Utils.findRequiredViewAsType(source, R.id.tv_share_limit, "field 'tv_share_limit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_share_wechat = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.et_share_content = null;
    target.rl_share_qq = null;
    target.rl_share_wechat_friend = null;
    target.tv_share_limit = null;

    this.target = null;
  }
}
