/*
 * Inflates activity_release_source and nothing more; its click and network callbacks are empty, so
 * clicks and responses have no effect.
 */
package com.zenrenia.wankai.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.utils.Tools;

public class ReleaseSourceActivity extends BaseActivity {

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_release_source,this);
    }

    /**
     * No listener is registered in this class, and this body is empty.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(VolleyError error) {

    }
}
