// Stand-in for the RxErrorHandler library's subscriber, written for this project from its caller
// (PermissionUtil subscribes with an anonymous ErrorHandleSubscriber<Boolean> that only
// implements onNext).
package me.jessyan.rxerrorhandler.handler;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import rx.Subscriber;

public abstract class ErrorHandleSubscriber<T> extends Subscriber<T> {

    private final RxErrorHandler mHandler;

    public ErrorHandleSubscriber(RxErrorHandler handler) {
        mHandler = handler;
    }

    @Override
    public void onCompleted() {
    }

    /** Errors go to the handler's ResponseErroListener. */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        mHandler.handleError(e);
    }
}
