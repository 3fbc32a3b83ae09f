// Stand-in for the RxErrorHandler library's handler, written for this project from its callers
// (PermissionUtil: RxErrorHandler.builder().with(app).responseErroListener(l).build(), and
// ErrorHandleSubscriber which hands it the errors).
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

public class RxErrorHandler {

    private final Context mContext;
    private final ResponseErroListener mResponseErroListener;

    private RxErrorHandler(Builder builder) {
        mContext = builder.context;
        mResponseErroListener = builder.responseErroListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Passes an error from a subscription to the listener given to the builder. */
    public void handleError(Throwable t) {
        mResponseErroListener.handleResponseError(mContext, t);
    }

    public static final class Builder {
        private Context context;
        private ResponseErroListener responseErroListener = ResponseErroListener.EMPTY;

        private Builder() {
        }

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder responseErroListener(ResponseErroListener responseErroListener) {
            if (responseErroListener != null) {
                this.responseErroListener = responseErroListener;
            }
            return this;
        }

        public RxErrorHandler build() {
            return new RxErrorHandler(this);
        }
    }
}
