/*
 * Drives the app's mission, goods, coin and notice screens under Robolectric against
 * StandIns.SERVER, using its data() JSON tables both to arrange each case and to check what the
 * app sent. setUp signs in before every test and stores the encoded password under userPW. A
 * screen is reached through main(page), which opens MainActivity on one bottom-menu page, or by
 * building its activity directly. Activities started for a result are built by hand from the
 * recorded intent, and their results are fed back with receiveResult. Rows are read through row
 * and names, and dialogs through withText and withHint on the latest dialog.
 */
package com.xa.heard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xa.heard.activity.AudioListActivity;
import com.xa.heard.activity.MainActivity;
import com.xa.heard.activity.MsgListActivity;
import com.xa.heard.activity.MsgNotifyActivity;
import com.xa.heard.activity.TaskDetailActivity;
import com.xa.heard.activity.TaskSubmitActivity;
import com.xa.heard.fragment.ApplicationFragment;
import com.xa.heard.fragment.TaskFragment;
import com.xa.heard.fragment.TaskListFragment;
import com.xa.heard.fragment.UpLoadListFragment;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SecurityUtils;
import com.xa.heard.widget.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Missions, coins and messages, as the logged-in seed user 10001: the missions page, taking and
 * submitting a mission, exchanging goods, withdrawing coins, the coin records and the notices.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionJobsTest {
    static {
        // Reading SERVER forces the StandIns class to initialize before setUp signs in.
        StandIns.SERVER.url();
    }

    private static final long USER = 10001L;
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StandIns.signIn(app);
        SPUtils.put(app, "userPW", SecurityUtils.toConvertPW("123456"));
    }

    @Test
    public void missionsPageListsTheMissionsOfEachPlatform() {
        List<RecyclerView> tabs = tabs(main(1));
        assertEquals(2, tabs.size());
        // Both tabs are awaited together; each must reach exactly 3 rows.
        StandIns.until(() -> tabs.get(0).getAdapter().getItemCount() == 3 && tabs.get(1).getAdapter().getItemCount() == 3, 8000);
        // Android sees missions for every platform and for AN, iOS those for every platform and for IOS.
        assertEquals("[分享一首唐诗, 连续打卡七天, 寒假阅读挑战]", names(tabs.get(0)).toString());
        assertEquals("[分享一首唐诗, 邀请好友注册, 寒假阅读挑战]", names(tabs.get(1)).toString());
        assertEquals("进行中", text(row(tabs.get(0), 0), R.id.tv_statue));
        assertEquals("20", text(row(tabs.get(0), 0), R.id.tv_score));
        assertEquals("已结束", text(row(tabs.get(0), 2), R.id.tv_statue));
    }

    @Test
    public void takingAMissionFromTheListMarksItTaken() {
        // Dropping USER's row for mission 1 from the server data leaves the mission untaken, so
        // the detail screen starts from the state whose button text is awaited below.
        StandIns.SERVER.data().getAsJsonArray("user_missions").remove(userMission(1));
        MainActivity main = main(1);
        RecyclerView rows = tabs(main).get(0);
        StandIns.until(() -> rows.getAdapter().getItemCount() > 0, 8000);
        row(rows, 0).performClick();
        TaskDetailActivity detail = (TaskDetailActivity) StandIns.next(main);
        TextView button = (TextView) detail.findViewById(R.id.tv_btn_task);
        StandIns.until(() -> "领取任务".contentEquals(button.getText()), 8000);
        assertEquals("分享一首唐诗", text(detail, R.id.tv_task_name));

        button.performClick();
        StandIns.until(() -> "提交任务".contentEquals(button.getText()), 8000);
        assertEquals("提交任务", button.getText().toString());
        // Taking the mission must also reach the server: USER's row for mission 1 exists again,
        // now with status 1.
        assertEquals(1, num(userMission(1), "status"));
    }

    @Test
    public void submittedMissionWithItsScreenshotShowsAsSubmitted() throws Exception {
        // Setting status 1 on USER's mission 2 row puts the detail screen in the state whose
        // button text is awaited below.
        userMission(2).addProperty("status", 1);
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
                TaskDetailActivity.initIntent(app, 2)).setup().get();
        TextView button = (TextView) detail.findViewById(R.id.tv_btn_task);
        StandIns.until(() -> "提交任务".contentEquals(button.getText()), 8000);
        button.performClick();
        // The detail screen started the submit screen for a result; Robolectric only records that
        // start, so the activity is built by hand from the recorded intent.
        ShadowActivity.IntentForResult toSubmit = shadowOf(detail).getNextStartedActivityForResult();
        TaskSubmitActivity submit = Robolectric.buildActivity(TaskSubmitActivity.class, toSubmit.intent).setup().get();

        // Pick a screenshot from the album, then crop it.
        ShadowActivity.IntentForResult crop = pickFromAlbum(submit);
        // The crop intent's output extra is a file Uri; writing a PNG there plays the part of the
        // cropper's result.
        png(new File(((Uri) crop.intent.getParcelableExtra("output")).getPath()));
        // The crop is answered RESULT_OK with an empty intent, so only the file at the output Uri
        // carries the image.
        shadowOf(submit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        EditText section = (EditText) submit.findViewById(R.id.et_game_section);
        section.requestFocus(); // the user taps into the field; Robolectric reports focus through its shadow
        shadowOf(submit).setCurrentFocus(section);
        section.setText("一年级一班");
        ((EditText) submit.findViewById(R.id.et_game_user_id)).setText("R-77");
        // The submit action sits on the title bar; right returns its fourth child.
        right(submit).performClick();
        // Finishing is the signal that the submit went through; the toast, the result code and the
        // server row are checked after it.
        StandIns.until(submit::isFinishing, 8000);
        assertEquals("任务提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        JsonObject um = userMission(2);
        assertEquals(2, num(um, "status"));
        assertEquals("一年级一班", um.get("section").getAsString());
        assertEquals("R-77", um.get("roleid").getAsString());
        // The screenshot's url must point under the server's upload/ path, showing the image was
        // uploaded with the submission.
        assertTrue(um.get("url").getAsString().startsWith(StandIns.SERVER.url() + "upload/"));

        // The submit screen's result code is handed back to the detail screen with null data, as
        // its finish would deliver it.
        shadowOf(detail).receiveResult(toSubmit.intent, shadowOf(submit).getResultCode(), null);
        StandIns.until(() -> "任务已提交".contentEquals(button.getText()), 8000);
        assertEquals("任务已提交", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void aCancelledCropLeavesNoScreenshotToSubmit() throws Exception {
        // The mission 2 row is captured as JSON text so that any change by the app shows up in the
        // final comparison.
        String before = userMission(2).toString();
        TaskSubmitActivity submit = Robolectric.buildActivity(TaskSubmitActivity.class,
                TaskSubmitActivity.initIntent(app, 2)).setup().get();
        // The user picks a screenshot from the album, then backs out of the crop.
        ShadowActivity.IntentForResult crop = pickFromAlbum(submit);
        // RESULT_CANCELED with null data is what a backed-out crop returns.
        shadowOf(submit).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);

        EditText section = (EditText) submit.findViewById(R.id.et_game_section);
        section.requestFocus();
        shadowOf(submit).setCurrentFocus(section);
        right(submit).performClick();
        // The condition is constant false, so only the 1000 limit ends the wait before the toast
        // is read.
        StandIns.until(() -> false, 1000);
        assertEquals("请先添加截图", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
        assertEquals(before, userMission(2).toString());
    }

    @Test
    public void exchangingGoodsCostsItsCoins() {
        // The balance is read first; the test expects the first good to cost 30 coins, e.g. 100
        // becomes 70.
        long coins = num(user(), "coin");
        // No activity hosts the goods page (MainActivity builds three pages); it is shown over the main screen.
        MainActivity main = main(0);
        ApplicationFragment goods = new ApplicationFragment();
        // commitNow adds the fragment synchronously, so getView is non-null on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, goods).commitNow();
        RecyclerView rows = (RecyclerView) goods.getView().findViewById(R.id.rc_goods);
        StandIns.until(() -> rows.getAdapter().getItemCount() == 3, 8000);
        assertEquals("[定制书签, 儿童耳机, 绘本一套]", names(rows).toString());

        row(rows, 0).performClick();
        // Each click opens a new dialog, and getLatestDialog returns the most recently shown one,
        // so the form, the confirm dialog and the result are read in that order.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) withHint(form.getWindow().getDecorView(), "地址")).setText("示例路1号");
        ((EditText) withHint(form.getWindow().getDecorView(), "电话")).setText("13800000001");
        withText(form.getWindow().getDecorView(), "确定").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(withText(confirm.getWindow().getDecorView(), "确认兑换"));
        withText(confirm.getWindow().getDecorView(), "确定").performClick();
        // The latest dialog is fetched anew on every poll, because the result appears in a dialog
        // shown after the request.
        StandIns.until(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "兑换商品成功") != null, 8000);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "兑换商品成功"));
        assertEquals(coins - 30, num(user(), "coin"));
        // The order is taken as the last entry of goods_orders, so the check relies on the
        // exchange appending its order at the end.
        JsonObject order = last("goods_orders");
        assertEquals("示例路1号", order.get("address").getAsString());
        assertEquals("13800000001", order.get("phone").getAsString());
    }

    @Test
    public void withdrawingCoinsFromSettingsLowersTheBalance() {
        long coins = num(user(), "coin");
        MainActivity main = main(2);
        TextView balance = (TextView) main.findViewById(R.id.coincount);
        // The balance shown must match the server's coin value before withdrawing, so the final
        // comparison cannot pass on stale text.
        StandIns.until(() -> String.valueOf(coins).contentEquals(balance.getText()), 8000);
        main.findViewById(R.id.ll_coin_change).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        assertNotNull(withText(amount.getWindow().getDecorView(), "余额提现"));
        ((EditText) withHint(amount.getWindow().getDecorView(), "")).setText("20");
        withText(amount.getWindow().getDecorView(), "确定").performClick();
        StandIns.until(() -> String.valueOf(coins - 20).contentEquals(balance.getText()), 8000);
        assertEquals(String.valueOf(coins - 20), balance.getText().toString());
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提现成功"));
        assertEquals(coins - 20, num(user(), "coin"));
        // The withdrawal is recorded as the last trade, with the amount in its des text.
        assertEquals("金币提现20", last("trades").get("des").getAsString());
    }

    @Test
    public void coinRecordsListTheUsersTrades() {
        // add(0, ...) reverses the server order, e.g. USER trades [a, b, c] become [c, b, a], so
        // mine.get(0) is the last one in the array and is expected as the first row.
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : StandIns.SERVER.data().getAsJsonArray("trades")) {
            if (num(e.getAsJsonObject(), "user") == USER) mine.add(0, e.getAsJsonObject());
        }
        MainActivity main = main(2);
        main.findViewById(R.id.ll_org_manage).performClick();
        Activity records = StandIns.next(main);
        assertTrue(records instanceof MsgListActivity);
        RecyclerView rows = (RecyclerView) records.findViewById(R.id.rc_msg_list);
        // Only a first page of up to 10 rows is expected: 14 trades give 10 rows, and 4 give 4.
        StandIns.until(() -> rows.getAdapter().getItemCount() == Math.min(mine.size(), 10), 8000);
        assertEquals(Math.min(mine.size(), 10), rows.getAdapter().getItemCount());
        assertEquals(mine.get(0).get("des").getAsString(), text(row(rows, 0), R.id.tv_des));
        assertEquals(mine.get(0).get("coin").getAsString(), text(row(rows, 0), R.id.tv_value));
        assertTrue(names(rows, R.id.tv_des).contains("完成任务：寒假阅读挑战"));
        assertNull("a trade is not reviewed", withText(row(rows, 0), "审核"));
    }

    @Test
    public void missionResultRowsOfferNoIconThatNothingHandles() {
        // Gson reads the unquoted keys leniently; the new row gives USER mission 3 with status 1,
        // so the results list has a row to show.
        StandIns.SERVER.data().getAsJsonArray("user_missions").add(new Gson().fromJson("{id:90101,user_id:10001,missionid:3,status:1}", JsonObject.class));
        AudioListActivity results = Robolectric.buildActivity(AudioListActivity.class, AudioListActivity.initIntent(app)).setup().get();
        RecyclerView rows = null;
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            // Only the fragment whose type argument is 1 is used; its list is the one awaited
            // below.
            if (f instanceof TaskListFragment && f.getArguments().getInt("type") == 1) rows = (RecyclerView) f.getView().findViewById(R.id.rc_downfinish);
        }
        // rows is reassigned in the loop, so the lambda needs this effectively final copy.
        RecyclerView taken = rows;
        StandIns.until(() -> taken.getAdapter().getItemCount() > 0, 8000);
        // isShown is false if the view or any ancestor is not visible, so either way the icon
        // cannot be tapped.
        assertFalse(row(taken, 0).findViewById(R.id.tv_collection_more).isShown());
        assertFalse(row(taken, 0).findViewById(R.id.tv_collection_detial).isShown());
    }

    @Test
    public void noticesAreListedAndMarkedRead() {
        // Every message starts unread, so readed counts only what the app marks.
        for (JsonElement e : StandIns.SERVER.data().getAsJsonArray("messages")) e.getAsJsonObject().addProperty("readed", 0);
        MainActivity main = main(2);
        main.findViewById(R.id.ll_acount_msg).performClick();
        MsgNotifyActivity notices = (MsgNotifyActivity) StandIns.next(main);
        RecyclerView rows = (RecyclerView) notices.findViewById(R.id.rc_notify_list);
        // names skips rows without a tv_msg text, so a footer row does not count toward the 2.
        StandIns.until(() -> names(rows, R.id.tv_msg).size() == 2, 8000);
        assertEquals("[新成员申请, 任务审核通过]", names(rows, R.id.tv_msg).toString());

        assertNotNull(withText(right(notices), "全部已读"));
        right(notices).performClick();
        StandIns.until(() -> readed(USER) == 2, 8000);
        assertEquals(2, readed(USER));
        // Marking all as read must touch USER's messages only; user 10002's stay unread.
        assertEquals(0, readed(10002L));
    }

    @Test
    public void noticesBeyondTheFirstPageComeOnAScrollToTheEnd() {
        // The signed-in id is switched to 10002, so the messages added below belong to the user
        // whose list is opened.
        SPUtils.put(app, "userId", 10002L);
        for (int i = 0; i < 12; i++) {
            StandIns.SERVER.data().getAsJsonArray("messages").add(new Gson().fromJson("{id:" + (3001 + i) + ",user:10002,msg:'通知" + i
                    + "',des:'',auditer:'系统',audittime:" + (1520000000000L - i) + ",statue:0,readed:0}", JsonObject.class));
        }
        MsgNotifyActivity notices = Robolectric.buildActivity(MsgNotifyActivity.class, MsgNotifyActivity.initIntent(app)).setup().get();
        RecyclerView rows = (RecyclerView) notices.findViewById(R.id.rc_notify_list);
        // The first page holds 10 rows; the scroll to its end asks for the rest.
        StandIns.until(() -> StandIns.rows(rows) == 10, 8000);
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        StandIns.until(() -> {
            // idleFor advances the main looper 50 ms per poll so the smooth scroll's frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the scroll's frames
            return StandIns.rows(rows) == 13;
        }, 8000);
        // A set of the 13 texts must keep 13 entries, so the later page repeats none of the first.
        assertEquals(13, new HashSet<>(names(rows, R.id.tv_msg)).size());
    }

    // ------------------------------------------------------------------ helpers

    /** The main screen on the given page, as after a tap on its bottom menu. */
    private MainActivity main(int page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.initIntent(app)).setup().get();
        main.onMenuSelect(page);
        // The condition is constant false, so only the 200 limit ends this wait after the page
        // switch.
        StandIns.until(() -> false, 200);
        return main;
    }

    /** The lists of the missions page's two tabs, in tab order. */
    private static List<RecyclerView> tabs(MainActivity main) {
        List<RecyclerView> tabs = new ArrayList<>();
        TaskFragment missions = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The last TaskFragment among the attached fragments is kept; the missions page's tabs
            // are its child fragments.
            missions = f instanceof TaskFragment ? (TaskFragment) f : missions;
        }
        for (Fragment f : missions.getChildFragmentManager().getFragments()) {
            if (f instanceof UpLoadListFragment) {
                // The type 1 list goes to index 0 and the others append in order, e.g. fragments
                // of types 2 then 1 give [type 1, type 2].
                tabs.add(f.getArguments().getInt("type") == 1 ? 0 : tabs.size(), (RecyclerView) f.getView().findViewById(R.id.rc_downfinish));
            }
        }
        return tabs;
    }

    /** Picks a screenshot from the album on the submit screen; the crop it starts is returned, unanswered. */
    private ShadowActivity.IntentForResult pickFromAlbum(TaskSubmitActivity submit) throws Exception {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        submit.findViewById(R.id.iv_add_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_menu2).performClick();
        ShadowActivity.IntentForResult album = shadowOf(submit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        File picked = png(new File(app.getCacheDir(), "shot.png"));
        // The album answers RESULT_OK with a file Uri of the PNG written just above.
        shadowOf(submit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return shadowOf(submit).getNextStartedActivityForResult();
    }

    private static View right(Activity a) {
        // Returns the fourth child of the title bar, which the tests click as the screen's
        // right-hand action.
        return ((TitleBar) a.findViewById(R.id.title_bar)).getChildAt(3);
    }

    private static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static List<String> names(RecyclerView rows) {
        return names(rows, R.id.tv_popular_name);
    }

    /** The given text of every row (a footer has none), scrolling through the list. */
    private static List<String> names(RecyclerView rows, int id) {
        List<String> out = new ArrayList<>();
        // Each row is scrolled into view by row before it is read, so rows beyond the screen are
        // included.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View v = row(rows, i).findViewById(id);
            if (v != null) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** Row i of a list, scrolled into view. */
    private static View row(RecyclerView rows, int i) {
        rows.scrollToPosition(i);
        // A holder exists only after a layout pass puts the row on screen, so it is awaited for up
        // to 2000.
        StandIns.until(() -> rows.findViewHolderForAdapterPosition(i) != null, 2000);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    private static View withText(View root, String text) {
        // EditText is excluded so typed input never matches, and only a VISIBLE view counts; the
        // search is depth-first and returns the first match.
        if (root instanceof TextView && !(root instanceof EditText) && text.contentEquals(((TextView) root).getText())
                && root.getVisibility() == View.VISIBLE) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View withHint(View root, String hint) {
        if (root instanceof EditText && root.getVisibility() == View.VISIBLE
                && hint.contentEquals(((EditText) root).getHint() == null ? "" : ((EditText) root).getHint())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withHint(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static long num(JsonObject o, String key) {
        return o.get(key).getAsLong();
    }

    private static List<JsonObject> userMissions() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : StandIns.SERVER.data().getAsJsonArray("user_missions")) out.add(e.getAsJsonObject());
        return out;
    }

    /**
     * Returns USER's row for the given mission, or null when the server data has none.
     */
    private static JsonObject userMission(long mission) {
        for (JsonObject um : userMissions()) {
            if (num(um, "user_id") == USER && num(um, "missionid") == mission) return um;
        }
        return null;
    }

    private static JsonObject user() {
        for (JsonElement e : StandIns.SERVER.data().getAsJsonArray("users")) {
            if (num(e.getAsJsonObject(), "user_id") == USER) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject last(String table) {
        com.google.gson.JsonArray rows = StandIns.SERVER.data().getAsJsonArray(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    private static int readed(long user) {
        int n = 0;
        for (JsonElement e : StandIns.SERVER.data().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (num(m, "user") == user && num(m, "readed") == 1) n++;
        }
        return n;
    }
}
