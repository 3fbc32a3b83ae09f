// Stand-in for the JsBridge library's default handler, written for this project from its callers
// (setDefaultHandler(new DefaultHandler()) in DetailWebActivity and SeriseDetailActivity).
package com.github.lzyzsd.jsbridge;

/**
 * Takes the page's messages that name no registered handler and answers with an empty string so
 * the page's callback still runs.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
