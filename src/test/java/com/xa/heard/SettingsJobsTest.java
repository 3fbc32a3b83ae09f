package com.xa.heard;

import static com.xa.heard.StandIns.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.activity.MQMessageFormActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.xa.heard.activity.AboutAppActivity;
import com.xa.heard.activity.CommentActivity;
import com.xa.heard.activity.CommonActivity;
import com.xa.heard.activity.MainActivity;
import com.xa.heard.activity.WebActivity;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SecurityUtils;
import com.xa.heard.utils.UriUtil;
import com.xa.heard.utils.image.GlideCacheUtil;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;

/**
 * The settings jobs and the home page's banner from their screens against the backend stand-in:
 * clear the cache, check for an update, send feedback, open the help center, tap a banner.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    static {
        StandIns.SERVER.url();
    }

    /**
     * Reread in each setUp rather than kept across tests.
     */
    private Context app;

    /** Logged in as the seed teacher (13800000001) of the seed school. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "userId", 10001L);
        // The password is stored in the form SecurityUtils.toConvertPW gives, not as plain text.
        SPUtils.put(app, "userPW", SecurityUtils.toConvertPW("123456"));
        SPUtils.put(app, "userPhone", "13800000001");
        SPUtils.put(app, "orgId", 20001L);
        // Granted beforehand, so a screen that checks this permission finds it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void clearingTheCacheEmptiesItsShownSize() throws Exception {
        // Images that other tests' screens loaded stay in the image cache; off the main thread it
        // is cleared at once.
        Executors.newSingleThreadExecutor().submit(() -> GlideCacheUtil.getInstance().clearImageAllCache(app)).get();
        // Emptying the folder and then writing one known file makes the shown size depend on that
        // file alone.
        File dir = new File(UriUtil.getHeardPath());
        UriUtil.deleteFolderFile(dir.getPath(), false); // files other runs left in the app's folder
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "song.mp3"))) {
            // 2048 zero bytes, which the screen shows as 2048 / 1024 = 2 KB with two decimals.
            out.write(new byte[2048]);
        }
        Activity common = open(CommonActivity.initIntent(app));
        TextView size = (TextView) common.findViewById(R.id.tv_cache_size);
        assertEquals("2.00KB", size.getText().toString());
        // The label and folder are checked right after tap's 50 ms looper pump, so the clearing
        // has to finish within it.
        tap(common.findViewById(R.id.ll_clear_cache));
        assertEquals("0.0Byte", size.getText().toString());
        // A deleted folder would make list() return null and fail here, so this also shows the
        // folder itself is kept.
        assertEquals(0, dir.list().length);
    }

    @Test
    public void checkForUpdateAsksOnlyWhenTheServerHasANewerVersion() {
        Activity about = open(AboutAppActivity.initIntent(app));
        tap(about.findViewById(R.id.ll_check_update));
        // The condition is always false, so this waits the full 1.5 s for the check's reply before
        // looking for a dialog.
        StandIns.until(() -> false, 1500);
        assertNull("same version: no update dialog", ShadowAlertDialog.getLatestAlertDialog());

        JsonObject update = StandIns.SERVER.data().getAsJsonObject("update");
        // The live entry is edited in place below, so this deep copy is what restores the seeded
        // values.
        JsonObject seeded = update.deepCopy();
        try {
            // Raising version_code is what turns the same check into a prompting one; the name and
            // log only fill the dialog.
            update.addProperty("version_code", "5");
            update.addProperty("version_name", "1.0.5");
            update.addProperty("update_log", "1. 新增收藏夹");
            tap(about.findViewById(R.id.ll_check_update));
            // until returns silently after 8 s, so a missing dialog shows up as a failure in the
            // lines below.
            StandIns.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 8000);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("更新提示", shadowOf(dialog).getTitle().toString());
            assertEquals("1. 新增收藏夹", shadowOf(dialog).getMessage().toString());
        } finally {
            // Replaces the edited object with the copy even when an assertion above failed.
            StandIns.SERVER.data().add("update", seeded);
        }
    }

    @Test
    public void feedbackFromTheSettingsPageIsStored() {
        MainActivity main = settingsLoaded();
        tap(main.findViewById(R.id.ll_reflect));
        // next builds and resumes whatever main started last; null would mean the tap opened
        // nothing.
        CommentActivity comment = (CommentActivity) StandIns.next(main);
        TextView text = (TextView) comment.findViewById(R.id.et_comment);
        text.setText("希望增加更多英文儿歌");
        // tapText climbs from the shown label to its nearest clickable parent before tapping.
        tapText(comment.getWindow().getDecorView(), "提交");
        // Waits up to 5 s for the screen to close itself; the assert below turns a timeout into a
        // failure.
        StandIns.until(comment::isFinishing, 5000);
        assertTrue(comment.isFinishing());

        JsonArray stored = StandIns.SERVER.data().getAsJsonArray("comments");
        // The newest comment is the array's last entry, so seed entries or those of earlier tests
        // do not matter.
        JsonObject last = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("希望增加更多英文儿歌", last.get("text").getAsString());
        // Submitter id and name must match the user stored in setUp and shown by settingsLoaded.
        assertEquals(10001L, last.get("submituserid").getAsLong());
        assertEquals("王老师", last.get("submitusename").getAsString());
    }

    @Test
    public void helpCenterOpensTheSupportChatForTheUserOnceStorageIsGranted() {
        MainActivity main = settingsLoaded();
        tap(main.findViewById(R.id.ll_help_center));
        // The tap must first ask for storage; the request is read back before granting it.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        while (shadowOf(main).getNextStartedActivity() != null) ; // the system's permission prompt
        // Granted in the shadow application too, so a recheck of the permission inside the
        // callback succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(MQMessageFormActivity.class.getName(), chat.getComponent().getClassName());
        // The user's stored phone number is handed to the chat as its customized id.
        assertEquals("13800000001", chat.getStringExtra(MQIntentBuilder.EXTRA_CUSTOMIZED_ID));
    }

    @Test
    public void homeBannerTapOpensItsPage() {
        MainActivity main = main();
        Banner banner = (Banner) main.findViewById(R.id.banner);
        // Waits until the banner holds more than three children, up to 8 s.
        StandIns.until(() -> banner.getChildCount() > 3, 8000);
        View shown = null;
        // The first visible child is taken as the page the user sees.
        for (int i = 0; i < banner.getChildCount() && shown == null; i++) {
            if (banner.getChildAt(i).getVisibility() == View.VISIBLE) shown = banner.getChildAt(i);
        }
        tap(shown);
        Activity page = StandIns.next(main);
        assertTrue(page instanceof WebActivity);
        WebView web = (WebView) page.findViewById(R.id.wv_content);
        assertEquals(StandIns.SERVER.url() + "h5/v1/banner/1", shadowOf(web).getLastLoadedUrl());
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity main() {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, MainActivity.initIntent(app)).setup().get();
    }

    /** The main screen once the settings page shows the user the stand-in returned. */
    private MainActivity settingsLoaded() {
        MainActivity main = main();
        TextView name = (TextView) main.findViewById(R.id.tv_name);
        // Polls up to 5 s for the name; the assert then makes a timeout fail clearly here.
        StandIns.until(() -> "王老师".equals(name.getText().toString()), 5000);
        assertEquals("王老师", name.getText().toString());
        return main;
    }

}
