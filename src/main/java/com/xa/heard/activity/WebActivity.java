package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xa.heard.AActivity;
import com.xa.heard.R;

/**
 * Shows the page of extra "url" (banners, games) in a WebView; the title bar shows the page's
 * title and its back image closes the screen.
 */
public class WebActivity extends AActivity {

    private WebView mWvContent;

    public static Intent initIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_web);
        mWvContent = (WebView) findViewById(R.id.wv_content);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("");
        mTitleBar.setLeftClickBack(true);
        WebSettings settings = mWvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open in this WebView rather than in a browser.
        mWvContent.setWebViewClient(new WebViewClient());
        mWvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitleBar.setTitle(title);
            }
        });
        mWvContent.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        mWvContent.destroy();
        super.onDestroy();
    }
}
