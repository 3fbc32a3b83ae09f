package com.xa.heard;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import com.xa.heard.utils.player.MediaPlayService;
import com.xa.heard.utils.player.PlayManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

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
                if (!"127.0.0.1".equals(uri.getHost()) && !"localhost".equals(uri.getHost())) {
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
        if (intent == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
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
