/*
 * Turns media-button key broadcasts into PlayManager calls on key release. Stop stops and releases
 * playback, and previous and next move between tracks. Play/pause is delayed through a one-thread
 * scheduled executor, so a single press toggles playback after one second.
 */
package com.xa.heard.utils.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RemoteControlReceiver extends BroadcastReceiver {
    private static final String TAG = RemoteControlReceiver.class.getSimpleName();

    /**
     * Executor, pending task and flag live in this receiver instance; the double-press detection
     * relies on the same instance seeing both presses.
     */
    private ScheduledExecutorService executorService = null;
    private ScheduledFuture<?> pendingToggle;
    private boolean isTimerStart;

    public RemoteControlReceiver() {
        executorService = Executors.newScheduledThreadPool(1);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.v(TAG, "onReceive " + intent.getAction() + " " + intent.toString());
        Bundle bundle = intent.getExtras();
        bundle.keySet();
        // The key event comes from the EXTRA_KEY_EVENT extra of the media button intent.
        KeyEvent event = (KeyEvent) bundle.getParcelable(Intent.EXTRA_KEY_EVENT);
        // Acting only on ACTION_UP turns each press and release into exactly one action.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    PlayManager.getInstance(context).stop();
                    PlayManager.getInstance(context).release();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // a second press within one second skips to the next track
                    if (isTimerStart) {
                        // E.g. a press at 0 ms schedules a toggle for 1000 ms, and a second press
                        // at 400 ms lands here. cancel(false) does not interrupt a toggle that has
                        // already begun running.
                        pendingToggle.cancel(false);
                        isTimerStart = false;
                        PlayManager.getInstance(context).next();
                    } else {
                        pendingToggle = executorService.schedule(new Runnable() {
                            @Override
                            public void run() {
                                PlayManager.getInstance(context).dispatch();
                                // The flag is cleared on the executor thread once the delayed
                                // toggle has run.
                                isTimerStart = false;
                            }
                        }, 1000, TimeUnit.MILLISECONDS);
                        isTimerStart = true;
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    PlayManager.getInstance(context).previous();
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    PlayManager.getInstance(context).next();
                    break;
            }
        }
    }
}
