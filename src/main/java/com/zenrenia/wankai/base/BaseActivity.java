package com.zenrenia.wankai.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenrenia.wankai.volley.VolleyResultCallback;

import butterknife.ButterKnife;

/**
 * Base of the screens that build their content in initView(). The screen is its own click
 * listener and its own Volley callback; onCreate sets the content, binds the annotated fields,
 * then runs initListener() and initData(), so both already see the bound views.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        VolleyResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initView());
        ButterKnife.bind(this);
        initListener();
        initData();
    }

    /**
     * The content view of the screen.
     */
    public abstract View initView();

    public void initListener() {
    }

    public void initData() {
    }
}
