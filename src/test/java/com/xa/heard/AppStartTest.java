/*
 * Opens the splash activity, waits for it to start another, and follows that into MainActivity. It
 * then checks the three-page pager and the home page filled from StandIns.SERVER's data, and that
 * clicking the first game row opens a WebActivity on that game's URL.
 */
package com.xa.heard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.xa.heard.activity.MainActivity;
import com.xa.heard.activity.WebActivity;
import com.xa.heard.activity.WelecomeActivity;
import com.xa.heard.view.ADTextView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static {
        // Reading SERVER forces the StandIns class to initialize before any test in this class
        // builds an activity.
        StandIns.SERVER.url();
    }

    @Test
    public void splashHandsOverToMainWithThreePages() {
        WelecomeActivity splash = Robolectric.buildActivity(WelecomeActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so StandIns.next on the next line can
        // still act on it.
        StandIns.until(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 6000);
        Activity main = StandIns.next(splash);
        assertTrue(main instanceof MainActivity);
        ViewPager pager = main.findViewById(R.id.vp_main_content);
        assertNotNull(pager);
        assertEquals(3, pager.getAdapter().getCount());

        // The home page shows what the stand-in serves: 3 banners, the games, the first notice.
        View home = main.getWindow().getDecorView();
        Banner banner = home.findViewById(R.id.banner);
        RecyclerView games = home.findViewById(R.id.rc_most_popular);
        ADTextView notices = home.findViewById(R.id.ad_textview);
        // The wait ends once all four conditions hold together or 8000 passes; the asserts below
        // then show which part differs.
        StandIns.until(() -> images(banner) == 3 && games.getAdapter().getItemCount() > 0
                && notices.getCurrentView() != null && ((TextView) notices.getCurrentView()).length() > 0, 8000);
        assertEquals(3, images(banner));
        assertEquals(3, games.getAdapter().getItemCount());
        assertEquals("欢迎使用，新用户注册即送10金币", ((TextView) notices.getCurrentView()).getText().toString());

        // A game opens its page.
        games.getChildAt(0).performClick();
        Activity page = StandIns.next(main);
        assertTrue(page instanceof WebActivity);
        WebView web = page.findViewById(R.id.wv_content);
        // In Robolectric, getLastLoadedUrl is the URL last passed to the WebView's loadUrl.
        assertEquals(StandIns.SERVER.url() + "h5/v1/game/1", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Counts direct ImageView children only; images nested deeper in the banner are not counted.
     */
    private static int images(ViewGroup banner) {
        int n = 0;
        for (int i = 0; i < banner.getChildCount(); i++) if (banner.getChildAt(i) instanceof ImageView) n++;
        return n;
    }
}
