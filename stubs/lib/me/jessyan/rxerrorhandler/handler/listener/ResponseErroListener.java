// Stand-in for the RxErrorHandler library's error listener, written for this project from its
// callers (PermissionUtil.proRxErrorHandler(ResponseErroListener.EMPTY)).
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErroListener {

    void handleResponseError(Context context, Throwable t);

    /** Ignores every error. */
    ResponseErroListener EMPTY = new ResponseErroListener() {
        @Override
        public void handleResponseError(Context context, Throwable t) {
        }
    };
}
