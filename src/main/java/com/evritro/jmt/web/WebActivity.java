/*
 * Opens the url passed through start in a WebView with JavaScript on. The back icon and the system
 * back key both go through onBackPressed, which steps back through the page history before closing
 * the screen.
 */
package com.evritro.jmt.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evritro.jmt.R;
import com.evritro.jmt.base.BaseActivity;

/**
 * Shows a link of the server in a WebView; back goes back in the page history first.
 */
public class WebActivity extends BaseActivity {
    WebView mWebView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser app.
        mWebView.setWebViewClient(new WebViewClient());
        // The url comes from the "url" extra that start puts in.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
