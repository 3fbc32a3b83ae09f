/*
 * Shows a play list in a RecyclerView: either a list handed over in the intent or, when none is
 * given, the songs the shared PlayManager currently holds. initData picks the mode once from the
 * "playList" extra. In local mode a tap restarts playback from the tapped song, and the rows are
 * rebuilt whenever the player reports a state change. The activity listens to PlayManager only
 * between onResume and onPause, refreshing on resume to catch changes made while it was hidden.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.PlayListAdapter;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The play list: a speaker's list passed as the "playList" extra, or without it the local
 * player's list, where a tap plays from that row and the playing row follows the player.
 */
public class PlayListActivity extends AActivity implements TitleBarListener {
    /**
     * Filled by ButterKnife.bind in initView and null before that.
     */
    @BindView(R.id.rc_play_list)
    RecyclerView mRcPlayList;
    private PlayListAdapter mPlayListAdapter;
    /**
     * True when no "playList" extra was passed. It chooses, for the whole life of the activity,
     * between the player's own list and the passed one.
     */
    private boolean isLocal;

    /**
     * Opens the screen with no extra, which puts it in local mode.
     */
    public static Intent initIntent(Context context) {
        return new Intent(context, PlayListActivity.class);
    }

    /**
     * The list travels as a Serializable extra, so its runtime class must implement Serializable
     * or the cast throws ClassCastException. A null list also gives local mode, since
     * getSerializableExtra then returns null.
     */
    public static Intent initIntent(Context context, List<ResBean.ItemsBean> playList) {
        Intent intent = new Intent(context, PlayListActivity.class);
        intent.putExtra("playList", (Serializable) playList);
        return intent;
    }

    @Override
    protected void initView() {
        // The content view must be set before binding, because ButterKnife looks up mRcPlayList in
        // the window's decor view.
        setContentView(R.layout.activity_play_list);
        ButterKnife.bind(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_play_list);
        mTitleBar.setTitleBarListener(this, true, false, false);
        // Unchecked cast: the element type is not checked here, so a list holding another type
        // fails only when a row is read.
        List<ResBean.ItemsBean> playList = (List<ResBean.ItemsBean>) getIntent().getSerializableExtra("playList");
        isLocal = playList == null;
        mPlayListAdapter = new PlayListAdapter(mContext, isLocal ? localList() : playList);
        mRcPlayList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcPlayList.addItemDecoration(new DiverDecoration(this, 1));
        mRcPlayList.setAdapter(mPlayListAdapter);
    }

    /**
     * The player's songs as rows (name and id).
     */
    private List<ResBean.ItemsBean> localList() {
        // Builds new beans on every call, so each refresh replaces the adapter's rows. An empty
        // player list gives an empty list, not null.
        List<ResBean.ItemsBean> items = new ArrayList<>();
        for (Song song : PlayManager.getInstance(this).getTotalList()) {
            ResBean.ItemsBean item = new ResBean.ItemsBean();
            item.setRes_id(song.getId());
            item.setName(song.getTitle());
            items.add(item);
        }
        return items;
    }

    /**
     * A tapped row of the local list plays from that song on, like sendMsgWithPosition.
     */
    @Override
    public void sendMessage(String resId) {
        // For a passed-in list the tap is handled by AActivity's sendMessage.
        if (!isLocal) {
            super.sendMessage(resId);
            return;
        }
        PlayManager playManager = PlayManager.getInstance(this);
        List<Song> songs = playManager.getTotalList();
        // Linear search by id. Only the first match is used, and songs with a null id are skipped.
        // With five songs and a match at index 2, subList(2, 5) queues the third to fifth songs,
        // so playback starts at the tapped one. If nothing matches, nothing plays.
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).getId() != null && songs.get(i).getId().equals(resId)) {
                // The current playback is released before the new queue is loaded, and dispatch()
                // then starts it.
                playManager.release();
                playManager.getSongs(this, songs.subList(i, songs.size()));
                playManager.dispatch();
                return;
            }
        }
    }

    @Override
    public void onPlayStateChanged(int state, Song song) {
        // Any state change, whatever the song, leads to a full refresh.
        refresh();
    }

    /**
     * Re-reads the local list and redraws, so the playing row follows the player.
     */
    private void refresh() {
        // Only local mode re-reads its source; a passed-in list stays as it was and is only
        // redrawn.
        if (isLocal) {
            mPlayListAdapter.setmResList(localList());
        }
        mPlayListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so callbacks arrive only while the screen is in
        // front. The refresh picks up changes made while it was paused.
        PlayManager.getInstance(this).registerCallback(this);
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlayManager.getInstance(this).unregisterCallback(this);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    /**
     * The title bar's right button does nothing on this screen.
     */
    @Override
    public void onRightClick(View view) {
    }
}
