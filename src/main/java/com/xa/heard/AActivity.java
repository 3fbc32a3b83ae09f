package com.xa.heard;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.xa.heard.model.bean.AudioBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.ShareBean;
import com.xa.heard.presenter.AudioPlayPresenter;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.utils.player.model.Album;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.utils.player.ruler.Rule;
import com.xa.heard.utils.player.utils.MediaUtils;
import com.xa.heard.view.PlayView;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.TitleBar;
import com.xa.heard.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. onCreate registers the screen with ActivityManager, then calls
 * initView() (set the layout and bind the views) and initData(savedInstanceState).
 * <p>
 * Every screen can also play audio: it is the PlayView and player callback of its own requests,
 * and the SendMessageCommunitor its adapters and fragments call (sendMessage plays a resource by
 * id, sendMsg a list). The other callbacks do nothing unless a screen overrides them.
 */
public abstract class AActivity extends AppCompatActivity implements PlayView, PlayManager.Callback,
        SendMessageCommunitor, SwipeRefreshLayout.OnRefreshListener {
    protected Context mContext;
    /**
     * Set by initDefaultTitleBar, initTransparentTitleBar or initTitleBar from R.id.title_bar.
     */
    protected TitleBar mTitleBar;
    /**
     * The mini player bar of the player screens; they look it up themselves.
     */
    protected LinearLayout mBottomPlay;
    protected Animation animation;
    protected LoadingDialog mLoadingDialog;
    /**
     * Fetches the resources that sendMessage plays; created on first use.
     */
    private AudioPlayPresenter mResPlayPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mLoadingDialog = new LoadingDialog(this);
        ActivityManager.getInstance().addActivity(this);
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract void initView();

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * A toast with the tip; the flag chooses the long duration.
     */
    public void showTip(String tip, boolean isLong) {
        Toast.makeText(this, tip, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * A small dialog with the tip and an OK button.
     */
    public void showTipDialog(String tip) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this).setMessage(tip).setPositiveButton("确定", null).show();
    }

    public void showTipDialog(int tipRes) {
        showTipDialog(getString(tipRes));
    }

    public void showLoadingDialog() {
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Default for the view interfaces that declare it: the loading dialog.
     */
    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    /**
     * Plays one resource: fetches it by id; getResDetailSuccess then plays it.
     */
    @Override
    public void sendMessage(String resId) {
        if (mResPlayPresenter == null) {
            mResPlayPresenter = AudioPlayPresenter.newInstance(this);
            mResPlayPresenter.setmContext(this);
        }
        mResPlayPresenter.getResById(resId);
    }

    /**
     * Plays a list of resources (a List of ResBean.ItemsBean) from its first item, replacing
     * the player's list.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void sendMsg(Object object) {
        playSongs(MediaUtils.converToRes((List<ResBean.ItemsBean>) object));
    }

    /**
     * Like sendMsg, but the player's list starts at the item at position.
     */
    @SuppressWarnings("unchecked")
    public void sendMsgWithPosition(Object object, int position) {
        List<Song> songs = MediaUtils.converToRes((List<ResBean.ItemsBean>) object);
        playSongs(songs.subList(position, songs.size()));
    }

    private void playSongs(List<Song> songs) {
        PlayManager playManager = PlayManager.getInstance(this);
        playManager.release();
        playManager.getSongs(this, songs);
        playManager.dispatch();
    }

    /**
     * The fetched resource replaces the player's list and starts playing.
     */
    @Override
    public void getResDetailSuccess(ResBean.ItemsBean item) {
        List<Song> songs = new ArrayList<>();
        songs.add(new Song(item));
        PlayManager playManager = PlayManager.getInstance(this);
        playManager.getSongs(this, songs);
        if (playManager.isPlay()) {
            playManager.stop();
        }
        playManager.dispatch();
    }

    /**
     * The player's current song, or null.
     */
    @Override
    public Song getCurrentSong() {
        return PlayManager.getInstance(this).getCurrentSong();
    }

    /**
     * The collect state of the current song; 0 (not collected) without one.
     */
    @Override
    public int getCurrentCollecState() {
        Song song = getCurrentSong();
        return song == null ? 0 : song.getColl_state();
    }

    /*
     * Empty defaults for the remaining PlayView, PlayManager.Callback and OnRefreshListener
     * callbacks, for the screens that do not handle them.
     */

    @Override
    public void getResDetailFail(String errMsg) {
    }

    @Override
    public void getShareUrlSuccess(ShareBean item) {
    }

    @Override
    public void getShareUrlFail(String errMsg) {
    }

    @Override
    public void getResStateSuccess(ResBean.ItemsBean item) {
    }

    @Override
    public void getResStateFail(String errMsg) {
    }

    @Override
    public void collectSuccess(String msg) {
    }

    @Override
    public void collectFail(String errMsg) {
    }

    @Override
    public void removeSuccess(AudioBean item) {
    }

    @Override
    public void removeFail(String errMsg) {
    }

    @Override
    public void onPlayListPrepared(List<Song> songs) {
    }

    @Override
    public void onAlbumListPrepared(List<Album> albums) {
    }

    @Override
    public void onPlayStateChanged(int state, Song song) {
    }

    @Override
    public void onShutdown() {
    }

    @Override
    public void onPlayRuleChanged(Rule rule) {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Looks up the layout's title bar, left as it is drawn by default.
     */
    public void initTitleBar() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
    }

    public void initDefaultTitleBar(String title) {
        initTitleBar();
        mTitleBar.setTitle(title);
    }

    public void initDefaultTitleBar(int titleRes) {
        initDefaultTitleBar(getString(titleRes));
    }

    /**
     * A title bar without background, for screens whose content shows behind it.
     */
    public void initTransparentTitleBar(String title) {
        initDefaultTitleBar(title);
        mTitleBar.setTransparent();
    }

    public void initTransparentTitleBar(int titleRes) {
        initTransparentTitleBar(getString(titleRes));
    }

    /**
     * Translucent status bar: the content is drawn behind it (API 19 and above).
     */
    public void setStatuBarTran() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * An opaque status bar in the app's primary colour (API 21 and above).
     */
    public void setStatuBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary2));
        }
    }

    /**
     * Restores the primary status bar colour.
     */
    public void setStatuBarColorPri() {
        setStatuBarColor();
    }
}
