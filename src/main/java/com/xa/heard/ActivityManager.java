package com.xa.heard;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open AActivity screens, oldest first. Each AActivity adds itself in onCreate and
 * removes itself in onDestroy.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final List<Activity> activityList = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * The screen's place in the list, newer screens later, or -1 when it is not kept.
     */
    public int indexOf(Activity activity) {
        return activityList.indexOf(activity);
    }

    /**
     * Finishes every tracked screen that is not already finishing and empties the list.
     */
    public void finishAllActivity() {
        // A copy, because finishing may call back into removeActivity.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
