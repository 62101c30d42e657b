/*
 * ButterKnife Unbinder for SeachCarFragment. The constructor fills mDropDownMenu and tb_center_tv
 * from the source view and throws if either view is missing or of the wrong type. unbind nulls
 * both fields and throws IllegalStateException if it is called a second time.
 */
package com.zenrenia.wankai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;
import com.yyydjk.library.DropDownMenu;

public class SeachCarFragment_ViewBinding<T extends SeachCarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SeachCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The layout id is dropDownMenu, which differs from the field's name.
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDropDownMenu = null;
    target.tb_center_tv = null;

    this.target = null;
  }
}
