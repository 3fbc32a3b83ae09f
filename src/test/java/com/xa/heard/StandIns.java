package com.xa.heard;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.os.NetworkOnMainThreadException;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.ResourceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.widget.recycleview.FooterRecyclerAdapter;

import com.xa.heard.utils.player.MediaPlayService;
import com.xa.heard.utils.player.PlayManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import rx.schedulers.Schedulers;
import server.HeardServer;

/**
 * Starts the backend stand-in once per JVM and points the app's address settings at it. Like a
 * device, it refuses network connections made on the main thread (NetworkOnMainThreadException),
 * and it refuses any address but this machine's:
 * OkHttp and HttpURLConnection ask the default ProxySelector on the thread that connects.
 */
public final class StandIns {
    public static final HeardServer SERVER;

    static {
        try {
            SERVER = new HeardServer(0).start();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("heard.base_url", SERVER.url());
        System.setProperty("heard.device_url", SERVER.deviceUrl());
        System.setProperty("heard.banner_url", SERVER.url());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (Looper.getMainLooper() != null && Looper.getMainLooper().isCurrentThread()) {
                    throw new NetworkOnMainThreadException();
                }
                if (!"127.0.0.1".equals(uri.getHost()) && !"localhost".equals(uri.getHost()) && !storage(uri.getHost())) {
                    throw new IllegalStateException("tests reach no address but this machine's: " + uri);
                }
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    private StandIns() {
    }

    /** A bucket domain of the storage stand-in, which stubs/server/hosts points at this machine. */
    private static boolean storage(String host) {
        try {
            return host.endsWith(".oss.heard.localhost") && InetAddress.getByName(host).isLoopbackAddress();
        } catch (IOException e) {
            return false;
        }
    }

    /** What a GET of the address answers (off the main thread, as the app fetches), or null on an error. */
    public static byte[] get(String url) throws Exception {
        return java.util.concurrent.CompletableFuture.supplyAsync(() -> {
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                return in.readAllBytes();
            } catch (IOException e) {
                return null;
            }
        }).get();
    }

    /** Runs the main looper until the condition holds, letting network replies arrive. */
    public static void until(java.util.function.BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > end) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The activity that the given one started last, built and resumed. */
    public static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    /** The activity the intent names, built and resumed. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent intent) {
        try {
            return (A) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed user 10001 of org 20001 as the app stores them after login. */
    public static void signIn(Context context) {
        SPUtils.put(context, "userId", 10001L);
        SPUtils.put(context, "orgId", 20001L);
        SPUtils.put(context, "userPhone", "13800000001");
        SPUtils.put(context, "userName", "王老师");
    }

    /** The number of rows the list holds, without the loading footer of the lists that have one. */
    public static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        if (a == null) return 0;
        return (a instanceof FooterRecyclerAdapter ? ((FooterRecyclerAdapter) a).getInnerAdapter() : a).getItemCount();
    }

    /** The row at the position, scrolled into view as the user would. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user drags the wheel by whole rows (down to earlier labels) and lets go without a fling. */
    public static void drag(View wheel, int rows) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        int dy = rows * wheel.getHeight() / 5, slop = ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop();
        int y = wheel.getHeight() / 2, dir = Integer.signum(rows);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, y + dir * (slop + 1), 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, 10, y + dir * (slop + 1) + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, 10, y + dir * (slop + 1) + dy, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The text of the view with the id, or null without one. */
    public static String text(View view, int id) {
        TextView t = view.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    /** The view with the id on the screen. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity screen, int id) {
        return (T) screen.findViewById(id);
    }

    /** The text of the screen's view with the id, or null without one. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The resources of a channel, as the list screens load them. */
    public static List<ResBean.ItemsBean> channel(String id) {
        return Client.newRetrofit(Client.BaseURL.URL).create(ResourceApi.class)
                .getRes(10001L, null, null, null, id, 0, 10, 0)
                .flatMap(new ResultParse<ResBean>())
                .subscribeOn(Schedulers.io())
                .toBlocking().single().getItems();
    }

    /**
     * The user picks a picture (a file made here with these bytes) from the album through the
     * screen's menu that the opener shows, and the crop app writes it where the screen asked.
     */
    public static void pickPicture(Activity screen, View opener, byte[] picture) throws Exception {
        ComponentName album = new ComponentName("com.example.album", "com.example.album.Pick");
        IntentFilter images = new IntentFilter(Intent.ACTION_GET_CONTENT);
        images.addCategory(Intent.CATEGORY_DEFAULT);
        images.addDataType("image/*");
        Shadows.shadowOf(screen.getPackageManager()).addActivityIfNotPresent(album);
        Shadows.shadowOf(screen.getPackageManager()).addIntentFilterForActivity(album, images);
        tap(opener);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册选取");
        File picked = new File(screen.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), picture);
        ShadowActivity shown = Shadows.shadowOf(screen);
        shown.receiveResult(shown.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shown.getNextStartedActivityForResult().intent;
        Files.write(Paths.get(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), picture);
        shown.receiveResult(crop, Activity.RESULT_OK, null);
    }

    /** A tap reaches only a shown, enabled view. */
    public static void tap(View v) {
        assertTrue("can be tapped: " + v, v.isShown() && v.isEnabled());
        v.performClick();
        until(() -> false, 50);
    }

    /** Taps the shown text (a title-bar action or dialog button), through its clickable parent. */
    public static void tapText(View root, String text) {
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * A fresh player bound to a real MediaPlayService whose songs last songMs. PlayManager is a
     * process-wide singleton, and screens' poll threads left by other tests keep asking for it, so
     * it is replaced in one step.
     */
    public static void bindPlayer(int songMs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(songMs, 0));
        MediaPlayService service = Robolectric.buildService(MediaPlayService.class).create().startCommand(0, 1).get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaPlayService.class), service.onBind(new Intent(app, MediaPlayService.class)));
        Field manager = PlayManager.class.getDeclaredField("sManager");
        manager.setAccessible(true);
        synchronized (PlayManager.class) {
            manager.set(null, null);
            PlayManager.getInstance(app);
        }
    }

    /**
     * Waits for the player's background tasks (notification text and art) to finish and runs their
     * replies, so that none lands in the next test.
     */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 2; i++) until(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty(), 8000);
    }
}
