/*
 * Robolectric tests that drive the organisation library, recording, scene details, scene search
 * and push screens against the server held in StandIns.SERVER. Each test starts signed in with a
 * bound player from setUp, then polls with StandIns.until for asynchronous loads before asserting
 * on views, on the PlayManager singleton or on the server's JSON data. Tests that change server
 * data take a deep copy first and put it back in a finally block, so later tests see the seeded
 * state. Helpers such as open, find, rows, row, text and tap come from the static import of
 * StandIns; only touch and spinner are defined here.
 */
package com.xa.heard;

import static com.xa.heard.StandIns.*;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xa.heard.activity.OrgResActivity;
import com.xa.heard.activity.RecordActivity;
import com.xa.heard.activity.SceneDetailsActivity;
import com.xa.heard.activity.SceneSearchActivity;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.player.PlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;



/** The organisation's shared resources, voice recording and scenes, as the logged-in seed user 10001 of org 20001. */
@RunWith(RobolectricTestRunner.class)
public class OrgResJobsTest {
    static {
        // Runs once when the class loads, before any setUp, so SERVER.url() has already been
        // called when the first test opens a screen.
        StandIns.SERVER.url();
    }

    /**
     * Reassigned in setUp for every test, so each test gets the application of its own Robolectric
     * environment.
     */
    private Application app;

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, and hands cleanup to StandIns.settle.
        StandIns.settle();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The sign-in comes before the player binding and before any screen opens, because each
        // screen loads its data as the signed-in user.
        StandIns.signIn(app);
        StandIns.bindPlayer(60000);
    }

    @Test
    public void theOrgLibraryListsTheFilesOfTheSelectedGroup() {
        OrgResActivity screen = open(OrgResActivity.initIntent(app));
        Spinner groups = spinner(screen);
        RecyclerView list = find(screen, R.id.rc_res_list);
        // Both groups have to arrive in the spinner and the first group's single file has to be
        // listed before anything is asserted.
        StandIns.until(() -> groups.getCount() == 2 && rows(list) == 1, 8000);
        assertEquals(2, groups.getCount());
        assertEquals(1, rows(list));
        assertEquals("校歌", text(row(list, 0), R.id.tv_collection_name));

        groups.setSelection(1, true); // (Robolectric's setSelection(int) reports the choice without its view)
        // Both groups list one row, so a row count alone would already hold before the reload;
        // waiting for the row's new title shows that the second group has been fetched.
        StandIns.until(() -> rows(list) == 1 && "一班早读录音".equals(text(row(list, 0), R.id.tv_collection_name)), 8000);
        assertEquals(1, rows(list));
        assertEquals("一班早读录音", text(row(list, 0), R.id.tv_collection_name));
    }

    @Test
    public void aGroupWithFilesPickedAfterAnEmptyOneShowsItsList() {
        JsonArray groups = StandIns.SERVER.data().getAsJsonArray("org_res_groups");
        // The copy is taken before the empty group is appended, so it holds only the seeded groups
        // for the restore below.
        JsonArray seeded = groups.deepCopy();
        JsonObject empty = new JsonObject();
        empty.addProperty("id", 80009);
        empty.addProperty("org_id", 20001);
        empty.addProperty("group_name", "空分组");
        // This changes the server's live array in place, so the screen opened next receives three
        // groups.
        groups.add(empty);
        try {
            OrgResActivity screen = open(OrgResActivity.initIntent(app));
            Spinner picker = spinner(screen);
            RecyclerView list = find(screen, R.id.rc_res_list);
            StandIns.until(() -> picker.getCount() == 3 && rows(list) == 1, 8000);
            // Index 2 is the appended empty group, which should produce an empty list and the
            // rl_free placeholder.
            picker.setSelection(2, true);
            StandIns.until(() -> rows(list) == 0 && find(screen, R.id.rl_free).getVisibility() == View.VISIBLE, 8000);
            assertEquals(View.VISIBLE, find(screen, R.id.rl_free).getVisibility());

            // Going back to a group with files has to hide the placeholder and show ll_content
            // again, not just refill the adapter.
            picker.setSelection(1, true);
            StandIns.until(() -> rows(list) == 1, 8000);
            assertEquals("the list shows again", View.VISIBLE, find(screen, R.id.ll_content).getVisibility());
            assertEquals(View.GONE, find(screen, R.id.rl_free).getVisibility());
            assertEquals("一班早读录音", text(row(list, 0), R.id.tv_collection_name));
        } finally {
            // JsonObject.add replaces the existing member, so the group list goes back to the
            // seeded copy even if an assertion failed.
            StandIns.SERVER.data().add("org_res_groups", seeded);
        }
    }

    @Test
    public void aTappedOrgFilePlays() {
        OrgResActivity screen = open(OrgResActivity.initIntent(app));
        RecyclerView list = find(screen, R.id.rc_res_list);
        StandIns.until(() -> rows(list) == 1, 8000);
        // The click goes to ll_content inside the row, the view that carries the row's click
        // handling.
        row(list, 0).findViewById(R.id.ll_content).performClick();
        PlayManager player = PlayManager.getInstance(app);
        StandIns.until(() -> player.isPlaying() && "校歌".equals(text(screen, R.id.tv_name)), 8000);
        // The song id is compared as a string even though the server data stores numeric ids.
        assertEquals("81001", player.getCurrentSong().getId());
        assertEquals("校歌", text(screen, R.id.tv_name));
    }

    @Test
    public void playAllPlaysTheListedFiles() {
        OrgResActivity screen = open(OrgResActivity.initIntent(app));
        RecyclerView list = find(screen, R.id.rc_res_list);
        StandIns.until(() -> rows(list) == 1, 8000);
        find(screen, R.id.ll_org_res_playall).performClick();
        PlayManager player = PlayManager.getInstance(app);
        StandIns.until(player::isPlaying, 8000);
        assertEquals("81001", player.getCurrentSong().getId());
        // Play-all queues exactly the listed files, and this group lists one.
        assertEquals(1, player.getTotalList().size());
    }

    @Test
    public void aHeldRecordButtonRecordsAClipToPlayBackOrSave() throws Exception {
        // The controller is kept, not just the activity, so the test can drive pause, stop and
        // destroy at the end.
        ActivityController<RecordActivity> controller = Robolectric.buildActivity(RecordActivity.class, RecordActivity.initIntent(app)).setup();
        RecordActivity screen = controller.get();
        View button = find(screen, R.id.iv_record_btn);
        // Pressing and then releasing the button stands for holding it through a recording;
        // afterwards the button is selected and the save and delete controls appear.
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        assertTrue(button.isSelected());
        assertEquals(View.VISIBLE, find(screen, R.id.ll_save).getVisibility());
        assertEquals(View.VISIBLE, find(screen, R.id.ll_delete).getVisibility());
        assertEquals(app.getString(R.string.tv_press_play), text(screen, R.id.tv_record_tips));

        // A click on the selected button plays the clip back instead of recording again.
        button.performClick();
        // The playback player is a private field, so it is read through reflection.
        Field field = RecordActivity.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        MediaPlayer played = (MediaPlayer) field.get(screen);
        assertTrue(played.isPlaying());
        controller.pause().stop().destroy();
        // MediaPlayer.release puts a player into the END state, so this checks that destroying the
        // screen released its player.
        assertEquals("the player goes with the screen", ShadowMediaPlayer.State.END, Shadows.shadowOf(played).getState());
    }

    @Test
    public void aSavedRecordingIsStoredAndListedInTheLibrary() throws Exception {
        RecordActivity screen = open(RecordActivity.initIntent(app));
        View button = find(screen, R.id.iv_record_btn);
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        byte[] clip = "a recorded clip".getBytes(StandardCharsets.UTF_8);
        Files.write(Paths.get(screen.getVodPath()), clip); // what the microphone gave
        String name = new File(screen.getVodPath()).getName();
        // The file list is copied before the save appends to it, so the finally block can restore
        // it.
        JsonArray files = StandIns.SERVER.data().getAsJsonArray("org_files").deepCopy();
        try {
            find(screen, R.id.ll_save).performClick();
            // The save uploads asynchronously and then finishes the screen with RESULT_OK, so the
            // test waits for that result code.
            StandIns.until(() -> Shadows.shadowOf(screen).getResultCode() == Activity.RESULT_OK, 8000);
            assertTrue("the saved recording closes its screen", screen.isFinishing());
            StandIns.until(() -> !screen.mLoadingDialog.isShowing(), 2000);
            assertFalse("the save ends its loading view", screen.mLoadingDialog.isShowing());
            JsonArray now = StandIns.SERVER.data().getAsJsonArray("org_files");
            // The save appends, so the newest server entry is the last element.
            JsonObject saved = now.get(now.size() - 1).getAsJsonObject();
            assertEquals(name, saved.get("name").getAsString());
            // The bytes behind the stored URL must equal the clip written to the recorder's path.
            assertArrayEquals(clip, get(saved.get("url").getAsString()));
            OrgResActivity library = open(OrgResActivity.initIntent(app));
            RecyclerView list = find(library, R.id.rc_res_list);
            // The seeded file plus the saved one give two rows, with the new recording second.
            StandIns.until(() -> rows(list) == 2, 8000);
            assertEquals(name, text(row(list, 1), R.id.tv_collection_name));
        } finally {
            StandIns.SERVER.data().add("org_files", files);
            Files.delete(Paths.get(screen.getVodPath())); // the recorder's folder outlives the test
        }
    }

    @Test
    public void aScenesResourcesListAndASearchedResourcePlaysFromItsAddScreen() {
        SceneDetailsActivity scene = open(SceneDetailsActivity.initIntent(app, channel("50001")));
        RecyclerView res = find(scene, R.id.rc_serise_audio_list);
        // The channel built from "50001" holds three resources, and each needs a row.
        StandIns.until(() -> rows(res) == 3, 2000);
        assertEquals("静夜思", text(row(res, 0), R.id.tv_push_name));

        find(scene, R.id.tv_play_all).performClick();
        // Play-all on the scene opens the search screen, which StandIns.next returns as the
        // activity started from the scene.
        SceneSearchActivity search = (SceneSearchActivity) StandIns.next(scene);
        EditText box = find(search, R.id.et_serach);
        box.setText("star");
        // The Enter key press is dispatched to the focused search box, so focus is set before the
        // key event.
        Shadows.shadowOf(search).setCurrentFocus(box);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView list = find(search, R.id.rc_audio_list);
        StandIns.until(() -> rows(list) == 1, 8000);
        row(list, 0).performClick();
        PlayManager player = PlayManager.getInstance(app);
        StandIns.until(player::isPlaying, 8000);
        assertEquals("Twinkle Twinkle Little Star", player.getCurrentSong().getTitle());
    }

    @Test
    public void aSceneRowRemovedFromItsMenuOrThePushScreenLeavesThePushWithTheRest() {
        // The items are kept so the expected durations can be computed from the resources that
        // remain.
        List<ResBean.ItemsBean> items = channel("50001");
        SceneDetailsActivity scene = open(SceneDetailsActivity.initIntent(app, items));
        RecyclerView res = find(scene, R.id.rc_serise_audio_list);
        StandIns.until(() -> rows(res) == 3, 2000);
        // The row's more button opens a menu dialog, whose tv_menu3 entry removes that first row.
        tap(row(res, 0).findViewById(R.id.tv_push_more));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_menu3));
        tap(find(scene, R.id.btn_bottom));
        Intent push = Shadows.shadowOf(scene).getNextStartedActivity();
        // After the removal two resources remain, and the push intent carries their count and the
        // sum of their durations.
        assertEquals(2, push.getIntExtra("resCount", 0));
        assertEquals(items.get(1).getDuration() + items.get(2).getDuration(), push.getIntExtra("resDuration", 0));

        // On the push screen the first of the two is deleted too; pushed now to speaker 192.168.1.21,
        // the task carries only the scene's last resource.
        SPUtils.put(app, "device_online_id", "A0B1C2D3E401_HL-S1");
        JsonObject data = StandIns.SERVER.data();
        // A snapshot of the speakers data, or an empty object if none exists, so the finally block
        // can restore or clear it.
        JsonObject speakers = data.has("speakers") ? data.getAsJsonObject("speakers").deepCopy() : new JsonObject();
        try {
            Activity pushing = open(push);
            RecyclerView devices = find(pushing, R.id.rc_device_list);
            // The device list has to show both speakers before one can be picked.
            StandIns.until(() -> rows(devices) == 2, 8000);
            tap(find(pushing, R.id.ll_push_items));
            // Deleting the first entry of the push list leaves only the scene's last resource in
            // the task.
            tap(row(find(pushing, R.id.rc_task_detail_list), 0).findViewById(R.id.tv_delete));
            tap(find(pushing, R.id.ll_select_superdevice));
            tap(row(devices, 0));
            // The push is confirmed by tapping whichever view shows that label, not by a view id.
            tapText(pushing.getWindow().getDecorView(), "推送");
            StandIns.until(pushing::isFinishing, 8000);
            JsonArray tasks = data.getAsJsonObject("speakers").getAsJsonObject("192.168.1.21").getAsJsonArray("tasks");
            // Each push appends a task, so the last entry belongs to this push.
            JsonObject task = tasks.get(tasks.size() - 1).getAsJsonObject();
            assertEquals(1, task.getAsJsonArray("res_list").size());
            assertEquals(items.get(2).getDuration(), task.get("taskDuration").getAsInt());
        } finally {
            // Replaces the speakers member with the snapshot taken before the push.
            data.add("speakers", speakers);
        }
    }

    // ------------------------------------------------------------------ plumbing

    private static void touch(View view, int action) {
        // Down time and event time are the same instant, which is enough for a single press or
        // release.
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 10, 10, 0);
        // The event is dispatched directly to the view, so it bypasses hit-testing.
        view.dispatchTouchEvent(e);
        // MotionEvent.obtain takes the event from a shared pool, so it is recycled after use.
        e.recycle();
    }

    private static Spinner spinner(OrgResActivity screen) {
        // The group picker is the TitleBar's middle spinner, not a view reachable by its own id in
        // the layout.
        return ((com.xa.heard.widget.TitleBar) find(screen, R.id.title_bar)).getMiddleSpinner();
    }

}
