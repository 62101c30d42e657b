package com.zenrenia.wankai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrenia.wankai.R;

/**
 * Binds the tab radio group and the fragment container of Main by id. A missing view or wrong type
 * throws at bind time, so the layout must contain each id.
 */
public class Main_ViewBinding<T extends Main> implements Unbinder {
  protected T target;

  @UiThread
  public Main_ViewBinding(T target, View source) {
    this.target = target;

    target.mRgTools = Utils.findRequiredViewAsType(source, R.id.rgTools, "field 'mRgTools'", RadioGroup.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRgTools = null;
    target.mContent = null;

    this.target = null;
  }
}
