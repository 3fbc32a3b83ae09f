package com.xa.heard.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.xa.heard.ActivityManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Current activity lookup, install intents and web view cleanup.
 */
public class SysIntentUtils {

    // 与拍照等处使用的 FileProvider 相同
    private static final String FILE_PROVIDER = "com.xa.youyu.fileprovider";

    private SysIntentUtils() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    /**
     * The activities this process currently holds, read from the framework's ActivityThread.
     */
    private static List<Activity> getActivities() {
        List<Activity> result = new ArrayList<>();
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Method current = threadClass.getMethod("currentActivityThread");
            Object thread = current.invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) activitiesField.get(thread);
            for (Object record : records.values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null) {
                    result.add(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The activity in the foreground, or null when none is: of those resumed (split screen can
     * resume several), the one ActivityManager saw opened last.
     */
    public static Activity getActivity() {
        Activity front = null;
        for (Activity activity : getActivities()) {
            try {
                Field resumed = Activity.class.getDeclaredField("mResumed");
                resumed.setAccessible(true);
                if (resumed.getBoolean(activity) && !activity.isFinishing() && (front == null
                        || ActivityManager.getInstance().indexOf(activity) > ActivityManager.getInstance().indexOf(front))) {
                    front = activity;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return front;
    }

    /**
     * True while an unfinished activity of the given class is alive in this process.
     */
    public static boolean isExistMainActivity(Class<?> activityClass) {
        for (Activity activity : getActivities()) {
            if (activity.getClass() == activityClass && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A content Uri from the app's FileProvider on Android 7 and later, a file Uri before.
     */
    public static Uri getUriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, FILE_PROVIDER, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Opens the package installer on the apk at uri, in a new task.
     */
    public static Intent getInstallIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Drops the web view cookies and caches, so the next user does not see the last one's pages.
     */
    public static void clearWebViewCache(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        UriUtil.deleteFolderFile(new File(context.getCacheDir(), "webviewCache").getAbsolutePath(), true);
        UriUtil.deleteFolderFile(new File(context.getCacheDir(), "org.chromium.android_webview").getAbsolutePath(), true);
    }
}
