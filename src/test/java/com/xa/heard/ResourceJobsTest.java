package com.xa.heard;

import static com.xa.heard.StandIns.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xa.heard.activity.AiPushingActivity;
import com.xa.heard.activity.AudioPalyActivity;
import com.xa.heard.activity.AudioSearchActivity;
import com.xa.heard.activity.DetailWebActivity;
import com.xa.heard.activity.MyCollectionActivity;
import com.xa.heard.activity.PlayListActivity;
import com.xa.heard.activity.SeriseDetailActivity;
import com.xa.heard.activity.SeriseListActivityClassfy;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.widget.MenuDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;


/** The audio resource screens against the stand-in, as the logged-in seed user 10001. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp") // a phone of 360 by 740 dp, as the layouts are made for
public class ResourceJobsTest {
    static {
        // Called in class initialisation for its side effect only; the returned address is
        // discarded here.
        StandIns.SERVER.url();
    }

    private Application app;

    @After
    public void tearDown() {
        StandIns.settle();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandIns.signIn(app);
        // The song length is 60000 here, against 3000 in PlayerTest, where a song ends after that
        // much looper time. So songs here are not expected to advance on their own during a test.
        StandIns.bindPlayer(60000);
    }

    @Test
    public void searchListsOnlyTheMatchingResources() {
        AudioSearchActivity search = open(AudioSearchActivity.initIntent(app));
        EditText box = find(search, R.id.et_serach);
        box.setText("star");
        // Marks the box as the screen's current focus before the Enter key event is dispatched to
        // it.
        Shadows.shadowOf(search).setCurrentFocus(box);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView list = find(search, R.id.rc_audio_list);
        // Waits for rows before reading the result count. The count text and the list are then
        // expected to agree on exactly one match.
        StandIns.until(() -> rows(list) > 0, 8000);
        assertEquals("为您找到了1条结果", text(search, R.id.tv_search_count));
        assertEquals(1, rows(list));
        assertEquals("Twinkle Twinkle Little Star", text(row(list, 0), R.id.tv_audio_name));
    }

    @Test
    public void seriesOfAClassifyOpenWithTheirResources() {
        SeriseListActivityClassfy classify = open(SeriseListActivityClassfy.initIntent(app, "", "1", "经典诵读", "1",
                StandIns.SERVER.url() + "img/classify1.png"));
        RecyclerView list = find(classify, R.id.rc_serise_list);
        // Waits on both the row count and the description, so neither assertion reads a screen
        // that is only half filled.
        StandIns.until(() -> rows(list) == 1 && "古诗词与国学经典".equals(text(classify, R.id.tv_serise_des)), 8000);
        assertEquals("经典诵读", text(classify, R.id.tv_serise_name));
        assertEquals(1, rows(list));
        assertEquals("唐诗精选", text(row(list, 0), R.id.tv_push_name));

        row(list, 0).performClick();
        // The click on row 0 must start SeriseDetailActivity; next returns the screen that was
        // started.
        SeriseDetailActivity detail = (SeriseDetailActivity) StandIns.next(classify);
        RecyclerView res = find(detail, R.id.rc_serise_audio_list);
        StandIns.until(() -> rows(res) == 3 && "唐诗精选".equals(text(detail, R.id.tv_channel_title)), 8000);
        assertEquals("唐诗精选", text(detail, R.id.tv_channel_title));
        assertEquals(3, rows(res));
        assertEquals("静夜思", text(row(res, 0), R.id.tv_push_name));
    }

    @Test
    public void aTappedRowPlaysAndThePlayerScreenShowsIt() {
        SeriseDetailActivity detail = open(SeriseDetailActivity.initIntent(app, 50001L));
        RecyclerView res = find(detail, R.id.rc_serise_audio_list);
        StandIns.until(() -> rows(res) == 3, 8000);
        // Row 1 of series 50001 is the second resource, so the player must report id 60002.
        row(res, 1).performClick();
        PlayManager player = PlayManager.getInstance(app);
        // The bar under the list follows the player (polled once a second).
        StandIns.until(() -> player.isPlaying() && "春晓".equals(text(detail, R.id.tv_name))
                && find(detail, R.id.bottom_play).getVisibility() == View.VISIBLE, 8000);
        assertTrue(player.isPlaying());
        assertEquals("60002", player.getCurrentSong().getId());
        assertEquals(View.VISIBLE, find(detail, R.id.bottom_play).getVisibility());

        find(detail, R.id.rl_play).performClick();
        AudioPalyActivity playing = (AudioPalyActivity) StandIns.next(detail);
        assertFalse(playing.isFinishing());
        assertEquals("春晓", text(playing, R.id.tv_audio_name));
        // Tapping row 1 of three plays from that song on, which leaves two songs in the player's
        // list. The title therefore reads 1 of 2; the play-list test below shows the same drop to
        // two rows.
        assertEquals("正在播放(1/2)", title(playing));
    }

    @Test
    public void thePlayListShowsThePlayersListAndPlaysATappedRow() {
        AudioPalyActivity playing = open(AudioPalyActivity.initIntentRes(app, channel("50001")));
        PlayManager player = PlayManager.getInstance(app);
        StandIns.until(player::isPlaying, 8000);
        // The title bar's right action on the player screen opens the play list.
        tapRight(playing);
        PlayListActivity list = (PlayListActivity) StandIns.next(playing);
        RecyclerView rows = find(list, R.id.rc_play_list);
        StandIns.until(() -> rows(rows) == 3, 8000);
        assertEquals("播放列表", title(list));
        assertEquals("静夜思", text(row(rows, 0), R.id.tv_popular_name));
        // The first row uses the playing-row view type because song 0 of channel 50001 is the one
        // that started.
        assertEquals(PLAYING_ROW, rows.getChildViewHolder(row(rows, 0)).getItemViewType());
        assertEquals("登鹳雀楼", text(row(rows, 2), R.id.tv_popular_name));

        // A tapped row plays from that song on.
        row(rows, 1).performClick();
        StandIns.until(() -> player.isPlaying() && "60002".equals(player.getCurrentSong().getId()), 8000);
        assertEquals("60002", player.getCurrentSong().getId());
        // Tapping row 1 of three restarts the list from that song, so the list shrinks to two
        // rows, 60002 then 60003. The playing row moves to index 0.
        StandIns.until(() -> rows(rows) == 2, 2000);
        assertEquals("春晓", text(row(rows, 0), R.id.tv_popular_name));
        assertEquals(PLAYING_ROW, rows.getChildViewHolder(row(rows, 0)).getItemViewType());
    }

    @Test
    public void aResourceCollectedFromAListMenuIsInMyCollectionUntilUncollected() {
        AudioSearchActivity search = open(AudioSearchActivity.initIntent(app, "登鹳雀楼"));
        RecyclerView list = find(search, R.id.rc_audio_list);
        StandIns.until(() -> rows(list) == 1, 8000);
        // The third menu item's label shows the collect state. The first label means the resource
        // is not yet collected, and it changes after collecting, as checked further down.
        assertEquals("收藏", menu(row(list, 0).findViewById(R.id.iv_audio_manage)));
        tapMenu(R.id.tv_menu3);
        StandIns.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertTrue(myCollection().contains("登鹳雀楼"));

        assertEquals("取消收藏", menu(row(list, 0).findViewById(R.id.iv_audio_manage)));
        JsonArray logs = StandIns.SERVER.data().getAsJsonArray("behavior_logs");
        // behavior_logs may be absent before anything is logged, which counts as zero. Only
        // entries added after this count are checked.
        int logged = logs == null ? 0 : logs.size();
        tapMenu(R.id.tv_menu3);
        StandIns.until(() -> "删除收藏成功".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertFalse(myCollection().contains("登鹳雀楼"));
        // The behaviour log records which resource was uncollected.
        StandIns.until(() -> StandIns.SERVER.data().has("behavior_logs")
                && StandIns.SERVER.data().getAsJsonArray("behavior_logs").size() > logged, 8000);
        JsonArray after = StandIns.SERVER.data().getAsJsonArray("behavior_logs");
        // Takes the last array entry as the log written by this uncollect, so the check relies on
        // new logs being appended at the end.
        JsonObject log = after.get(after.size() - 1).getAsJsonObject();
        assertEquals("uncollect", log.get("bhv_type").getAsString());
        assertEquals("60003", log.get("bhv_obj").getAsString());
    }

    @Test
    public void myCollectionPlaysAllOnceAndRemovesTheTickedRowsLoggingTheirResources() {
        JsonArray collects = StandIns.SERVER.data().getAsJsonArray("collects");
        collects.add(new Gson().fromJson("{id:79001,user_id:10001,coll_type:'R',data_id:'60007',data_name:'会飞的小椅子',group_id:0}", JsonObject.class));
        collects.add(new Gson().fromJson("{id:79002,user_id:10001,coll_type:'R',data_id:'60008',data_name:'三字经（一）',group_id:0}", JsonObject.class));
        MyCollectionActivity screen = open(MyCollectionActivity.initIntent(app));
        RecyclerView list = find(screen, R.id.rv_collection);
        StandIns.until(() -> rows(list) >= 4, 8000);
        tap(find(screen, R.id.ll_colleciton_playall));
        // Play-all is pressed twice, yet the player's list must still equal the row count. A
        // repeated press must therefore not append a second copy.
        tap(find(screen, R.id.ll_colleciton_playall));
        assertEquals(rows(list), PlayManager.getInstance(app).getTotalList().size());
        assertNotNull("songs have an address to play", PlayManager.getInstance(app).getTotalList().get(0).getPath());

        // Ticks stay through leaving and re-entering multi-select; the log names the removed resources.
        tap(find(screen, R.id.tv_muti_select));
        tap(row(list, 0).findViewById(R.id.cb_select));
        tap(row(list, 1).findViewById(R.id.cb_select));
        // Leaves multi-select and enters it again; the two ticks on rows 0 and 1 must survive
        // this.
        tap(find(screen, R.id.tv_muti_select));
        tap(find(screen, R.id.tv_muti_select));
        JsonArray logs = StandIns.SERVER.data().getAsJsonArray("behavior_logs");
        int logged = logs == null ? 0 : logs.size();
        tap(find(screen, R.id.ll_cancel_collection));
        StandIns.until(() -> StandIns.SERVER.data().has("behavior_logs")
                && StandIns.SERVER.data().getAsJsonArray("behavior_logs").size() == logged + 2, 8000);
        // A TreeSet sorts the ids, so the order in which the two logs arrive does not matter. Its
        // toString gives the bracketed, comma-separated form compared below.
        TreeSet<String> named = new TreeSet<>();
        JsonArray after = StandIns.SERVER.data().getAsJsonArray("behavior_logs");
        for (int i = logged; i < after.size(); i++) named.add(after.get(i).getAsJsonObject().get("bhv_obj").getAsString());
        assertEquals("[60007, 60008]", named.toString());
    }

    @Test
    public void aSeriesMenuIsLabelledInTheOrderOfItsActionsAndTickedRowsJoinThePlayList() {
        SeriseDetailActivity detail = open(SeriseDetailActivity.initIntent(app, 50001L));
        RecyclerView res = find(detail, R.id.rc_serise_audio_list);
        StandIns.until(() -> rows(res) == 3, 8000);
        menu(row(res, 0).findViewById(R.id.tv_push_more));
        // Reads every visible, non-empty text in the dialog in tree order, so this pins both the
        // set of menu items and their order.
        assertEquals("[推送到设备, 查看详情, 收藏, 添加到播放列表]", labels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).toString());
        // The dialog is dismissed so that later getLatestDialog calls and taps do not see it.
        ShadowDialog.getLatestDialog().dismiss();

        row(res, 1).performClick();
        PlayManager player = PlayManager.getInstance(app);
        // Playback of 60002 must be under way before the ticks, because the expected list below
        // starts with the playing song.
        StandIns.until(() -> player.isPlaying() && "60002".equals(player.getCurrentSong().getId()), 8000);
        tap(find(detail, R.id.tv_select_all));
        tap(row(res, 0).findViewById(R.id.cb_select));
        tapText(detail.getWindow().getDecorView(), "add toplaylist");
        List<String> ids = new ArrayList<>();
        for (Song song : player.getTotalList()) ids.add(song.getId());
        // After the ticked rows are added, the song that was playing stays at the head of the
        // player's list.
        assertEquals("[60002, 60001, 60003]", ids.toString());
    }

    @Test
    public void aSeriesBarShowsTheSongPlayingFromAnotherScreen() {
        open(AudioPalyActivity.initIntentRes(app, channel("50002")));
        PlayManager player = PlayManager.getInstance(app);
        StandIns.until(player::isPlaying, 8000);
        // Screens opened before stay resumed here; the bar follows the one opened last.
        for (int i = 0; i < 6; i++) open(AudioPalyActivity.initIntent(app));
        SeriseDetailActivity detail = open(SeriseDetailActivity.initIntent(app, 50001L));
        // The title is read after all screens are open, so it names whatever song is current when
        // the series screen starts following.
        String title = player.getCurrentSong().getTitle();
        StandIns.until(() -> title.equals(text(detail, R.id.tv_name)), 5000);
        assertEquals(title, text(detail, R.id.tv_name));
        assertFalse(text(detail, R.id.tv_time).isEmpty());
    }

    @Test
    public void aClosedPlayerScreenNoLongerFollowsThePlayer() {
        open(AudioPalyActivity.initIntentRes(app, channel("50001")));
        PlayManager player = PlayManager.getInstance(app);
        StandIns.until(player::isPlaying, 8000);
        ActivityController<AudioPalyActivity> closed = Robolectric.buildActivity(AudioPalyActivity.class,
                AudioPalyActivity.initIntent(app)).setup();
        // The reference to the play button is kept before the screen is destroyed, so its state
        // can still be read afterwards.
        View play = find(closed.get(), R.id.iv_audio_play);
        // A selected play button reflects that the player is playing when this screen is set up.
        assertTrue(play.isSelected());
        closed.pause().stop().destroy();
        player.dispatch(); // paused from another screen
        StandIns.until(player::isPaused, 8000);
        // The destroyed screen's button must keep its selected state even though the player is now
        // paused. A change would mean the screen was still receiving player callbacks.
        assertTrue("the closed screen is no longer called back", play.isSelected());
    }

    @Test
    public void aResourceOpenedByItsIdPlaysAfterPlaybackStopped() {
        PlayManager player = PlayManager.getInstance(app);
        open(AudioPalyActivity.initIntentRes(app, channel("50001")));
        StandIns.until(player::isPlaying, 8000);
        // Stops playback first, so the next screen must start a single resource from its id alone.
        player.stop();
        AudioPalyActivity playing = open(AudioPalyActivity.initIntentResId(app, "60004"));
        StandIns.until(() -> player.isPlaying() && "60004".equals(player.getCurrentSong().getId()), 8000);
        assertFalse(playing.isFinishing());
        assertEquals("60004", player.getCurrentSong().getId());
        assertEquals("Twinkle Twinkle Little Star", text(playing, R.id.tv_audio_name));
    }

    @Test
    public void sharingOffersTheSharedAddressThroughTheSystemSheet() {
        AudioPalyActivity playing = open(AudioPalyActivity.initIntentRes(app, channel("50001")));
        StandIns.until(PlayManager.getInstance(app)::isPlaying, 8000);
        tap(find(playing, R.id.ll_share));
        assertEquals(StandIns.SERVER.url() + "h5/v1/share/1/60001", shared(playing));

        DetailWebActivity page = open(DetailWebActivity.initIntent(app, StandIns.SERVER.url(), "春晓", "60002"));
        tap(find(page, R.id.ll_share));
        assertEquals(StandIns.SERVER.url() + "h5/v1/share/1/60002", shared(page));
    }

    @Test
    public void theAiListRecommendsWhatFitsTheTimeAndPlaysIt() {
        // 600 is the time budget in seconds that the recommendation must fit, as the comment below
        // states.
        AiPushingActivity ai = open(AiPushingActivity.initIntent(app, 600, false));
        RecyclerView list = find(ai, R.id.rc_push_getting);
        StandIns.until(() -> rows(list) > 0, 8000);
        assertEquals("已经为您推荐3条音频", text(ai, R.id.tv_getting_tips));
        // The user's topics first, most played first, as long as the total stays within 600 s.
        assertEquals("静夜思", text(row(list, 0), R.id.tv_push_name));
        assertEquals("春晓", text(row(list, 1), R.id.tv_push_name));
        assertEquals("小熊找月亮", text(row(list, 2), R.id.tv_push_name));

        tapRight(ai); // 立即播放
        PlayManager player = PlayManager.getInstance(app);
        StandIns.until(player::isPlaying, 8000);
        assertEquals("60001", player.getCurrentSong().getId());
        // Starting the recommendations loads all three rows into the player, beginning with the
        // first one.
        assertEquals(3, player.getTotalList().size());
    }

    // ------------------------------------------------------------------ plumbing

    /** Taps a row's "more" button; its menu opens once the resource's collect state arrives. The third item. */
    private static String menu(View more) {
        // Remembers the dialog shown before the click, so that wait can tell a newly opened menu
        // from an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        more.performClick();
        // The menu shows only after the collect state arrives from the server. The wait therefore
        // needs a different dialog, of type MenuDialog, that is showing.
        StandIns.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof MenuDialog
                && ShadowDialog.getLatestDialog().isShowing(), 8000);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_menu3);
    }

    /** The texts shown under the view, in order. */
    private static List<String> labels(View v, List<String> out) {
        // Only TextViews that are shown and have text are collected; hidden or empty labels are
        // skipped.
        if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0) out.add(((TextView) v).getText().toString());
        // Recurses into children in index order, which gives a depth-first, pre-order list of
        // texts. The instanceof test sits in the loop condition, so a leaf view ends the loop at
        // once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) labels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The text the screen handed to the system's share sheet. */
    private static String shared(Activity screen) {
        // Waits until the screen has started some activity, since sharing may wait on the server.
        StandIns.until(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null, 8000);
        Intent chooser = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT; its EXTRA_TEXT holds the shared
        // address.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static void tapMenu(int item) {
        // Acts on the most recently shown dialog, so the menu must already be open, as the menu
        // helper leaves it.
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    /** The names My Collection lists. */
    private List<String> myCollection() {
        MyCollectionActivity screen = open(MyCollectionActivity.initIntent(app));
        RecyclerView list = find(screen, R.id.rv_collection);
        // Opens a fresh My Collection screen on each call, so the names reflect the server's state
        // at that moment. An empty collection makes this wait for its full timeout.
        StandIns.until(() -> rows(list) > 0, 8000);
        List<String> names = new ArrayList<>();
        // rows is evaluated on each pass, so the loop reads whatever rows the list holds at that
        // time.
        for (int i = 0; i < rows(list); i++) names.add(text(row(list, i), R.id.tv_collection_name));
        return names;
    }

    /** PlayListAdapter's view type of the row that is playing (item_playlist_playing). */
    private static final int PLAYING_ROW = 2;

    /** The title bar's title. */
    private static String title(Activity screen) {
        // Finds the title by position as the title bar's second child. Reordering the title bar's
        // children would break this helper.
        return ((TextView) ((ViewGroup) find(screen, R.id.title_bar)).getChildAt(1)).getText().toString();
    }

    /** Taps the title bar's right action. */
    private static void tapRight(Activity screen) {
        ((ViewGroup) find(screen, R.id.title_bar)).getChildAt(3).performClick();
    }

}
