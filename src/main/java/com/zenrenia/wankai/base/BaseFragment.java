package com.zenrenia.wankai.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tab and page fragments: initView() builds and binds the view, then initListener()
 * and initData() run on it before it is returned.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView();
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
