// Stand-in for the JsBridge library's WebViewClient, written for this project from its callers
// (the AWebViewClient subclasses in DetailWebActivity and SeriseDetailActivity, which call super
// in onPageStarted/onPageFinished/onReceivedError/shouldOverrideUrlLoading).
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Puts the page-side bridge object into every page once it has loaded. */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
