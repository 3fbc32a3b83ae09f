// Stand-in for the JsBridge library's WebView, written for this project from its callers
// (DetailWebActivity and SeriseDetailActivity: registerHandler, setDefaultHandler; the view is
// inflated from layouts).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose page can call a registered handler by name and get its answer back:
 * <pre>
 * WebViewJavascriptBridge.callHandler("getTokenFunc", data, function (answer) { ... });
 * WebViewJavascriptBridge.send(data, function (answer) { ... });   // default handler
 * </pre>
 * The page object is put in by BridgeWebViewClient when a page finishes loading, and a
 * "WebViewJavascriptBridgeReady" event is fired on document. Object data is sent as JSON text.
 */
public class BridgeWebView extends WebView {

    private static final String JS_INTERFACE = "AndroidBridge";

    private static final String BRIDGE_JS = "(function () {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var callbacks = {}, seq = 0;"
            + "window.WebViewJavascriptBridge = {"
            + "callHandler: function (name, data, callback) {"
            + "var id = '';"
            + "if (typeof callback === 'function') { id = 'cb_' + (++seq); callbacks[id] = callback; }"
            + "if (data !== undefined && data !== null && typeof data !== 'string') { data = JSON.stringify(data); }"
            + "window." + JS_INTERFACE + ".call(name === undefined ? null : name, data === undefined ? null : data, id);"
            + "},"
            + "send: function (data, callback) { this.callHandler(null, data, callback); },"
            + "_respond: function (id, data) {"
            + "var callback = callbacks[id]; delete callbacks[id];"
            + "if (callback) { callback(data); }"
            + "}"
            + "};"
            + "var event = document.createEvent('Events');"
            + "event.initEvent('WebViewJavascriptBridgeReady', false, false);"
            + "document.dispatchEvent(event);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addJavascriptInterface(new PageInterface(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /** Runs the named handler (or the default one) on the main thread. */
    private void dispatch(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                if (callbackId == null || callbackId.isEmpty()) {
                    return;
                }
                final String script = "WebViewJavascriptBridge._respond("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ");";
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        evaluateJavascript(script, null);
                    }
                });
            }
        });
    }

    private class PageInterface {
        /** Called by the page on the WebView's JavaScript thread. */
        @JavascriptInterface
        public void call(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName, data, callbackId);
                }
            });
        }
    }
}
