/*
 * Drives the app from its launcher activity through every screen it moves to, one Activity at a
 * time. For each one, show prints the view tree through the recursive print and draws the decor
 * view into a PNG. StandIns.next then supplies the following activity, and a null ends the run.
 */
package com.xa.heard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Launches the manifest's launcher activity, follows the app as it moves on, and for each screen
 * prints its view tree (ids, texts) and writes a PNG under target/screens. Started by Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    @Test
    public void run() throws Exception {
        // The launch intent is resolved from the app's own package, and its component's class name
        // is loaded by reflection, so the first activity follows the manifest rather than a fixed
        // class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(first, launch).setup().get();
        for (int screen = 1; activity != null; screen++) {
            // The condition is constant false, so the call ends only on its 4000 limit, before the
            // screen is captured.
            StandIns.until(() -> false, 4000);
            show(screen, activity);
            activity = StandIns.next(activity);
        }
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        print(root, "  ");
        File dir = new File("target/screens");
        dir.mkdirs();
        // Names combine screen number and simple class name, e.g. screen 2 of MainActivity gives
        // 2-MainActivity.png; an existing file of that name is overwritten.
        File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        // createBitmap rejects a zero width or height, so the decor view must already be laid out
        // here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + png.getPath());
    }

    private static void print(View view, String indent) {
        // A GONE view is skipped with its whole subtree; INVISIBLE views still print.
        if (view.getVisibility() == View.GONE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // NO_ID is -1, so only positive ids are looked up.
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
