// Stand-in for the JsBridge library's handler type, written for this project from its callers
// (DetailWebActivity and SeriseDetailActivity register these on a BridgeWebView).
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /** Called on the main thread with the page's data; answer through function. */
    void handler(String data, CallBackFunction function);
}
