package com.xa.heard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xa.heard.activity.BindNetActivity;
import com.xa.heard.activity.BlueToothActivity;
import com.xa.heard.activity.DeviceRenameActivity;
import com.xa.heard.activity.DeviceTaskActivity;
import com.xa.heard.activity.DeviceUpdateHardActivity;
import com.xa.heard.activity.MainActivity;
import com.xa.heard.activity.PushToDeviceActivity;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.widget.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import rx.schedulers.Schedulers;

/**
 * The jobs that command a speaker through the online speaker server (over the stand-in's broker),
 * each from its screen, as the seed user 10001 with speaker 一班音箱 (40001, 192.168.1.21).
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerJobsTest {
    private static final String SPEAKER = "192.168.1.21";

    private Context app;
    /** The stand-in's data before the test, given back after it. */
    private JsonObject before;

    @Before
    public void signIn() {
        // Copied deeply before any test runs, because device() and tasks() edit the live objects.
        before = StandIns.SERVER.data().deepCopy();
        app = RuntimeEnvironment.getApplication();
        StandIns.signIn(app);
        // As MainPresenter stores it from the device list: the org's online speaker server.
        SPUtils.put(app, "device_online_id", "A0B1C2D3E401_HL-S1");
        // Fetched on an io thread and blocked on, since the proxy selector refuses connections
        // made on the main thread.
        new UserDBUtils(app).createOrUpdate(Client.newRetrofit(Client.BaseURL.URL).create(UserApi.class)
                .getUserProtrait(10001L).flatMap(new ResultParse<PortraitBean>())
                .subscribeOn(Schedulers.io()).toBlocking().first());
    }

    @After
    public void giveBackTheStandInsData() {
        JsonObject live = StandIns.SERVER.data();
        for (String key : new ArrayList<>(live.keySet())) live.remove(key);
        for (Map.Entry<String, JsonElement> e : before.entrySet()) live.add(e.getKey(), e.getValue());
    }

    @Test
    public void pushNowAndTheSpeakersTaskListShowsIt() {
        // Removed so the test can see MainActivity store the value again from the device list.
        SPUtils.remove(app, "device_online_id");
        StandIns.open(MainActivity.initIntent(app));
        wait(() -> "A0B1C2D3E401_HL-S1".equals(SPUtils.get(app, "device_online_id", "")));
        Activity push = StandIns.open(PushToDeviceActivity.initIntent(app, "60001"));
        RecyclerView speakers = StandIns.find(push, R.id.rc_device_list);
        // Both speakers listed and the resource's name shown mean the screen has loaded before any
        // tap.
        wait(() -> StandIns.rows(speakers) == 2 && "静夜思".equals(StandIns.text(push, R.id.tv_push_name)));
        StandIns.tap(StandIns.find(push, R.id.ll_select_superdevice));
        StandIns.tap(StandIns.row(speakers, 0));
        StandIns.tapText(push.getWindow().getDecorView(), "推送");
        // A successful push closes the screen; the toast is checked afterwards.
        wait(push::isFinishing);
        assertEquals("推送成功", ShadowToast.getTextOfLatestToast());

        Activity tasks = StandIns.open(DeviceTaskActivity.initIntent(app));
        RecyclerView list = StandIns.find(tasks, R.id.rc_task_list);
        wait(() -> StandIns.rows(list) == 1);
        assertEquals("静夜思", StandIns.text(StandIns.row(list, 0), R.id.tv_task_name));
        assertEquals(0, tasks(SPEAKER).get(0).getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void aPushToNoSpeakerOrOneTheSpeakerServerRefusesTipsWhy() {
        Activity push = StandIns.open(PushToDeviceActivity.initIntent(app, "60001"));
        RecyclerView speakers = StandIns.find(push, R.id.rc_device_list);
        wait(() -> StandIns.rows(speakers) == 2);
        // With nothing ticked the push only toasts.
        StandIns.tapText(push.getWindow().getDecorView(), "推送"); // no speaker ticked
        assertEquals(app.getString(R.string.tips_please_select_device), ShadowToast.getTextOfLatestToast());
        StandIns.tap(StandIns.find(push, R.id.ll_select_superdevice));
        StandIns.tap(StandIns.row(speakers, 0));
        // The row is ticked first, then the device's address is changed in the live data.
        device("40001").addProperty("device_ip", "192.168.1.99"); // a speaker the speaker server no longer knows
        StandIns.tapText(push.getWindow().getDecorView(), "推送");
        wait(() -> "推送失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed push leaves the screen open, unlike the successful one.
        assertTrue(!push.isFinishing());

        StandIns.SERVER.data().add("devices", new JsonArray()); // an organisation with no speakers
        Activity none = StandIns.open(PushToDeviceActivity.initIntent(app, "60001"));
        // With no rows a count cannot be awaited, so the test waits for the adapter to be set
        // instead.
        wait(() -> ((RecyclerView) StandIns.find(none, R.id.rc_device_list)).getAdapter() != null);
        StandIns.tapText(none.getWindow().getDecorView(), "推送");
        assertEquals(app.getString(R.string.tips_please_select_device), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // so that the task's icon is drawn from its covers
    public void removeATaskFromTheSpeakersList() {
        String host = StandIns.SERVER.url().substring("http://".length()); // covers stored as uploads are
        tasks(SPEAKER).add(new JsonParser().parse("{\"name\":\"早读\",\"type\":2,\"zone\":\"" + SPEAKER
                + "\",\"play_time\":\"07:30:00\",\"play_week\":\"1,2,3,4,5\",\"res_list\":[{\"res_id\":\"60001\",\"name\":\"静夜思\",\"duration\":120,\"poster\":\""
                + host + "img/res60001.png\"},{\"res_id\":\"60002\",\"name\":\"春晓\",\"duration\":80,\"poster\":\"" + host + "img/res60002.png\"}]}"));
        Activity screen = StandIns.open(DeviceTaskActivity.initIntent(app));
        RecyclerView list = StandIns.find(screen, R.id.rc_task_list);
        wait(() -> StandIns.rows(list) == 1);
        ImageView icon = StandIns.row(list, 0).findViewById(R.id.iv_task_icon);
        // Pixels at x 50 and 150, row 100, lie in the icon's left and right halves; each is
        // non-zero only once its cover is drawn there.
        BooleanSupplier drawn = () -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(50, 100) != 0
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(150, 100) != 0;
        wait(drawn); // both covers fill their half of the icon
        StandIns.tap(StandIns.row(list, 0).findViewById(R.id.tv_delete));
        wait(() -> tasks(SPEAKER).size() == 0);
    }

    @Test
    public void anotherSpeakerPickedHidesTheFirstsRunningTask() {
        // A task with stat 1 on the first speaker, which the screen shows in its running section.
        tasks(SPEAKER).add(new JsonParser().parse("{\"name\":\"早读\",\"type\":2,\"stat\":1,\"zone\":\"" + SPEAKER
                + "\",\"play_time\":\"07:30:00\",\"play_week\":\"1,2,3,4,5\",\"taskDuration\":120,\"res_list\":[{\"res_id\":\"60001\",\"name\":\"静夜思\",\"duration\":120}]}"));
        Activity screen = StandIns.open(DeviceTaskActivity.initIntent(app));
        View running = StandIns.find(screen, R.id.ll_task_runing);
        wait(() -> "早读".equals(StandIns.text(screen, R.id.tv_task_name)));
        assertEquals(View.VISIBLE, running.getVisibility());
        ((TitleBar) StandIns.find(screen, R.id.title_bar)).getMiddleSpinner().setSelection(1, false); // 二班音箱, no tasks
        // Picking the second speaker must hide the section within the wait.
        wait(() -> running.getVisibility() == View.GONE);
    }

    @Test
    public void switchASpeakerToBluetooth() {
        BlueToothActivity screen = StandIns.open(BlueToothActivity.initIntent(app));
        RecyclerView list = StandIns.find(screen, R.id.rc_device_list);
        assertEquals("一班音箱", StandIns.text(StandIns.row(list, 0), R.id.tv_device_name));
        StandIns.tap(StandIns.row(list, 0).findViewById(R.id.sv_item));
        wait(() -> "bluetooth".equals(device("40001").get("word_mod").getAsString()));
        // The loading dialog must close before the next tap, so the second switch is not pressed
        // while the first is pending.
        wait(() -> !screen.mLoadingDialog.isShowing());
        // 二班音箱 is in bluetooth mode, so its switch shows on and a tap turns it back to wifi.
        assertEquals("二班音箱", StandIns.text(StandIns.row(list, 1), R.id.tv_device_name));
        StandIns.tap(StandIns.row(list, 1).findViewById(R.id.sv_item));
        wait(() -> "wifi".equals(device("40002").get("word_mod").getAsString()));
        wait(() -> !screen.mLoadingDialog.isShowing());
    }

    @Test
    public void updateASpeakerUntilItReaches100() {
        // speaker() builds the bean from the live device 40001.
        Activity screen = StandIns.open(DeviceUpdateHardActivity.initIntent(app, speaker()));
        StandIns.tap(StandIns.find(screen, R.id.ll_check_hard));
        // Only a shown dialog with a message view counts; an earlier dialog without
        // android.R.id.message is not enough.
        wait(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("升级成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("100", StandIns.SERVER.data().getAsJsonObject("speakers").getAsJsonObject(SPEAKER).get("progress").getAsString());
    }

    @Test
    public void changeABoundSpeakersNetwork() {
        Activity screen = StandIns.open(BindNetActivity.initIntent(app, speaker()));
        StandIns.tap(StandIns.find(screen, R.id.ll_net_connect));
        StandIns.tap(StandIns.find(screen, R.id.ll_dhcp));
        StandIns.tapText(screen.getWindow().getDecorView(), "完成");
        wait(screen::isFinishing);
        assertEquals("网络设置成功", ShadowToast.getTextOfLatestToast());
        JsonObject set = StandIns.SERVER.data().getAsJsonObject("speakers").getAsJsonObject(SPEAKER).getAsJsonObject("network");
        assertEquals("ethernet", set.get("mode").getAsString());
        assertEquals("dhcp", set.get("net_type").getAsString());
        // After the network is set, the screen starts DeviceRenameActivity next.
        assertEquals(DeviceRenameActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    private static void wait(BooleanSupplier done) {
        // until returns silently on timeout, so the condition is checked again to turn a timeout
        // into a failure.
        StandIns.until(done, 8000);
        assertTrue("timed out", done.getAsBoolean());
    }

    private static JsonObject device(String id) {
        // Linear search by id string; the match is returned live, and null comes back when no
        // device has the id.
        for (JsonElement e : StandIns.SERVER.data().getAsJsonArray("devices")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static DevicesBean speaker() {
        // Gson maps the live device JSON to the app's bean.
        return new Gson().fromJson(device("40001"), DevicesBean.class);
    }

    /** The tasks the speaker-server stand-in keeps for the speaker. */
    private static JsonArray tasks(String ip) {
        JsonObject speakers = StandIns.SERVER.data().has("speakers") ? StandIns.SERVER.data().getAsJsonObject("speakers") : new JsonObject();
        StandIns.SERVER.data().add("speakers", speakers);
        if (!speakers.has(ip)) speakers.add(ip, new JsonObject());
        if (!speakers.getAsJsonObject(ip).has("tasks")) speakers.getAsJsonObject(ip).add("tasks", new JsonArray());
        return speakers.getAsJsonObject(ip).getAsJsonArray("tasks");
    }
}
