/*
 * A process-wide singleton, made with the application context, starts and binds MediaPlayService
 * and registers itself as the service's state listener once connected. It keeps the queue, the
 * current song and a Rule that chooses the previous and next songs, and it turns dispatch, next
 * and previous into service calls. A dispatch that arrives before binding is held in
 * mPendingDispatch and run once on connect. State changes are moved to the main thread and sent to
 * the registered callbacks. STARTED begins a once-a-second progress loop, and COMPLETED asks the
 * rule for the next song with manual set to false.
 */
package com.xa.heard.utils.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.xa.heard.model.bean.ResBean;
import com.xa.heard.utils.player.model.Album;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.utils.player.ruler.Rule;
import com.xa.heard.utils.player.ruler.Rulers;

import java.util.ArrayList;
import java.util.List;

/*
 * 播放管理：启动并绑定 MediaPlayService，维护播放列表、当前歌曲和播放规则
 */

public class PlayManager implements MediaPlayService.PlayStateChangeListener {

    /**
     * Created lazily in getInstance.
     */
    private static PlayManager sManager = null;

    /** 进度回调间隔 */
    private static final int PROGRESS_INTERVAL = 1000;

    /**
     * The application context, so the singleton keeps no activity alive.
     */
    private Context mContext;
    /**
     * Null until the service is bound and again after disconnect or shutdown; every method that
     * uses it checks first, except play, whose callers check.
     */
    private MediaPlayService mService;
    /**
     * Set when dispatch runs before the service is bound; onServiceConnected clears it and runs
     * dispatch once.
     */
    private boolean mPendingDispatch;

    /**
     * getSongs and release replace this list rather than change it, so a list returned earlier by
     * getTotalList is no longer the queue after those calls.
     */
    private List<Song> mTotalList = new ArrayList<>();
    private Song mCurrentSong;
    private Rule mRule = Rulers.RULER_LIST_LOOP;

    /**
     * Both callback lists are copied before each notification, so a callback can unregister itself
     * while it is being notified.
     */
    private List<Callback> mCallbacks = new ArrayList<>();
    private List<ProgressCallback> mProgressCallbacks = new ArrayList<>();

    /**
     * Bound to the main looper, so callbacks and the progress loop run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends itself as soon as playback is not started; the next STARTED state
            // starts it again.
            if (!isPlaying()) {
                return;
            }
            // Duration is stored in seconds and turned into milliseconds to match the position, so
            // 215 s gives 215000. isPlaying above has already made sure mService is not null.
            int duration = mCurrentSong == null ? 0 : mCurrentSong.getDuration() * 1000;
            int position = mService.getPosition();
            for (ProgressCallback callback : new ArrayList<>(mProgressCallbacks)) {
                callback.onProgress(position, duration);
            }
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Binders of any other type are ignored, and mService stays null.
            if (!(service instanceof MediaPlayService.PlayBinder)) {
                return;
            }
            mService = ((MediaPlayService.PlayBinder) service).getService();
            mService.setPlayStateChangeListener(PlayManager.this);
            if (mPendingDispatch) {
                mPendingDispatch = false;
                dispatch();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    public static synchronized PlayManager getInstance(Context context) {
        if (sManager == null) {
            sManager = new PlayManager(context.getApplicationContext());
        }
        return sManager;
    }

    private PlayManager(Context context) {
        mContext = context;
        // The service is started as well as bound, so it keeps running after the binding ends,
        // until it is stopped.
        Intent intent = new Intent(mContext, MediaPlayService.class);
        mContext.startService(intent);
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public MediaPlayService getMediaPlayService() {
        return mService;
    }

    /**
     * 已有歌曲在准备或播放中
     */
    public boolean isPlay() {
        if (mService == null || mCurrentSong == null) {
            return false;
        }
        // IDLE, INITIALIZED and PREPARING count as well, so a song on its way to playing is
        // treated as playing; paused and any other states give false.
        int state = mService.getState();
        return state == MediaPlayService.STATE_IDLE || state == MediaPlayService.STATE_INITIALIZED
                || state == MediaPlayService.STATE_PREPARING || state == MediaPlayService.STATE_PREPARED
                || state == MediaPlayService.STATE_STARTED;
    }

    /**
     * 正在播放
     */
    public boolean isPlaying() {
        return mService != null && mService.isStarted();
    }

    public boolean isPaused() {
        return mService != null && mService.isPaused();
    }

    /**
     * 设置播放列表，不开始播放
     */
    public void getSongs(Callback callback, List<Song> songs) {
        // The list is copied, so later changes to the caller's list do not touch the queue. The
        // rule is cleared because any state it keeps refers to the old list.
        mTotalList = new ArrayList<>(songs);
        mRule.clear();
        if (callback != null) {
            callback.onPlayListPrepared(mTotalList);
        }
    }

    /**
     * 播放/暂停切换：当前歌曲不在列表中时从第一首开始播放
     */
    public void dispatch() {
        if (mService == null) {
            mPendingDispatch = true;
            return;
        }
        // Song does not override equals, so indexOf finds only the same object. A freshly built
        // list with the same ids gives −1 and starts again from the first entry.
        int index = mCurrentSong == null ? -1 : mTotalList.indexOf(mCurrentSong);
        if (index < 0) {
            if (!mTotalList.isEmpty()) {
                play(mTotalList.get(0));
            }
        } else if (isPlaying()) {
            mService.pausePlayer();
        } else if (isPaused()) {
            mService.resumePlayer();
        } else if (!isPlay()) {
            play(mTotalList.get(index));
        }
    }

    public void next() {
        if (mService == null) {
            return;
        }
        // manual is true here; when the rule returns null, the current playback is left as it is.
        Song song = mRule.next(mCurrentSong, mTotalList, true);
        if (song != null) {
            play(song);
        }
    }

    public void previous() {
        if (mService == null) {
            return;
        }
        Song song = mRule.previous(mCurrentSong, mTotalList, true);
        if (song != null) {
            play(song);
        }
    }

    public void seekTo(int ms) {
        if (mService != null) {
            mService.seekTo(ms);
        }
    }

    /**
     * Only playback stops; the queue and the current song are kept, so a later dispatch plays the
     * same song again.
     */
    public void stop() {
        mHandler.removeCallbacks(mProgressRunnable);
        if (mService != null) {
            mService.stopPlayer();
        }
    }

    /**
     * 释放播放器并清空播放列表
     */
    public void release() {
        mHandler.removeCallbacks(mProgressRunnable);
        mPendingDispatch = false;
        if (mService != null) {
            mService.releasePlayer();
        }
        mRule.clear();
        mTotalList = new ArrayList<>();
        mCurrentSong = null;
    }

    public Song getCurrentSong() {
        return mCurrentSong;
    }

    /**
     * @return 当前歌曲在列表中的位置，从 1 开始；没有当前歌曲时为 0
     */
    public int getCurrentIndex() {
        // When the current song is not in the list, indexOf gives −1 and the result is also 0; the
        // third song gives 3.
        return mCurrentSong == null ? 0 : mTotalList.indexOf(mCurrentSong) + 1;
    }

    public List<Song> getTotalList() {
        return mTotalList;
    }

    /**
     * 下一首播放
     */
    public void addSongNext(ResBean.ItemsBean itemsBean) {
        // The new song goes right after the current one. With no current song, or one not in the
        // list, indexOf gives −1 and the song is put at the head.
        mTotalList.add(mTotalList.indexOf(mCurrentSong) + 1, new Song(itemsBean));
    }

    public void registerCallback(Callback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    public void registerProgressCallback(ProgressCallback callback) {
        if (!mProgressCallbacks.contains(callback)) {
            mProgressCallbacks.add(callback);
        }
    }

    public void unregisterProgressCallback(ProgressCallback callback) {
        mProgressCallbacks.remove(callback);
    }

    /**
     * The current song is set before startPlayer, so state callbacks started by this call already
     * report the new song. The service must be bound.
     */
    private void play(Song song) {
        mCurrentSong = song;
        mService.startPlayer(song.getPath(), song.getId());
    }

    @Override
    public void onStateChanged(final int newState) {
        // The service may report from another thread, so the call is posted again to the main
        // thread and runs there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onStateChanged(newState);
                }
            });
            return;
        }
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onPlayStateChanged(newState, mCurrentSong);
        }
        if (newState == MediaPlayService.STATE_STARTED) {
            // Removing before posting keeps only one progress loop running, even when STARTED
            // comes again after a resume.
            mHandler.removeCallbacks(mProgressRunnable);
            mHandler.post(mProgressRunnable);
        } else if (newState == MediaPlayService.STATE_COMPLETED) {
            // manual is false for automatic advance; when the rule returns null, playback simply
            // stays completed.
            Song song = mRule.next(mCurrentSong, mTotalList, false);
            if (song != null) {
                play(song);
            }
        }
    }

    @Override
    public void onShutdown() {
        // The service is dropped, so later calls do nothing until onServiceConnected sets it
        // again.
        mHandler.removeCallbacks(mProgressRunnable);
        mService = null;
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onShutdown();
        }
    }

    /**
     * In this class only onPlayStateChanged, onShutdown and onPlayListPrepared (from getSongs) are
     * called.
     */
    public interface Callback {
        void onPlayListPrepared(List<Song> songs);

        void onAlbumListPrepared(List<Album> albums);

        void onPlayStateChanged(int state, Song song);

        void onShutdown();

        void onPlayRuleChanged(Rule rule);
    }

    public interface ProgressCallback {
        /**
         * Both values are in milliseconds.
         */
        void onProgress(int progress, int duration);
    }
}
