/*
 * While it is open, the player reads its song and playing state from the PlayManager singleton
 * each time META_CHANGED arrives, and does not use the broadcast's extras. Its buttons call the
 * same dispatch and next used elsewhere. onCreate sends the lock flag, registers the receiver and
 * draws once; onDestroy undoes the first two in reverse order.
 */
package com.xa.heard.utils.player.lockview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.utils.player.MediaPlayService;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.utils.player.model.Song;

/**
 * The player shown over the lock screen, started by MediaPlayService when the screen goes off
 * while playing: the current song with play/pause and next. While it is open the service is told
 * (LOCK_SCREEN, "islock") not to start another one.
 */
public class LockActivity extends Activity implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvProfile;
    private ImageView mIvPlay;

    /**
     * The service sends META_CHANGED when playing starts or pauses.
     */
    private final BroadcastReceiver mMetaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SHOW_WHEN_LOCKED lets this window show above the keyguard without unlocking.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_lock);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvProfile = (TextView) findViewById(R.id.tv_profile);
        mIvPlay = (ImageView) findViewById(R.id.iv_play);
        mIvPlay.setOnClickListener(this);
        findViewById(R.id.iv_next).setOnClickListener(this);
        sendLockBroadcast(true);
        registerReceiver(mMetaReceiver, new IntentFilter(MediaPlayService.META_CHANGED));
        // The first draw is done here because no META_CHANGED may come until the playing state
        // changes.
        refresh();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mMetaReceiver);
        sendLockBroadcast(false);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // dispatch pauses, resumes, or starts the first song in the queue, depending on
                // the current state.
                PlayManager.getInstance(this).dispatch();
                break;
            case R.id.iv_next:
                PlayManager.getInstance(this).next();
                break;
        }
    }

    private void refresh() {
        PlayManager playManager = PlayManager.getInstance(this);
        Song song = playManager.getCurrentSong();
        // With no current song, the labels keep whatever text they have.
        if (song != null) {
            mTvTitle.setText(song.getTitle());
            mTvProfile.setText(song.getProfile());
        }
        // The button shows pause while playing and play otherwise, even while a song is being
        // prepared.
        mIvPlay.setImageResource(playManager.isPlaying() ? R.drawable.btn_pause : R.drawable.btn_play);
    }

    private void sendLockBroadcast(boolean isLock) {
        Intent intent = new Intent(MediaPlayService.LOCK_SCREEN);
        intent.putExtra("islock", isLock);
        sendBroadcast(intent);
    }
}
