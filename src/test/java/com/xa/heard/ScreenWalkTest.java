package com.xa.heard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xa.heard.activity.MainActivity;
import com.xa.heard.activity.WelecomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * On a phone of 360 by 740 dp, follows the ways in by touch from the first screen and checks that
 * each control that the code looks up is shown with a size, on the screen (or in a list or scroll
 * view that brings it there) and reached by a touch at its middle. Each screen is also written to
 * target/screens/walk-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    static {
        StandIns.SERVER.url();
    }

    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlWithinThreeTouchesOfTheStartIsShownAndTouchable() throws Exception {
        WelecomeActivity splash = Robolectric.buildActivity(WelecomeActivity.class).setup().get();
        check(splash, "start", faults);
        StandIns.until(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 6000);
        MainActivity main = (MainActivity) StandIns.next(splash);
        wait(1500);
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.menu_bottom);

        // Home: a game opens its page.
        check(main, "home", faults);
        touch(main, ((RecyclerView) main.findViewById(R.id.rc_most_popular)).getChildAt(0), "game");

        // Missions: a mission opens its detail.
        StandIns.tap(menu.getChildAt(1));
        wait(1500);
        check(main, "missions", faults);
        ViewPager pages = (ViewPager) main.findViewById(R.id.id_vp_container);
        touch(main, ((RecyclerView) pages.getChildAt(pages.getCurrentItem()).findViewById(R.id.rc_downfinish)).getChildAt(0), "mission");

        // Profile, before sign-in: its entries, the sign-in screen and the two ways on from it, a tip.
        StandIns.tap(menu.getChildAt(2));
        wait(1500);
        check(main, "profile", faults);
        for (int id : new int[] {R.id.ll_about, R.id.ll_common, R.id.ll_org_info, R.id.ll_acount_msg}) {
            touch(main, main.findViewById(id), "profile");
        }
        Activity login = touch(main, main.findViewById(R.id.iv_user_icon), "profile");
        touch(login, login.findViewById(R.id.tv_regist), "sign-in");
        touch(login, login.findViewById(R.id.tv_forgetpw), "sign-in");
        StandIns.tap(main.findViewById(R.id.ll_msg_notify));
        check(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "profile-tip", faults);
        if (!faults.isEmpty()) throw new AssertionError(String.join("\n", faults));
    }

    /** Touches the control at its middle, and checks the screen it opens. */
    private Activity touch(Activity from, View control, String step) throws Exception {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        if (!reaches(from.getWindow().getDecorView(), at[0] + control.getWidth() / 2, at[1] + control.getHeight() / 2, control)) {
            faults.add(step + ": a touch does not reach " + control);
        }
        StandIns.tap(control);
        Activity opened = StandIns.next(from);
        if (opened == null) throw new AssertionError(step + ": " + control + " opened nothing");
        wait(1500);
        check(opened, step, faults);
        return opened;
    }

    /** Lets replies arrive and animations (a page's scroll) run to their end. */
    private static void wait(int millis) {
        StandIns.until(() -> false, millis);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Checks the screen's views that have an id, and writes its picture. */
    static void check(Activity screen, String step, List<String> faults) throws Exception {
        check(screen.getWindow().getDecorView(), step + "-" + screen.getClass().getSimpleName(), faults);
    }

    private static void check(View root, String name, List<String> faults) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "walk-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name);
        check(root, root, name, false, "  ", faults);
    }

    private static void check(View root, View view, String screen, boolean scrolled, String indent, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String id = view.getId() > 0 && view.getResources() != null ? entry(view) : null;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (id != null) line.append(" #").append(id);
        line.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView && ((TextView) view).length() > 0) line.append(" \"").append(((TextView) view).getText()).append('"');
        System.out.println(line);
        if (id != null && (view.isClickable() || !blank(view))) {
            String what = screen + " #" + id + " ";
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(what + "is " + view.getWidth() + "x" + view.getHeight() + " px");
            } else if (!scrolled && !new Rect(0, 0, root.getWidth(), root.getHeight())
                    .contains(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()))) {
                faults.add(what + "lies off the screen at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight());
            } else if (view.isClickable() && !scrolled && !reaches(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2, view)) {
                faults.add(what + "is covered: a touch at its middle does not reach it");
            } else if (view.isClickable() && blank(view)) {
                faults.add(what + "has no word or picture");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof AbsListView || view instanceof RecyclerView
                    || view instanceof android.support.v4.widget.NestedScrollView;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (view instanceof ViewPager && child.getLeft() != view.getScrollX()) continue; // another page
                check(root, child, screen, scrolls, indent + "  ", faults);
            }
        }
    }

    private static String entry(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null; // an id made in code has no name
        }
    }

    /** Whether the view shows neither text (or its hint) nor a picture of its own or of a child. */
    private static boolean blank(View view) {
        if (view.getBackground() != null) return false;
        if (view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null)) return false;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return false;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && !blank(child)) return false;
            }
        }
        return true;
    }

    /** Whether a touch at the window point x, y goes down through the view, as the window hands it on. */
    private static boolean reaches(View root, int x, int y, View target) {
        View view = root;
        while (true) {
            if (view == target) return true;
            if (!(view instanceof ViewGroup)) return false;
            ViewGroup group = (ViewGroup) view;
            View hit = null;
            for (int i = group.getChildCount() - 1; i >= 0 && hit == null; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1]
                        && x < at[0] + child.getWidth() && y < at[1] + child.getHeight() && isAncestorOrTakes(child, target)) {
                    hit = child;
                }
            }
            if (hit == null) return false;
            view = hit;
        }
    }

    /** A child takes the touch if it holds the target, or if it is clickable and lies above the target. */
    private static boolean isAncestorOrTakes(View child, View target) {
        for (View v = target; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == child) return true;
        }
        return takes(child);
    }

    private static boolean takes(View v) {
        if (v.isClickable() || v.isLongClickable()) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE && takes(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
