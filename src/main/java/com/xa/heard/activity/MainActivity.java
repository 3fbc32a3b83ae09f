/*
 * The main tabbed screen keeps a ViewPager of fragments and a bottom menu in step, each one moving
 * the other. onCreate runs an update check and adds a UI-less MainPresenter fragment that loads
 * the user's info. It then starts a background service, builds the tabs and shows a start dialog
 * the user can dismiss. The activity also serves as the view for an AudioPlayPresenter:
 * sendMessage asks for a resource, and getResDetailSuccess or sendMsg hand songs to the
 * PlayManager singleton. The back key on any tab except settings finishes every activity tracked
 * by ActivityManager.
 */
package com.xa.heard.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.ActivityManager;
import com.xa.heard.R;
import com.xa.heard.utils.GolableService;
import com.xa.heard.fragment.AppFragmentPagerAdapter;
import com.xa.heard.fragment.HeardFragment;
import com.xa.heard.fragment.SettingFragment;
import com.xa.heard.fragment.TaskFragment;
import com.xa.heard.model.bean.AudioBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.ShareBean;
import com.xa.heard.model.bean.mqttbean.GetPlayStatusRespBean;
import com.xa.heard.model.manager.UpdateManager;
import com.xa.heard.presenter.AudioPlayPresenter;
import com.xa.heard.presenter.MainPresenter;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.utils.player.model.Album;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.utils.player.ruler.Rule;
import com.xa.heard.utils.player.utils.MediaUtils;
import com.xa.heard.view.MainView;
import com.xa.heard.view.PlayView;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.bottomnavigation.MainMenuBottom;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements PlayView, PlayManager.Callback, MainView,
        ViewPager.OnPageChangeListener, View.OnLongClickListener, View.OnClickListener, MainMenuBottom.MenuSelectedListener, SendMessageCommunitor {

    /**
     * Page positions compared in onPageSelected.
     */
    private static final int INDEX_HEARD = 0;
    /**
     * Positions 1 to 4 are compared in onPageSelected. Only three fragments are added in
     * initFragment, at list positions 0 to 2.
     */
    private static final int INDEX_OWNER = 1;
    private static final int INDEX_LISTEN = 2;
    private static final int INDEX_APPLICATION = 3;
    private static final int INDEX_SETTING = 4;
    @BindView(R.id.vp_main_content)
    ViewPager mVpMainContent;
    @BindView(R.id.menu_bottom)
    MainMenuBottom mMenuBottom;
    private static final String TAG = "MainScroll";

    // ============ Data ===============
    private List<Fragment> listFragment;
    /**
     * These hold the x and y positions of the last touch-down (x1, y1) and touch-up (x2, y2).
     * dispatchTouchEvent writes them.
     */
    private float y1;
    private float y2;
    private float x1;
    private float x2;
    private AppFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * onPageSelected sets this to true on pages 0 to 2 when the player is in any of its three
     * queried states. It becomes false on positions 3 and 4.
     */
    private boolean isMusicPlayOrPause;

    /**
     * The flag is static, so it is shared by all instances. initIntent, onCreate and initFragment
     * set it to true, and nothing in this class resets it.
     */
    public static boolean isCreated = false;
    private boolean isAnimationStart;
    private Animation animation;
    /**
     * The Y offsets are relative to the view's own height. For a view 60 px tall, mShowAction
     * starts 60 px below its place and slides up to 0, and mHiddenAction does the reverse.
     */
    private TranslateAnimation mShowAction = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    private TranslateAnimation mHiddenAction = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
    private boolean isBottomPlayGone = false;
    private AudioPlayPresenter mAudioPlayPresenter;

    private MainPresenter mainPresenter;
    Dialog dia;

    public static Intent initIntent(Context context) {
        MainActivity.isCreated = true;
        Intent mIntent = new Intent(context, MainActivity.class);
        return mIntent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate, so it is already true while the base class runs
        // its creation code.
        isCreated = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        UpdateManager updateManager = new UpdateManager(this);
        updateManager.checkUpdateInfo();

        // The translucent status bar applies on API 19 and 20 and on API 23 and above, and is
        // skipped on 21 and 22. The flag is added alongside the existing flag bits.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT != 21 && Build.VERSION.SDK_INT != 22) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ButterKnife.bind(this);
        // The presenter is a Fragment with no container, found by the tag "MainPresenter".
        // commitAllowingStateLoss avoids an exception when state is already saved, but then the
        // add can be lost on restore.
        mainPresenter = MainPresenter.newInstance(this);
        mainPresenter.setmContext(this);
        getSupportFragmentManager().beginTransaction().add(mainPresenter, "MainPresenter").commitAllowingStateLoss();
        // The profile, the current organisation and its online speaker server ("device_online_id").
        mainPresenter.getUserInfo();
        // The service is started on every onCreate. A repeated start reaches the running service
        // instead of creating a second one.
        startService(new Intent(this, GolableService.class));
        mMenuBottom.setMenuSelectedListener(this);
        mVpMainContent.addOnPageChangeListener(this);
        animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);

        // The tabs are built right away, without waiting for the user-info result. Any later
        // toMain call builds a new fragment list and a new adapter.
        toMain("");

        dia = new Dialog(this, R.style.edit_AlertDialog_style);

        dia.setContentView(R.layout.activity_start_dialog);
        ImageView imageView = (ImageView) dia.findViewById(R.id.start_img_iv);
        dia.setCanceledOnTouchOutside(true);
        Window w = dia.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // These are pixel offsets from the dialog's gravity position, which push it 40 px along
        // the y axis.
        lp.x = 0;
        lp.y = 40;
        // This pushes the changed attributes to the dialog window before it is shown.
        dia.onWindowAttributesChanged(lp);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });
        dia.show();
    }


    /**
     * The list order sets the page order that onKeyDown relies on through
     * listFragment.get(getCurrentItem()). Setting the offscreen limit to the list size, 3 here,
     * keeps every tab alive as the user swipes, so none is rebuilt.
     */
    private void initFragment() {
        MainActivity.isCreated = true;
        listFragment = new ArrayList<Fragment>();
        listFragment.add(new HeardFragment());
        listFragment.add(new TaskFragment());
        listFragment.add(new SettingFragment());
        mFragmentPagerAdapter = new AppFragmentPagerAdapter(getSupportFragmentManager(), listFragment);
        mVpMainContent.setAdapter(mFragmentPagerAdapter);
        mVpMainContent.setCurrentItem(0);
        mMenuBottom.setSelect(0);
        mVpMainContent.setOffscreenPageLimit(listFragment.size());
    }


    /**
     * setCurrentItem makes onPageSelected run, which calls setSelect back on the menu. This keeps
     * the menu and the pager in step whichever one started the change.
     */
    @Override
    public void onMenuSelect(int position) {

        mVpMainContent.setCurrentItem(position);

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        mMenuBottom.setSelect(position);
        switch (position) {
            case INDEX_HEARD:
                // The flag only ever becomes true on these pages. If the player is idle, the value
                // from the previous page stays.
                if (PlayManager.getInstance(this).isPlay() || PlayManager.getInstance(this).isPaused() || PlayManager.getInstance(this).isPlaying()) {
                    isMusicPlayOrPause = true;
                }
                break;
            case INDEX_OWNER:
                if (PlayManager.getInstance(this).isPlay() || PlayManager.getInstance(this).isPaused() || PlayManager.getInstance(this).isPlaying()) {
                    isMusicPlayOrPause = true;
                }
                break;
            case INDEX_LISTEN:


                if (PlayManager.getInstance(this).isPlay() || PlayManager.getInstance(this).isPaused() || PlayManager.getInstance(this).isPlaying()) {
                    isMusicPlayOrPause = true;
                }

                break;
            case INDEX_APPLICATION:
                isMusicPlayOrPause = false;

                break;
            case INDEX_SETTING:
                isMusicPlayOrPause = false;

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onStart() {

        super.onStart();

    }

    @Override
    protected void onResume() {


        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // An open dialog is dismissed here so its window does not outlive the activity.
        if (dia != null && dia.isShowing()) {
            dia.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only down and up events are recorded. Every event still goes on to super, so normal
        // touch handling is unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void toCreatOrg(String msg) {
        // Finishing here means back from the organisation setup does not return to the main
        // screen.
        startActivity(CharacterSelectActivity.initIntent(this));
        finish();
    }

    @Override
    public void hideLoadView() {

    }

    @Override
    public void toMain(String msg) {
        initFragment();
    }

    @Override
    public void getUserInfoError(String msg) {
        // When the profile cannot be loaded, the presenter is asked to check group membership for
        // this activity instead.
        mainPresenter.checkHasGroup(this);
    }

    @Override
    public void getUserSuccess(String user) {

    }

    @Override
    public void reLogin(String value) {
    }

    @Override
    public void reFreshDevicePlay(GetPlayStatusRespBean replyBean) {

    }

    @Override
    public void sendMessage(String userID) {
        // Each call creates a new presenter with this activity as its view. The requested resource
        // arrives through the PlayView callbacks below.
        mAudioPlayPresenter = AudioPlayPresenter.newInstance(this);
        mAudioPlayPresenter.getResById(userID);
        // Only the duration is set here; mShowAction is not started by this method.
        mShowAction.setDuration(300);
    }

    @Override
    public void sendMsg(Object object) {
        // The cast checks only that the object is a List. Generic element types are erased, so a
        // list of the wrong items fails later, when its elements are used.
        List<ResBean.ItemsBean> itemsBean = (List<ResBean.ItemsBean>) object;

        // The player is released before the new list is loaded, so the old queue and playback do
        // not carry over.
        PlayManager.getInstance(this).release();
        PlayManager.getInstance(this).getSongs(this, MediaUtils.converToRes(itemsBean));
    }

    @Override
    public void getResDetailSuccess(ResBean.ItemsBean audioBean) {
        //播放器
        Song song = new Song(audioBean);
        List<Song> temp = new ArrayList<>();
        temp.add(song);
        // The single resource becomes a one-song playlist. Any song already playing is stopped
        // before dispatch begins playback.
        PlayManager.getInstance(this).getSongs(this, temp);
        isAnimationStart = true;

        if (PlayManager.getInstance(this).isPlay()) {
            PlayManager.getInstance(this).stop();
        }
        PlayManager.getInstance(this).dispatch();
    }

    @Override
    public void getResDetailFail(String msg) {

    }

    @Override
    public void getShareUrlSuccess(ShareBean shareBean) {
    }

    @Override
    public void getShareUrlFail(String msg) {

    }

    @Override
    public void getResStateSuccess(ResBean.ItemsBean audioBean) {

    }

    @Override
    public void getResStateFail(String msg) {

    }

    @Override
    public void collectSuccess(String object) {

    }

    @Override
    public void collectFail(String msg) {

    }

    @Override
    public void removeSuccess(AudioBean object) {

    }

    @Override
    public void removeFail(String msg) {

    }

    @Override
    public Song getCurrentSong() {
        return null;
    }

    @Override
    public int getCurrentCollecState() {
        return 0;
    }

    @Override
    public void onPlayListPrepared(List<Song> songs) {

    }

    @Override
    public void onAlbumListPrepared(List<Album> albums) {

    }

    @Override
    public void onPlayStateChanged(int stateCode, Song currentSong) {

    }

    @Override
    public void onShutdown() {

    }

    @Override
    public void onPlayRuleChanged(Rule currentRule) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back from any tab other than the settings tab finishes every tracked activity. The key
            // event still goes on to default handling.
            if (!(listFragment.get(mVpMainContent.getCurrentItem()) instanceof SettingFragment)) {
                ActivityManager.getInstance().finishAllActivity();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
