package com.zenrenia.wankai.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tab and page fragments: initView() builds and binds the view, then initListener()
 * and initData() run on it before it is returned. This happens once per fragment: when a pager or
 * a transaction asks for the view again, the same view comes back, taken off its old parent.
 */
public abstract class BaseFragment extends Fragment {

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
        view = initView();
        initListener();
        initData();
        return view;
    }

    public abstract View initView();

    public void initListener() {
    }

    public void initData() {
    }
}
