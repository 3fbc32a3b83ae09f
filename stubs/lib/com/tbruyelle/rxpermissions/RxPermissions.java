// Stand-in for the RxPermissions library (RxJava 1 line), written for this project from its
// callers (PermissionUtil and the screens that pass RxPermissions.getInstance(mContext)).
// With only a Context it cannot show the system dialog: it checks the permissions and reports
// whether all of them are granted.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import rx.Observable;

public class RxPermissions {

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    /**
     * Callers ask for an instance per request, so a fresh one bound to the given context is
     * returned (no state is kept between requests).
     */
    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits one Boolean, checked when subscribed: true only when every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
