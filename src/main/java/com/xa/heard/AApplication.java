package com.xa.heard;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import timber.log.Timber;

/**
 * The application. Holds the process-wide instance for code that has no Context of its own and
 * plants the Timber tree used for logging.
 */
public class AApplication extends Application {
    /**
     * Null until onCreate has run.
     */
    private static AApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The forest is static: plant once even when the application is created again.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    public static AApplication getInstance() {
        return instance;
    }

    public static AApplication getApplicationInstants() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * The versionName of the installed package, or "" when the package manager has none.
     */
    public static String getVersionName() {
        try {
            String versionName = instance.getPackageManager()
                    .getPackageInfo(instance.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
