/*
 * Plays one audio track at a time in an Android Service that owns a single MediaPlayer, mirrors
 * its lifecycle in an int state and shows a notification with cover art. A start request asks the
 * presenter for the resource details and makes sure a player exists. It then resolves the playback
 * URL on a worker thread and prepares the player on the main thread. When preparation finishes,
 * onPrepared starts playback, which refreshes the notification and sends a sticky META_CHANGED
 * broadcast. Every state change goes through setPlayerState to one optional listener, while a
 * receiver registered in onStartCommand reacts to screen-off and lock broadcasts.
 */
package com.xa.heard.utils.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.xa.heard.R;
import com.xa.heard.activity.AudioPalyActivity;
import com.xa.heard.model.bean.AudioBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.ShareBean;
import com.xa.heard.model.manager.LogManager;
import com.xa.heard.presenter.AudioPlayPresenter;
import com.xa.heard.utils.player.lockview.LockActivity;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.view.PlayView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
 * 音频播放服务
 */

public class MediaPlayService extends Service
        implements MediaPlayer.OnInfoListener, PlayView,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {
    private static final String TAG = MediaPlayService.class.getSimpleName();
    /**
     * Action strings for broadcasts. In this class LOCK_SCREEN is registered in onStartCommand and
     * META_CHANGED is sent by notifyLockView.
     */
    public static final String BUFFER_UP = "com.xa.music.bufferup";
    public static final String TRACK_PREPARED = "com.xa.music.prepared";
    public static final String TRY_GET_TRACKINFO = "com.xa.music.gettrackinfo";
    public static final String META_CHANGED = "com.xa.music.metachanged";
    public static final String SEND_PROGRESS = "com.xa.music.progress";
    public static final String MUSIC_CHANGED = "com.xa.music.change_music";
    public static final String NEXT_ACTION = "com.xa.music.next";
    public static final String TOGGLEPAUSE_ACTION = "com.xa.music.togglepause";
    public static final String LOCK_SCREEN = "com.xa.music.lock";
    /**
     * handleCommandIntent reads the CMDNAME extra only when the intent action equals SERVICECMD,
     * and acts when that extra is CMDSTOP.
     */
    public static final String SERVICECMD = "com.xa.music.musicservicecommand";
    public static final String CMDNAME = "command";
    /**
     * CMDPLAY and CMDNEXT are also used as broadcast actions for the notification buttons; their
     * values "play" and "next" match the actions MusicReceiver switches on.
     */
    public static final String CMDNEXT = "next";
    public static final String CMDPAUSE = "pause";
    public static final String CMDPLAY = "play";
    public static final String CMDPREVIOUS = "previous";
    public static final String CMDSTOP = "stop";
    public static final String CMDTOGGLEPAUSE = "togglepause";
    public static final String CMDNOTIF = "buttonId";
    /**
     * Source-retained IntDef so lint can check that setPlayerState arguments and getState results
     * are one of the STATE_ constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ STATE_IDLE, STATE_INITIALIZED, STATE_PREPARING, STATE_PREPARED, STATE_STARTED, STATE_PAUSED,
            STATE_STOPPED, STATE_COMPLETED, STATE_RELEASED, STATE_ERROR })
    public  @interface State {
    }
    /**
     * Codes follow the MediaPlayer lifecycle; they are declared out of numeric order, and
     * STATE_ERROR is the only negative one.
     */
    public static final int STATE_PREPARING = 2;
    public static final int STATE_RELEASED = 8;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_STOPPED = 6;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_COMPLETED = 7;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_ERROR = -1;
    public static final int STATE_STARTED = 4;
    /**
     * Rebuilt by showMusicNotification on each call and posted under id 73.
     */
    private Notification notification;
    private NotificationManager notificationManager;
    /**
     * Created on the first showMusicNotification call; onDestroy and onUnbind use rv != null as
     * the sign that notification 73 may be showing.
     */
    private RemoteViews rv;
    /**
     * Set from the "islock" extra of a LOCK_SCREEN broadcast; while true, screen-off does not
     * launch LockActivity.
     */
    private boolean mIsLocked;
    /**
     * Single listener slot; setPlayStateChangeListener replaces it, and null turns off callbacks.
     */
    private PlayStateChangeListener mStateListener;
    private LogManager mLogManager;
    /**
     * The presenter receives this service as its PlayView, so the result of getResById comes back
     * through getResDetailSuccess.
     */
    private AudioPlayPresenter mAudioPlayPresenter = AudioPlayPresenter.newInstance(this);

    /**
     * Re-posts the current notification under id 73, the same id used by showMusicNotification and
     * the cancel calls; the no-argument Handler binds to the thread that creates the service.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            notificationManager.notify(73, notification);
        }
    };

    /**
     * Registered in onStartCommand and unregistered in onDestroy; every intent it receives goes to
     * handleCommandIntent.
     */
    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String command = intent.getStringExtra("command");
            Log.d(TAG,"onreceive"+intent.toURI());
            handleCommandIntent(intent);
        }
    };

    /**
     * Local binder that hands the service instance itself to bound clients, so callers must run in
     * the same process.
     */
    public class PlayBinder extends Binder {
        public MediaPlayService getService() {
            return MediaPlayService.this;
        }
    }

    public interface PlayStateChangeListener {
        void onStateChanged(int newState);

        void onShutdown();
    }

    /**
     * Current lifecycle code. It changes only through setPlayerState, so the listener and the is*
     * queries see the same value.
     */
    private int mState = STATE_IDLE;
    /**
     * Null until ensurePlayer creates it; releasePlayer sets it back to null.
     */
    private MediaPlayer mPlayer = null;
    private PlayBinder mBinder = null;


    /**
     * Returning false marks info events as not handled; nothing is done with them.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Called when prepareAsync completes. Setting PREPARED first is what lets doStartPlayer's
     * guard pass, so each prepared track starts playing on its own.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        setPlayerState(STATE_PREPARED);
        doStartPlayer();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only records the state; this method does not advance to another track.
        setPlayerState(STATE_COMPLETED);
    }

    /**
     * Resolved URL last passed to setDataSource; onError reuses it to reload the same stream.
     */
    private String mPath;

    /**
     * For the two what/extra pairs tested, tries to recover by reloading mPath and resuming near
     * the old position, then returns true to mark the error handled. In every other case,
     * including a failed reload, it sets STATE_ERROR and returns false. MediaPlayer then calls
     * onCompletion, so the state ends as COMPLETED.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        boolean result = true;
        Log.e("onError", "heardlean");
        if ((what == 1 && extra == -1010) || (what == -38 && extra == 0)) {
            // Read before reset, because reset returns the player to its idle state and the
            // position is lost.
            final int pos = mp.getCurrentPosition();
            mp.reset();
            try {
                mp.setDataSource(mPath);
                mp.prepareAsync();
                // The temporary listener starts and seeks, then puts the service back as listener
                // so that later prepares go through onPrepared again; mState is not updated on
                // this path.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        // Resumes one millisecond past the saved point, e.g. a break at 30000 ms
                        // resumes at 30001 ms.
                        mp.seekTo(pos + 1);
                        mp.setOnPreparedListener(MediaPlayService.this);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                setPlayerState(STATE_ERROR);
                result = false;
            }
        } else {
            setPlayerState(STATE_ERROR);
            result = false;
        }
        return result;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Creates the binder lazily and returns the same instance for every bind.
        if (mBinder == null)
            mBinder = new PlayBinder();
        Log.v(TAG, "onBind");
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "onCreate");
        // Fetched once here; showMusicNotification fetches it again only if it is still null.
        notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        mLogManager = LogManager.initIntent();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(TAG, "onStartCommand flags=" + flags + " startId=" + startId);
        // Registers the receiver on every start command. Its filter covers the screen on/off
        // system broadcasts and LOCK_SCREEN.
        IntentFilter commandFilter = new IntentFilter();
        commandFilter.addAction(LOCK_SCREEN);
        commandFilter.addAction(Intent.ACTION_SCREEN_ON);
        commandFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mIntentReceiver, commandFilter);
        // START_STICKY makes the system recreate the service after it is killed and call
        // onStartCommand again with a null intent.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The listener hears onShutdown before releasePlayer runs, so it may still get one more
        // onStateChanged(STATE_RELEASED) afterwards.
        if (mStateListener != null)
            mStateListener.onShutdown();
        releasePlayer();
        super.onDestroy();
        stopForeground(true);
        NotificationManagerCompat.from(this).cancelAll();
        Log.v(TAG, "onDestroy");
        if (rv != null) {
            notificationManager.cancel(73);
        }
        if (mIntentReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException if the receiver was never
            // registered, e.g. when the service was only bound and never started.
            try {
                unregisterReceiver(mIntentReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Removes the notification but keeps the player alive; super.onUnbind returns false, so
        // onRebind will not be called.
        stopForeground(true);
        NotificationManagerCompat.from(this).cancelAll();
        Log.v(TAG, "onDestroy");
        if (rv != null) {
            notificationManager.cancel(73);
        }
        return super.onUnbind(intent);
    }

    private void setPlayerState(@State int newState) {
        // Notifies only on a real change; setting IDLE while already IDLE fires no callback.
        if (mState != newState) {
            mState = newState;
            if (mStateListener != null)
                mStateListener.onStateChanged(mState);
        }
    }

    private void ensurePlayer() {
        // Reuses an existing player. Resetting the state to IDLE and reattaching all listeners
        // also undoes the temporary prepared listener onError may have installed.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        setPlayerState(STATE_IDLE);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnSeekCompleteListener(this);
    }

    /**
     * Order matters: ensurePlayer must run before getplayUrl, because the asynchronous callback
     * dereferences mPlayer. The presenter lookup runs alongside and later updates the
     * notification.
     */
    public void startPlayer(final String path,String media_id) {
        mAudioPlayPresenter.getResById(media_id);
        ensurePlayer();
        getplayUrl(path,media_id);
    }

    private void getplayUrl(final String path, final String media_id) {
        // The network lookup runs on a new thread, and the result is delivered on the main thread
        // where the player is configured.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String uri = playM3U8Uri(path);
                // Only onNext is emitted; playM3U8Uri never throws, so the subscriber always gets
                // a string.
                subscriber.onNext(uri);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String path) {
                try {
                    // reset drops any previous track, so setDataSource is valid even when the
                    // player was in use.
                    mPlayer.reset();
                    mPath = path;
                    mPlayer.setDataSource(path);
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    setPlayerState(STATE_INITIALIZED);
                    mPlayer.prepareAsync();
                    // The state moves INITIALIZED then PREPARING; on any failure the player is
                    // released and the state becomes RELEASED.
                    setPlayerState(STATE_PREPARING);
                } catch (final IOException e) {
                    e.printStackTrace();
                    releasePlayer();
                } catch (final Exception e) {
                    e.printStackTrace();
                    releasePlayer();
                }
            }
        });
    }

    /**
     * Makes one GET without following redirects. It returns the Location header only for a 302
     * with a non-empty Location; any other status, or an exception, returns path unchanged. Only
     * one hop is followed, e.g. a 301 answer leaves the original URL.
     */
    private String playM3U8Uri(String path) {
        String uri = path;
        try {
            URL url =new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            // Only the connect timeout is set, at 6000 ms; reading the response has no timeout set
            // here.
            conn.setConnectTimeout(6000);
            conn.setInstanceFollowRedirects(false);
            int responsecode=conn.getResponseCode();
            if(responsecode==HttpURLConnection.HTTP_MOVED_TEMP) {
                String location = conn.getHeaderField("Location");
                if (!TextUtils.isEmpty(location)) {
                    uri = location;
                }
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return uri;
    }

    private void doStartPlayer() {
        // Only legal from PREPARED (first start) or PAUSED (resume); any other state does nothing.
        if (mState == STATE_PREPARED || mState == STATE_PAUSED) {
            mPlayer.start();
            setPlayerState(STATE_STARTED);
            set(getCurrentSong(),getCurrentSong().getFile_poster());
            // Tells lock-screen listeners the playback metadata or state changed.
            notifyLockView();
        }
    }

    public void resumePlayer() {
        if (isPaused())
            doStartPlayer();
    }

    public void pausePlayer() {
        // Pausing is attempted only when started, so calling it twice does nothing the second
        // time.
        if (isStarted()) {
            mPlayer.pause();
            setPlayerState(STATE_PAUSED);
            set(getCurrentSong(),getCurrentSong().getFile_poster());
            notifyLockView();
        }
    }

    public void stopPlayer() {
        // MediaPlayer.stop is called only from started or paused. The notifications are cancelled
        // whatever the state.
        if (isStarted() || isPaused()) {
            mPlayer.stop();
            setPlayerState(STATE_STOPPED);
        }
        if (notificationManager != null)
            notificationManager.cancelAll();
    }

    public void releasePlayer() {
        // Idempotent: after the first call mPlayer is null, so later calls neither release nor
        // change state. Exceptions from release are swallowed.
        try {
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
                setPlayerState(STATE_RELEASED);
            }
        } catch (final Exception e) {
        }
    }

    public boolean isStarted() {
        return mState == STATE_STARTED;
    }

    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    public boolean isReleased() {
        return mState == STATE_RELEASED;
    }

    public boolean isStoped() {
        return mState == STATE_STOPPED;
    }

    /**
     * Package-private accessor for the raw state code.
     */
    @State
    int getState() {
        return mState;
    }

    public int getPosition() {
        // Returns 0 when there is no player or getCurrentPosition throws.
        int posi = 0;
        if (mPlayer != null)
            try {
                posi = mPlayer.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        return posi;
    }

    public void seekTo(int pos) {
        // Seeks are ignored unless playback is started or paused, e.g. during PREPARING.
        if (isStarted() || isPaused())
            mPlayer.seekTo(pos);
    }

    public void setPlayStateChangeListener(PlayStateChangeListener listener) {
        mStateListener = listener;
    }

    /**
     * PlayView callbacks from the presenter; getResDetailSuccess is the only one here that acts.
     */
    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }

    @Override
    public void getResDetailSuccess(ResBean.ItemsBean audioBean) {
        set(audioBean,audioBean.getPoster());
    }

    @Override
    public void getResDetailFail(String tips) {

    }

    @Override
    public void getShareUrlSuccess(ShareBean shareBean) {

    }

    @Override
    public void getShareUrlFail(String tips) {

    }

    @Override
    public void getResStateSuccess(ResBean.ItemsBean audioBean) {

    }

    @Override
    public void getResStateFail(String tips) {

    }

    @Override
    public void collectSuccess(String type) {

    }

    @Override
    public void collectFail(String msg) {

    }

    @Override
    public void removeSuccess(AudioBean audioBean) {

    }

    @Override
    public void removeFail(String msg) {

    }

    @Override
    public Song getCurrentSong() {
        // Delegates to the PlayManager singleton, so the song shown may differ from what this
        // player last loaded.
        return PlayManager.getInstance(getBaseContext()).getCurrentSong();
    }

    @Override
    public int getCurrentCollecState() {
        // Constant 0 for every song.
        return 0;
    }

    /**
     * Rebuilds and posts notification 73. rv is reused across calls, so a null bitmap keeps the
     * previous album image. The play button shows btn_pause when the state is PAUSED and btn_play
     * otherwise. Every PendingIntent uses request code 0 and flags 0; their distinct actions keep
     * them from replacing each other.
     */
    public void showMusicNotification(Song song, Bitmap bitmap) {
        boolean isPlaying = isPaused();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        if (rv == null)
            rv = new RemoteViews(getPackageName(), R.layout.notification_nusic);
        if (notification == null)
            notification = new Notification();
        if (notificationManager == null)
            notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
        rv.setTextViewText(R.id.widget_title, song.getTitle());
        rv.setTextViewText(R.id.widget_artist,song.getProfile());
        if (bitmap != null)
            rv.setImageViewBitmap(R.id.widget_album, bitmap);
        builder.setContent(rv).setOngoing(true)
                .setSmallIcon(R.drawable.detail_btn_push_pre);
        notification = builder.build();
        Intent notificationIntent = new Intent(this, AudioPalyActivity.class);
        // Tapping the notification body opens AudioPalyActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        rv.setOnClickPendingIntent(R.id.notice, contentIntent);
        Intent intentPlay = new Intent(CMDPLAY);
        // Broadcast with action "play", which MusicReceiver turns into PlayManager.dispatch.
        intentPlay.putExtra("FLAG",1);
        PendingIntent pausePendingIntent = PendingIntent.getBroadcast(this, 0, intentPlay, 0);
        if (isPlaying) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.btn_pause);
            rv.setImageViewBitmap(R.id.widget_play, bmp);
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.btn_play);
            rv.setImageViewBitmap(R.id.widget_play, bmp);
        }
        rv.setOnClickPendingIntent(R.id.rl_play, pausePendingIntent);
        rv.setOnClickPendingIntent(R.id.widget_play, pausePendingIntent);
        //下一首
        Intent intentNext = new Intent(CMDNEXT);
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(this, 0, intentNext, 0);
        rv.setOnClickPendingIntent(R.id.rl_next, nextPendingIntent);
        rv.setOnClickPendingIntent(R.id.widget_next, nextPendingIntent);
        //清除
        Intent intentDead = new Intent("cancel");
        PendingIntent stopPendingIntent = PendingIntent.getBroadcast(this, 0, intentDead, 0);
        rv.setOnClickPendingIntent(R.id.rl_clean, stopPendingIntent);
        rv.setOnClickPendingIntent(R.id.widget_clean, stopPendingIntent);
        notificationManager.notify(73, notification);
    }

    //获取bitmap
    public void set(final ResBean.ItemsBean audioBean, final String urlStr) {
        // Downloads the image on an AsyncTask. The notification is updated on the main thread only
        // if the response is HTTP 200 and decoding gives a bitmap; otherwise nothing changes.
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                Bitmap bitmap = null;
                try {
                    URL url = new URL(params[0]);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(6000);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.connect();
                    int imgCode = conn.getResponseCode();
                    if (imgCode == 200) {
                        InputStream is = conn.getInputStream();
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                    }
                    conn.disconnect();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bitmap;
            }
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (bitmap != null) {
                    // Wraps the resource item in a Song so showMusicNotification can read title
                    // and profile from it.
                    showMusicNotification(new Song(audioBean),bitmap);
                }
            }
        }.execute(urlStr);
    }

    //获取bitmap
    public void set(final Song song, final String urlStr) {
        // Same download and notification path as the resource overload, but uses the given Song
        // directly.
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                Bitmap bitmap = null;
                try {
                    URL url = new URL(params[0]);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(6000);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.connect();
                    int imgCode = conn.getResponseCode();
                    if (imgCode == 200) {
                        InputStream is = conn.getInputStream();
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                    }
                    conn.disconnect();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bitmap;
            }
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (bitmap != null) {
                    showMusicNotification(song,bitmap);
                }
            }
        }.execute(urlStr);
    }

    /**
     * Three branches. A SERVICECMD stop command stops playback and cancels notification 73.
     * Screen-off may launch the lock screen. LOCK_SCREEN records the lock flag.
     */
    private void handleCommandIntent(Intent intent) {
        final String action = intent.getAction();
        final String command = SERVICECMD.equals(action) ? intent.getStringExtra(CMDNAME) : null;
        if (CMDSTOP.equals(command)) { //关闭通知栏
            stopPlayer();
            if (notificationManager != null)
                notificationManager.cancel(73);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {//息屏
            // Opens LockActivity only when PlayManager reports playback and no lock flag is set;
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a service context.
            if (PlayManager.getInstance(getBaseContext()).isPlaying() && !mIsLocked) {
                Intent intentTem = new Intent(this,LockActivity.class);
                intentTem.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentTem);
            }
        } else if (LOCK_SCREEN.equals(action)) {
            // A missing "islock" extra counts as locked, since the default is true.
            boolean islock = intent.getBooleanExtra("islock", true);
            mIsLocked = islock;
        }
    }


    private void notifyLockView() {
        Intent intent = new Intent(META_CHANGED);
        // Sticky, so receivers registered after the send still get the last META_CHANGED intent.
        sendStickyBroadcast(intent);
    }
}
