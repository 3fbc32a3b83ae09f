// Stand-in for the JsBridge library's answer callback, written for this project from its callers
// (the BridgeHandlers in DetailWebActivity and SeriseDetailActivity).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    /** Sends the answer back to the page's callback. */
    void onCallBack(String data);
}
