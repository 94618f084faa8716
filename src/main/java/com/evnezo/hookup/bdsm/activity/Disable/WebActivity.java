/*
 * A NewBaseActivity that fills the shared title bar and loads one page. NewBaseActivity.onCreate
 * calls initView after setContentView, so the views looked up here already exist.
 */
package com.evnezo.hookup.bdsm.activity.Disable;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.NewBaseActivity;

/**
 * Shows the page of extra "url" under the title of extra "name".
 */
public class WebActivity extends NewBaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        // Keeps the base setup: the status bar, and the back button that finishes the screen.
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        WebView webView = findViewById(R.id.web_view);
        // A client is set so navigation stays inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
