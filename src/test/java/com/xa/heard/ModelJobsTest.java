/*
 * Drives the app's model layer (login, token refresh and forced re-login, update check, behaviour
 * log, collect/uncollect, signed Retrofit calls) under Robolectric against the StandIns HTTP
 * server. Results are read back from shared preferences, the server's live JSON data and the
 * requests it recorded. Most token tests follow one sequence: log in through LoginManager on a
 * worker thread, tamper with the stored tokens or password via SPUtils, then fire a signed
 * portrait request. That request's AObserver subclass, Probe, records the outcome while
 * StandIns.until polls a condition for up to 8000 ms. The server data is one object shared across
 * tests, so a test that changes it puts it back.
 */
package com.xa.heard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xa.heard.activity.LoginActivity;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.CollectionBean;
import com.xa.heard.model.bean.ResTopicBean;
import com.xa.heard.model.bean.ResultBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.manager.CollectResManager;
import com.xa.heard.model.manager.LogManager;
import com.xa.heard.model.manager.LoginManager;
import com.xa.heard.model.manager.UpdateManager;
import com.xa.heard.model.service.OrgApi;
import com.xa.heard.model.service.ResourceApi;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SecurityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The jobs of the model layer against the backend stand-in: token refresh and forced re-login
 * (AObserver), app update, behaviour log, home-card collect, and the signed request pipeline.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelJobsTest {
    static {
        // Asks for the StandIns server URL once when the class loads, before setUp or any Client
        // call runs.
        StandIns.SERVER.url();
    }

    /**
     * Seed user sent in the portrait and collection calls; its portrait's username is 王老师, and the
     * re-login paths are checked against it through SPUtils.getUserId.
     */
    private static final long USER = 10001L;

    private Context app;
    private Activity screen;

    @Before
    public void setUp() {
        // Robolectric's application context; SPUtils reads and writes its preferences.
        app = RuntimeEnvironment.getApplication();
        // initIntent* raise this static flag as soon as the intent is made; a fresh run has none.
        LoginActivity.isCreated = false;
        // login() and the automatic re-login both read this phone and the converted password, so
        // every test starts as this account.
        SPUtils.put(app, "userPhone", "13800000001");
        SPUtils.put(app, "userPW", SecurityUtils.toConvertPW("123456"));
        // A created, started and resumed plain Activity gives the managers a context, and its
        // shadow records any screen they start, such as LoginActivity.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // ------------------------------------------------------------------ token refresh / re-login

    @Test
    public void expiredTokenIsRefreshedAndTheNewOneIsAccepted() throws Exception {
        assertTrue(login());
        String refresh = sp("refreshToken");
        // A token the server will not accept, so the next signed call must go through the refresh
        // path.
        SPUtils.put(app, "accessToken", "expired-token");

        Probe<PortraitBean> first = signedPortrait();
        // A changed refresh token is the only sign the refresh ran; the probe is not waited on
        // here.
        StandIns.until(() -> !refresh.equals(sp("refreshToken")), 8000);
        assertNotEquals(refresh, sp("refreshToken"));
        assertNotEquals("expired-token", sp("accessToken"));
        // The refresh is handled inside AObserver, so the first call's subscriber never sees
        // onFail.
        assertNull(first.failure);

        // A second call must now succeed with the renewed access token.
        Probe<PortraitBean> again = signedPortrait();
        StandIns.until(() -> again.value != null || again.failure != null, 8000);
        assertEquals("王老师", again.value.getUsername());
        // A successful refresh starts no login screen.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void refusedRefreshSendsTheUserToLogin() throws Exception {
        assertTrue(login());
        // Both tokens are unknown to the server, so the refresh itself is refused.
        SPUtils.put(app, "accessToken", "expired-token");
        SPUtils.put(app, "refreshToken", "no-such-refresh-token");

        Probe<PortraitBean> probe = signedPortrait();
        StandIns.until(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null, 8000);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The forced logout clears the stored user id, which SPUtils.getUserId then reports as 0.
        assertEquals(0L, (long) SPUtils.getUserId(app));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The failure is shown as a toast and a screen change, not passed to the caller's onFail.
        assertNull(probe.failure);
    }

    @Test
    public void replacedTokenLogsInAgainWithTheStoredPassword() throws Exception {
        assertTrue(login());
        // Keeps the first login's token; the second login below makes the server reject it.
        String replaced = sp("accessToken");
        assertTrue(login()); // a later login of the same user makes the first token invalid
        // Puts the rejected token back, so the next call meets a token that was replaced rather
        // than one that expired.
        SPUtils.put(app, "accessToken", replaced);

        signedPortrait();
        // Waits for either outcome, a new access token or a started login screen, so a wrong
        // outcome fails on the assertion below instead of timing out.
        StandIns.until(() -> !replaced.equals(sp("accessToken"))
                || Shadows.shadowOf(screen).peekNextStartedActivity() != null, 8000);
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        // A silent re-login with the stored phone and password keeps the same user signed in.
        assertEquals(USER, (long) SPUtils.getUserId(app));

        Probe<PortraitBean> again = signedPortrait();
        StandIns.until(() -> again.value != null || again.failure != null, 8000);
        assertEquals("王老师", again.value.getUsername());

        // When the stored password no longer works, the user is sent to the login screen.
        String replacedAgain = sp("accessToken");
        assertTrue(login());
        // The stored password no longer matches the server's, so the silent re-login fails.
        SPUtils.put(app, "userPW", SecurityUtils.toConvertPW("changed"));
        SPUtils.put(app, "accessToken", replacedAgain);
        signedPortrait();
        StandIns.until(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null, 8000);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0L, (long) SPUtils.getUserId(app));
        // This re-login failure shows a different toast from the refused refresh above.
        assertEquals("长时间未登录或密码已修改请重新登陆！", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ app update

    @Test
    public void newerVersionOnServerAsksToUpdate() {
        // The live update entry of the server; the edits below change what checkUpdateInfo
        // receives.
        JsonObject update = StandIns.SERVER.data().getAsJsonObject("update");
        // Untouched copy, written back in finally so later tests see the seeded update entry.
        JsonObject seeded = update.deepCopy();
        try {
            // A version newer than the 1.0.4 the app puts in its user agent, so an update is
            // offered.
            update.addProperty("version_code", "5");
            update.addProperty("version_name", "1.0.5");
            update.addProperty("update_log", "1. 新增收藏夹");
            AlertDialog dialog = askForUpdate(null);
            assertEquals("更新提示", Shadows.shadowOf(dialog).getTitle().toString());
            assertEquals("1. 新增收藏夹", Shadows.shadowOf(dialog).getMessage().toString());
            // An ordinary update keeps the put-off button visible.
            assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            assertEquals("以后再说", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            dialog.dismiss();

            // A forced update cannot be put off.
            update.addProperty("forced_flag", 1);
            // The dismissed dialog is passed in so the helper waits for a new one.
            AlertDialog forced = askForUpdate(dialog);
            assertEquals("下载", forced.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            assertNotEquals(View.VISIBLE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        } finally {
            StandIns.SERVER.data().add("update", seeded);
        }
    }

    /**
     * Runs the update check and waits for a showing AlertDialog other than previous.
     * ShadowAlertDialog.getLatestAlertDialog goes on returning the old dialog after it is
     * dismissed, so comparing against previous is what tells a second check apart.
     */
    private AlertDialog askForUpdate(AlertDialog previous) {
        new UpdateManager(screen).checkUpdateInfo();
        StandIns.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != previous, 8000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertNotEquals(previous, dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    // ------------------------------------------------------------------ behaviour log

    @Test
    public void uncollectIsWrittenToTheBehaviourLog() {
        // Only the user id is stored; no login is needed for the log upload.
        SPUtils.put(app, "userId", USER);
        JsonArray logs = StandIns.SERVER.data().getAsJsonArray("behavior_logs");
        // The server may hold no behavior_logs array yet, in which case the count starts at 0.
        int before = logs == null ? 0 : logs.size();

        LogManager.initIntent().upLoadLocalUnCollect(screen, "60002");
        // Waits for exactly one new entry, then checks the last entry, which is the one just
        // written.
        StandIns.until(() -> StandIns.SERVER.data().has("behavior_logs")
                && StandIns.SERVER.data().getAsJsonArray("behavior_logs").size() > before, 8000);
        JsonArray after = StandIns.SERVER.data().getAsJsonArray("behavior_logs");
        assertEquals(before + 1, after.size());
        JsonObject log = after.get(after.size() - 1).getAsJsonObject();
        assertEquals("uncollect", log.get("bhv_type").getAsString());
        assertEquals("res", log.get("obj_type").getAsString());
        assertEquals("60002", log.get("bhv_obj").getAsString());
        // user_id is compared in string form, whatever JSON type the server stored.
        assertEquals(String.valueOf(USER), log.get("user_id").getAsString());
        assertEquals("AN", log.get("bhv_source").getAsString());
        // uuid must match the device id SecurityUtils derives from this context.
        assertEquals(SecurityUtils.getDeviceUNID(app), log.get("uuid").getAsString());
    }

    // ------------------------------------------------------------------ home-card collect

    @Test
    public void cardIsCollectedAndRemovedOnTheServer() {
        // Callback sets done on both success and failure, so waiting on done covers either
        // outcome.
        Callback saved = new Callback();
        CollectResManager.initIntent().collRes(screen, "60003", "登鹳雀楼", saved);
        StandIns.until(() -> saved.done, 8000);
        assertNull(saved.failure);
        // The id the server gave the new collect entry; removeColl and the lookup below use it.
        assertNotNull(saved.id);
        JsonObject collect = collect(saved.id);
        assertNotNull(collect);
        assertEquals("60003", collect.get("data_id").getAsString());
        // coll_type R is what collRes records for a resource card.
        assertEquals("R", collect.get("coll_type").getAsString());

        Callback removed = new Callback();
        CollectResManager.initIntent().removeColl(screen, saved.id, removed);
        StandIns.until(() -> removed.done, 8000);
        assertNull(removed.failure);
        // After removal no entry with that id is left in the server's collects.
        assertNull(collect(saved.id));

        // Removing it again: the server's message reaches the caller.
        Callback again = new Callback();
        CollectResManager.initIntent().removeColl(screen, saved.id, again);
        StandIns.until(() -> again.done, 8000);
        // The server's own error text is handed to onFail unchanged.
        assertEquals("收藏不存在", again.failure);
    }

    /**
     * Linear search of the server's collects array for an entry whose id, in string form, equals
     * id; null when none matches.
     */
    private static JsonObject collect(String id) {
        for (JsonElement e : StandIns.SERVER.data().getAsJsonArray("collects")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    // ------------------------------------------------------------------ signed request pipeline

    @Test
    public void signedClientSendsTypedJsonWithSignature() throws Exception {
        assertTrue(login());
        Probe<CollectionBean> list = new Probe<>();
        // The NoToken client still puts access_token in the body (checked below), and the server
        // records the raw request.
        Client.newRetrofitNoToken(Client.BaseURL.URL).create(ResourceApi.class)
                .getUserCollection(USER, 0L, 0, 20)
                .flatMap(new ResultParse<CollectionBean>())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(list);
        StandIns.until(() -> list.value != null || list.failure != null, 8000);
        assertNull(list.failure);
        assertNotNull(list.value.getItems());

        // The last recorded request to this path, with lower-cased header names and the body as a
        // string.
        JsonObject seen = StandIns.SERVER.lastRequest("res/v1/collect/list");
        assertTrue(seen.getAsJsonObject("headers").get("content-type").getAsString().startsWith("application/json"));
        assertEquals("AN", seen.getAsJsonObject("headers").get("source").getAsString());
        assertTrue(seen.getAsJsonObject("headers").get("user-agent").getAsString().endsWith(" Heardlearn-Android/1.0.4"));
        JsonObject body = new JsonParser().parse(seen.get("body").getAsString()).getAsJsonObject();
        // A parameter declared with a -LONG suffix reaches the body under its plain key, and as a
        // JSON number rather than a string.
        assertFalse(body.has("user_id-LONG"));
        assertTrue(body.get("user_id").getAsJsonPrimitive().isNumber());
        assertEquals(USER, body.get("user_id").getAsLong());
        assertTrue(body.get("limit").getAsJsonPrimitive().isNumber());
        assertEquals(20, body.get("limit").getAsInt());
        assertEquals(sp("accessToken"), body.get("access_token").getAsString());
        // Rebuilds the signature: the three signed keys in TreeMap (alphabetical) order joined as
        // k=v with &, for example "access_token=A&nonce=N&timestamp=T", then HMAC-MD5 in
        // lower-case hex.
        TreeMap<String, String> signed = new TreeMap<>();
        for (String k : new String[]{"access_token", "nonce", "timestamp"}) signed.put(k, body.get(k).getAsString());
        StringBuilder text = new StringBuilder();
        for (String k : signed.keySet()) text.append(text.length() > 0 ? "&" : "").append(k).append('=').append(signed.get(k));
        assertEquals(hmacMd5(text.toString(), "YOUR_SIG_KEY"), body.get("sig").getAsString());

        // A call that names no user acts for the token's user (10002), though 10001 logged in since.
        SPUtils.put(app, "userPhone", "13800000002");
        assertTrue(login());
        // A raw login for 10001 whose result is dropped, so the stored token stays 10002's while
        // the server has seen a newer login.
        Client.newRetrofit(Client.BaseURL.URL).create(UserApi.class).loginApp("13800000001", SecurityUtils.toConvertPW("123456"))
                .subscribeOn(Schedulers.io()).toBlocking().first();
        Probe<List<ResTopicBean>> tags = new Probe<>();
        Client.newRetrofitNoToken(Client.BaseURL.URL).create(OrgApi.class).getUserTags(null)
                .flatMap(new ResultParse<List<ResTopicBean>>())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(tags);
        StandIns.until(() -> tags.value != null || tags.failure != null, 8000);
        // getUserTags(null) resolves the user from the token, not from the most recent login.
        assertEquals(1, tags.value.size()); // 10002's one, not 10001's two

        // An -ARRAY value travels as a JSON array.
        Probe<String> moved = new Probe<>();
        // The argument is a JSON text; the Client sends it as a real array rather than a quoted
        // string.
        Client.newRetrofitNoToken(Client.BaseURL.URL).create(OrgApi.class)
                .moveDeptMemeber("[{\"old_group_id\":30001,\"new_group_id\":30002,\"user_id\":10002}]")
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(moved);
        // ResultParse for a String result may complete without onNext, so done is waited on too.
        StandIns.until(() -> moved.done || moved.failure != null, 8000);
        assertNull(moved.failure);
        JsonObject moveBody = new JsonParser().parse(
                StandIns.SERVER.lastRequest("user/v1/dept/move_batch").get("body").getAsString()).getAsJsonObject();
        assertTrue(moveBody.get("users").isJsonArray());
        assertEquals(30002, moveBody.getAsJsonArray("users").get(0).getAsJsonObject().get("new_group_id").getAsInt());
    }

    /**
     * HMAC-MD5 of data under key, each result byte written as two lower-case hex digits (for
     * example 0x0a gives "0a"), matching the form of the server's sig.
     */
    private static String hmacMd5(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    // ------------------------------------------------------------------ plumbing

    /** LoginManager.login with the stored phone and password, run off the main thread as on a device. */
    private boolean login() throws Exception {
        // Robolectric runs the test on the main looper's thread, so login is moved to its own
        // single thread; get waits at most 10 s and throws TimeoutException beyond that.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(() -> LoginManager.initIntent().login(screen)).get(10, TimeUnit.SECONDS);
        } finally {
            // The executor is shut down even when login throws or times out.
            worker.shutdown();
        }
    }

    /** portrait_get through the signed client, handled by AObserver as the app does. */
    private static Probe<PortraitBean> signedPortrait() {
        // Returns at once; the result arrives later on the main scheduler, and callers poll the
        // probe's fields with StandIns.until.
        Probe<PortraitBean> probe = new Probe<>();
        Observable<ResultBean<PortraitBean>> call =
                Client.newRetrofitNoToken(Client.BaseURL.URL).create(UserApi.class).getUserProtrait(USER);
        call.flatMap(new ResultParse<PortraitBean>())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(probe);
        return probe;
    }

    /**
     * A stored string preference, or "" when the key is absent.
     */
    private String sp(String key) {
        return (String) SPUtils.get(app, key, "");
    }

    /**
     * Records what AObserver hands the subscriber; the fields are volatile so values set in
     * callbacks are seen by the polling conditions.
     */
    private static final class Probe<T> extends AObserver<T> {
        volatile T value;
        volatile String failure;
        volatile boolean done;

        @Override
        public void onFail(String msg) {
            // Set only when AObserver passes a failure on; the refresh and re-login paths above
            // leave it null.
            failure = msg;
        }

        @Override
        public void onCompleted() {
            // Set only on completion; a failure does not set it, so callers wait on value or
            // failure.
            done = true;
        }

        @Override
        public void onNext(T t) {
            value = t;
        }
    }

    /**
     * Records collRes and removeColl outcomes; both callbacks set done last, after the id or
     * message is stored.
     */
    private static final class Callback implements CollectResManager.CollCallBack {
        volatile boolean done;
        volatile String id;
        volatile String failure;

        @Override
        public void onSuccess(String id) {
            this.id = id;
            done = true;
        }

        @Override
        public void onFail(String msg) {
            failure = msg;
            done = true;
        }
    }
}
