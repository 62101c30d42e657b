/*
 * Shows the page whose address arrives in the "url" intent extra, with the title bar following the
 * page title and a progress bar shown while it loads. onCreate binds the views and sets the title
 * bar, then getWebIntent reads the extra and startWebView configures the settings, attaches the
 * chrome and page clients, and loads the address. Every link followed inside the page opens in a
 * new instance of this activity instead of the current view. Back steps through the view's
 * history, but the activity closes when the view is on the starting address or has no history.
 */
package com.zenrenia.wankai.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.utils.StatusBarUtils;
import com.zenrenia.wankai.utils.Tools;

public class WebViewActivity extends Activity implements View.OnClickListener,View.OnLongClickListener{

    /**
     * The starting address; onBackPressed compares the current page with it to decide whether to
     * close.
     */
    private String url;
    @BindView(R.id.wv_custom)
    WebView wv_custom;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.pb_web_view_progress)
    ProgressBar pb_web_view_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorPrimaryDark);
        initView();
        initData();
    }

    private void initView() {
        Tools.setComTitleBar(this,tb_left_rl_back,tb_center_tv,"",null,"",null);
    }


    private void initData() {
        getWebIntent();
    }

    public void getWebIntent(){
        // getStringExtra gives null when no "url" extra was set, and that null is passed on
        // unchanged.
        url = getIntent().getStringExtra("url");
        startWebView(url);
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void startWebView(String url) {
        // The application cache goes in a folder under the app's private files directory.
        String appCachePath = getFilesDir().getAbsolutePath() + "/zenrenia";
        WebSettings ws = wv_custom.getSettings();
        ws.setAllowFileAccess(false);
        ws.setAppCachePath(appCachePath);
        ws.setAppCacheEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setJavaScriptEnabled(true);
        ws.setLoadWithOverviewMode(true);
        ws.setNeedInitialFocus(false);
        ws.setUseWideViewPort(true);
        ws.setSupportMultipleWindows(true);
        ws.setDefaultTextEncodingName("UTF-8");
        // Keeps page text at 100% so the system font size setting does not scale it.
        ws.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= 19) {
            Tools.clearWebViewCache(this);
            ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        // onLongClick returns true, so long presses on the page are consumed and the view's own
        // long-press handling does not run.
        wv_custom.setOnLongClickListener(this);

        wv_custom.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it at that level, e.g. 40 shows the
                // bar at 40.
                if (newProgress == 100){
                    pb_web_view_progress.setVisibility(View.GONE);
                } else {
                    pb_web_view_progress.setVisibility(View.VISIBLE);
                    pb_web_view_progress.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each page title replaces the title bar text, which initView left empty.
                tb_center_tv.setText(title);
            }
        });

        wv_custom.setWebViewClient(new WebViewClient() {

            //跳转链接时在新的页面中打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hit = view.getHitTestResult();
                hit.getType();
                Intent intent = new Intent(WebViewActivity.this,WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("WEB_TYPE",1);
                startActivity(intent);
                // Returning true stops this view from loading the address; the new activity loads
                // it instead.
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {}
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error hides the whole web view, leaving only the title bar and progress
                // bar.
                wv_custom.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });

        Tools.clearWebViewCache(this);
        wv_custom.loadUrl(url);

    }

    @Override
    public boolean onLongClick(View v) {

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void onBackPressed() {
        if(wv_custom.canGoBack()){
            // Reaching the starting address closes the activity even if earlier history remains.
            if (wv_custom.getUrl().equals(url)){
                super.onBackPressed();
            } else {
                // The cache is cleared before each step back.
                Tools.clearWebViewCache(WebViewActivity.this);
                wv_custom.goBack();
            }
        }else{
            super.onBackPressed();
        }
    }

    private class MyWebViewJavascript {

    }
}
