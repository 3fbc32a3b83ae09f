/*
 * Plays a three-song list in the background through PlayManager bound to a MediaPlayService, and
 * checks what the user sees while it plays. The player notification must name the current song,
 * and its next button must move to the following one. Turning the screen off must start
 * LockActivity. Advancing the main looper past a song's length must start the third song. Each
 * check waits with StandIns.until before it asserts, because playback and the notification update
 * arrive asynchronously.
 */
package com.xa.heard;

import static com.xa.heard.StandIns.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xa.heard.utils.player.MediaPlayService;
import com.xa.heard.utils.player.lockview.LockActivity;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.utils.player.utils.MediaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;


/** Background playback: PlayManager bound to a real MediaPlayService plays a list from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    static {
        StandIns.SERVER.url();
    }

    /**
     * Song length in milliseconds. The same value goes to bindPlayer and sets the looper advance
     * near the end of the test, so the two must stay in step: 3000 + 100 = 3100 ms of main-looper
     * time must carry the player past the end of the second song.
     */
    private static final int SONG_MS = 3000;

    private Application app;

    @After
    public void tearDown() {
        StandIns.settle();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Binds the player before each test, so PlayManager.getInstance in the test finds a bound
        // service.
        StandIns.bindPlayer(SONG_MS);
    }

    @Test
    public void aListPlaysInTheBackgroundAndMovesOn() {
        List<Song> songs = MediaUtils.converToRes(channel("50001"));
        assertEquals(3, songs.size());
        PlayManager player = PlayManager.getInstance(app);
        // Hands the list to the player. dispatch then starts it; the same dispatch call pauses a
        // playing player in ResourceJobsTest.
        player.getSongs(null, songs);
        player.dispatch();
        StandIns.until(player::isPlaying, 8000);
        assertTrue(player.isPlaying());
        // assertSame checks identity: the player must hold the very Song objects passed in, not
        // copies.
        assertSame(songs.get(0), player.getCurrentSong());

        // The notification names the song playing (res/v1/get); its next button moves on.
        StandIns.until(() -> songs.get(0).getTitle().equals(notificationTitle()), 8000);
        assertEquals("静夜思", notificationTitle());
        // Clicks the next button on the notification's drawn view, not on any activity.
        notification().findViewById(R.id.widget_next).performClick();
        StandIns.until(() -> player.isPlaying() && player.getCurrentSong() == songs.get(1), 8000);
        assertSame(songs.get(1), player.getCurrentSong());
        assertTrue(player.isPlaying());
        StandIns.until(() -> songs.get(1).getTitle().equals(notificationTitle()), 8000);
        assertEquals("春晓", notificationTitle());

        // The screen going off while playing brings up the lock-screen player.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Drains the main looper so the screen-off broadcast is delivered before the started
        // activity is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent lock = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());

        // When a song ends, the next one starts.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SONG_MS + 100));
        StandIns.until(() -> player.isPlaying() && player.getCurrentSong() == songs.get(2), 8000);
        assertSame(songs.get(2), player.getCurrentSong());
        assertTrue(player.isPlaying());
    }

    /** The player notification (id 73) as the system draws it, or null. */
    private View notification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 73 is a hard-coded notification id, and it must match the id the player posts under.
        Notification n = Shadows.shadowOf(nm).getNotification(73);
        // The notification's custom content view is inflated into a fresh FrameLayout. The result
        // is null when no notification is posted yet or it has no content view, which lets the
        // waits above poll safely.
        return n == null || n.contentView == null ? null : n.contentView.apply(app, new FrameLayout(app));
    }

    private String notificationTitle() {
        View view = notification();
        // Returns null rather than throwing while no notification exists, so the until conditions
        // can keep polling.
        return view == null ? null : ((TextView) view.findViewById(R.id.widget_title)).getText().toString();
    }
}
