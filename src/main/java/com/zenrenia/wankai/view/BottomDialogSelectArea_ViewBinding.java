/*
 * Connects a BottomDialogSelectArea to five views of an inflated layout: the constructor looks up
 * each resource id under source and stores the view in the matching target field, and unbind sets
 * those fields back to null. Because the target reference is cleared last, unbind works once per
 * binding and a second call throws.
 */
package com.zenrenia.wankai.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

public class BottomDialogSelectArea_ViewBinding<T extends BottomDialogSelectArea> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here is what marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public BottomDialogSelectArea_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given type,
    // so construction never leaves these fields null.
    target.rv_bottom_dialog_sele_are_province = Utils.findRequiredViewAsType(source, R.id.rv_bottom_dialog_sele_are_province, "field 'rv_bottom_dialog_sele_are_province'", RecyclerView.class);
    target.rv_bottom_dialog_sele_are_city = Utils.findRequiredViewAsType(source, R.id.rv_bottom_dialog_sele_are_city, "field 'rv_bottom_dialog_sele_are_city'", RecyclerView.class);
    target.rv_bottom_dialog_sele_are_county = Utils.findRequiredViewAsType(source, R.id.rv_bottom_dialog_sele_are_county, "field 'rv_bottom_dialog_sele_are_county'", RecyclerView.class);
    target.tv_bottom_dialog_pay_back = Utils.findRequiredViewAsType(source, R.id.tv_bottom_dialog_pay_back, "field 'tv_bottom_dialog_pay_back'", TextView.class);
    target.tv_bottom_dialog_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_bottom_dialog_pay_title, "field 'tv_bottom_dialog_pay_title'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_bottom_dialog_sele_are_province = null;
    target.rv_bottom_dialog_sele_are_city = null;
    target.rv_bottom_dialog_sele_are_county = null;
    target.tv_bottom_dialog_pay_back = null;
    target.tv_bottom_dialog_pay_title = null;

    this.target = null;
  }
}
