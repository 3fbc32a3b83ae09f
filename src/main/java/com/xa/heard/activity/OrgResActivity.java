/*
 * Shows a list of an organisation's shared audio resources, grouped by a spinner in the title bar,
 * with paged loading, a multi-select mode, a "more" menu for each item and a bottom mini-player
 * bar. On start it asks OrgResPresenter for the groups; getResGroupSuccess fills the spinner and
 * triggers the first list refresh, and the presenter then reports results through the OrgResView
 * callbacks below. The mini-player bar reads the PlayManager singleton in onStart and onResume,
 * and a background thread refreshes it every second until onDestroy interrupts it. Vertical swipes
 * over the screen hide or reveal the bar while a song is playing or paused.
 */
package com.xa.heard.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.OrgResListAdapter;
import com.xa.heard.adapter.SpinnerGroupSelectAdapter;
import com.xa.heard.model.bean.AudioBean;
import com.xa.heard.model.bean.OrgResGroupBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.http.URLHelper;
import com.xa.heard.presenter.AudioPlayPresenter;
import com.xa.heard.presenter.OrgResPresenter;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SysIntentUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.utils.player.model.Album;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.utils.player.ruler.Rule;
import com.xa.heard.view.OrgResView;
import com.xa.heard.view.PlayView;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.MenuDialog;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.EndlessRecyclerOnScrollListener;
import com.xa.heard.widget.recycleview.FooterRecyclerAdapter;
import com.xa.heard.widget.recycleview.LoadingFooter;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;
import com.xa.heard.widget.recycleview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

public class OrgResActivity extends AActivity implements PlayView, PlayManager.Callback,
        SendMessageCommunitor, OrgResView, TitleBarListener,
        AdapterView.OnItemSelectedListener, RecycleItemMoreListener, RecycleItemListener, MenuDialog.OnMenuSelectListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Created and added as a fragment in initView, so initData and every list, group and
     * collection request depend on initView having run first.
     */
    private OrgResPresenter mOrgResPresenter;
    /**
     * Toggled by the multi-select text button and passed to the adapter so the rows can show their
     * checkboxes.
     */
    private boolean isMutiSelect;
    private SpinnerGroupSelectAdapter mSpinnerGroupSelectAdapter;
    private OrgResListAdapter mOrgResListAdapter;
    private FooterRecyclerAdapter mFooterRecyclerAdapter;
    /**
     * Paging listener: a page is requested only when the footer is not already Loading, so
     * repeated scroll events near the bottom cause one request per page.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRcResList);
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            // When the presenter reports no more pages, the footer switches to TheEnd instead of
            // asking again.
            if (mOrgResPresenter.isMoreable()) {
                RecyclerViewStateUtils.setFooterViewState(OrgResActivity.this, mRcResList,
                        mOrgResPresenter.getLimit(), LoadingFooter.State.Loading, null);
                mOrgResPresenter.getOrgResMore();
            } else {
                RecyclerViewStateUtils.setFooterViewState(OrgResActivity.this, mRcResList,
                        mOrgResPresenter.getLimit(), LoadingFooter.State.TheEnd, null);
            }
        }
    };
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.rl_free)
    RelativeLayout mRlFree;


    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, OrgResActivity.class);
        return intent;
    }

    @BindView(R.id.rc_res_list)
    RecyclerView mRcResList;
    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;
    @BindView(R.id.ll_org_res_playall)
    LinearLayout mLlOrgResPlayall;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.tv_muti_select)
    TextView mTvMutiSelect;
    @BindView(R.id.tv_free)
    TextView mTvFree;

    /**
     * Holds this activity itself (cast from mContext in initView), so item clicks go through the
     * activity's own sendMessage override.
     */
    private SendMessageCommunitor sendMessage;

    @BindView(R.id.bottom_play)
    LinearLayout mBottomPlay;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_control)
    ImageView mIvControl;
    @BindView(R.id.iv_del)
    ImageView mIvDeleted;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    /**
     * Records whether the rotation animation on the poster icon is running, so the polling thread
     * starts it once rather than restarting it every second.
     */
    private boolean isAnimationStart;
    private Animation animation;
    private AudioPlayPresenter mAudioPlayPresenter;
    /**
     * Touch coordinates from ACTION_DOWN (x1, y1) and ACTION_UP (x2, y2), used to detect vertical
     * swipes.
     */
    private float x1, x2 = 0;
    private float y1, y2 = 0;
    /**
     * True only after a swipe up has hidden the bar, which keeps hide and show strictly
     * alternating.
     */
    private boolean isBottomPlayGone = false;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    /**
     * True while a song is known to be playing or paused; swipes toggle the bar only when this is
     * set.
     */
    private boolean isMusicPlayOrPause;
    /**
     * The single polling thread started by startUpDateMainIcon; it is kept so a second poller is
     * never started and onDestroy can interrupt it.
     */
    private Thread mUpdateThread;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_org_res_list);
        ButterKnife.bind(this);

        SpannableString ss = new SpannableString("本模块的功能是提供给学校管理员内部资源分享。\n   请管理员使用PC浏览器访问网站 网址:\n   www.school.example\n   登陆后上传和分享本校的音频资源。");
        // The span offsets index into the message above, so editing that text requires moving
        // these offsets with it.
        ss.setSpan(new URLSpan("http://www.school.example"), 49, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvFree.setText(ss);
        mTvFree.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the link text from flashing a coloured background when it
        // is tapped.
        mTvFree.setHighlightColor(getResources().getColor(android.R.color.transparent));

        mOrgResPresenter = OrgResPresenter.newInstance(this);
        // commit() is asynchronous, so the presenter fragment is attached a little later, not
        // right away.
        getSupportFragmentManager().beginTransaction().add(mOrgResPresenter, "OrgResPresenter").commit();
        mOrgResPresenter.setmContext(mContext);

        sendMessage = (SendMessageCommunitor) mContext;

        animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        // Slides the bar up from one full height below its place to its resting position in 300
        // ms; mHiddenAction below does the reverse.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(300);

        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f);
        mHiddenAction.setDuration(300);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        initDefaultTitleBar("");
        // The title bar gets a middle spinner whose selection decides which group's resources are
        // listed.
        mTitleBar.setTitleBarListener(this, true, false, true);
        mTitleBar.setMiddleSpinner(true);
        mSpinnerGroupSelectAdapter = new SpinnerGroupSelectAdapter(mContext);
        mTitleBar.getMiddleSpinner().setAdapter(mSpinnerGroupSelectAdapter);
        mTitleBar.getMiddleSpinner().setOnItemSelectedListener(this);

        // The adapter starts with no data; it is wrapped by FooterRecyclerAdapter, so data-change
        // notifications must go through the wrapper.
        mOrgResListAdapter = new OrgResListAdapter(mContext, null);
        mOrgResListAdapter.setOnMoreDetialListener(this);
        mOrgResListAdapter.setRecycleItemListener(this);
        mRcResList.setLayoutManager(new LinearLayoutManager(mContext));
        mFooterRecyclerAdapter = new FooterRecyclerAdapter(mOrgResListAdapter);
        mRcResList.setAdapter(mFooterRecyclerAdapter);

        mRcResList.addOnScrollListener(mOnScrollListener);
        mRcResList.addItemDecoration(new DiverDecoration(this, LinearLayoutManager.VERTICAL));
        // The footer starts as Normal so the first scroll to the bottom is allowed to request a
        // page.
        RecyclerViewStateUtils.setFooterViewState(mRcResList, LoadingFooter.State.Normal);
        mRcResList.setItemAnimator(new DefaultItemAnimator());

        mCbSelectAll.setOnCheckedChangeListener(this);
        // Only the groups are fetched here; the resource list is loaded after they arrive, in
        // getResGroupSuccess.
        mOrgResPresenter.getOrgResGroup();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The bar is shown if PlayManager reports any of its three active states; otherwise it is
        // hidden.
        if (PlayManager.getInstance(this).isPlay() ||
                PlayManager.getInstance(this).isPaused() || PlayManager.getInstance(this).isPlaying()) {
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);

        } else {
            mBottomPlay.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Besides showing the bar, an active player here also starts the poller and enables swipe
        // toggling; an inactive one is stopped outright.
        if (PlayManager.getInstance(this).isPlay() ||
                PlayManager.getInstance(this).isPaused()
                || PlayManager.getInstance(this).isPlaying()) {
            startUpDateMainIcon();
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
            isMusicPlayOrPause = true;

        } else {
            PlayManager.getInstance(this).stop();
            isMusicPlayOrPause = false;
            mBottomPlay.setVisibility(View.GONE);
        }

        // The control shows the stop icon while playing and the play icon otherwise; the close
        // button is offered only when not playing.
        if (PlayManager.getInstance(this).isPlay()) {
            mIvDeleted.setVisibility(View.GONE);
            mIvControl.setImageResource(R.drawable.icon_stop);
        } else {
            mIvDeleted.setVisibility(View.VISIBLE);
            mIvControl.setImageResource(R.drawable.icon_play);
        }

        // Click listeners are set again on every resume and replace the previous ones.
        mIvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomPlay.setVisibility(View.VISIBLE);
                // Off WiFi, and while the stored "playNetSetting" is still 0, playback waits for a
                // confirmation dialog; any other network type or a stored 1 dispatches at once.
                if (!"WIFI".equals(DeviceUtils.getNetworkTypeString(getApplicationContext())) &&(int) SPUtils.get(getApplicationContext(), "playNetSetting", 0) == 0) {
                    new AlertDialog.Builder(OrgResActivity.this).setTitle("提示").setMessage("当前处于非WIFI联网，是否继续？\n (设置中的通用选项可以设置非WIFI是否播放)").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            PlayManager.getInstance(getApplicationContext()).dispatch();
                            // Storing 1 after confirmation means later taps off WiFi skip the
                            // dialog.
                            SPUtils.put(getApplicationContext(), "playNetSetting", 1);
                            showPlayState();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling only closes the dialog; the player state is unchanged.
                            dialog.dismiss();
                        }
                    }).setCancelable(false).create().show();
                } else {
                    PlayManager.getInstance(v.getContext()).dispatch();
                    showPlayState();
                }
            }
        });

        mRlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AudioPalyActivity.initIntent(OrgResActivity.this));
            }
        });


        mIvDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the bar stops playback and clears isMusicPlayOrPause, so swipes no
                // longer bring the bar back.
                mBottomPlay.setVisibility(View.GONE);
                isMusicPlayOrPause = false;
                PlayManager.getInstance(getApplicationContext()).stop();
                mIvControl.setImageResource(R.drawable.icon_play);
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Detects vertical swipes before the touch reaches the views. Example: down at y=400, up
        // at y=320 gives y1 - y2 = 80 > 50, so the bar slides away; the reverse swipe shows it
        // again. A move of 50 px or less does nothing.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = ev.getX();
            y1 = ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            x2 = ev.getX();
            y2 = ev.getY();
            if (y1 - y2 > 50 && isMusicPlayOrPause && !isBottomPlayGone) {
                mBottomPlay.startAnimation(mHiddenAction);
                mBottomPlay.setVisibility(View.GONE);
                isBottomPlayGone = true;
            } else if (y2 - y1 > 50 && isMusicPlayOrPause && isBottomPlayGone) {
                mBottomPlay.startAnimation(mShowAction);
                mBottomPlay.setVisibility(View.VISIBLE);
                isBottomPlayGone = false;
            }

        }
        // The event is always passed on, so list scrolling and clicks still work during a swipe.
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public void sendMessage(String msg) {
        // After the base class handles the message, the bar is switched to its playing look (stop
        // icon, no close button).
        super.sendMessage(msg);
        mIvDeleted.setVisibility(View.GONE);
        mIvControl.setImageResource(R.drawable.icon_stop);
    }

    @Override
    public void sendMsg(Object object) {
        // Also starts the poller, so the bar's title, duration and poster follow the song.
        super.sendMsg(object);
        startUpDateMainIcon();
        mIvDeleted.setVisibility(View.GONE);
        mIvControl.setImageResource(R.drawable.icon_stop);

    }

    @Override
    public void getResDetailSuccess(ResBean.ItemsBean audioBean) {

        // Wraps the fetched resource in a one-song list and gives it to PlayManager as the current
        // playlist.
        Song song = new Song(audioBean);

        List<Song> temp = new ArrayList<Song>();

        temp.add(song);
        PlayManager.getInstance(this).getSongs(this, temp);

        mIvIcon.startAnimation(animation);
        isAnimationStart = true;
        startUpDateMainIcon();

        // Stopping first ensures dispatch is never called while PlayManager still reports isPlay
        // for the previous song.
        if (PlayManager.getInstance(this).isPlay()) {
            PlayManager.getInstance(this).stop();
        }
        PlayManager.getInstance(this).dispatch();
    }

    /**
     * Runs after a dispatch and reads isPlay, so the icon follows the state PlayManager ended in
     * rather than an assumed toggle.
     */
    private void showPlayState() {
        if (PlayManager.getInstance(OrgResActivity.this).isPlay()) {
            mIvDeleted.setVisibility(View.GONE);
            mIvControl.setImageResource(R.drawable.icon_stop);
            mIvIcon.startAnimation(animation);
            isAnimationStart = true;

        } else {
            mIvDeleted.setVisibility(View.VISIBLE);
            mIvControl.setImageResource(R.drawable.icon_play);
            mIvIcon.clearAnimation();
            isAnimationStart = false;
        }
    }

    private void startUpDateMainIcon() {
        PlayManager.getInstance(this);

        // Returns early while a previous poller is still alive, so at most one polling thread runs
        // at a time.
        if (mUpdateThread != null && mUpdateThread.isAlive()) {
            return;
        }
        // Polls the current song every second and refreshes the bottom player bar
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Loops until the thread is interrupted, which onDestroy does.
                while (!Thread.currentThread().isInterrupted()) {
                    final Song temp = PlayManager.getInstance(getApplicationContext()).getCurrentSong();
                    // The UI is touched only when there is a current song with a poster and the
                    // foreground activity (per SysIntentUtils) is this class.
                    if (temp != null && temp.getFile_poster() != null && SysIntentUtils.getActivity() instanceof OrgResActivity) {
                        SysIntentUtils.getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Starts the rotation only on the switch into playing and clears
                                // it whenever playback is not running.
                                if (PlayManager.getInstance(getApplicationContext()).isPlaying()) {
                                    if (!isAnimationStart) {
                                        mBottomPlay.setVisibility(View.VISIBLE);
                                        mIvIcon.startAnimation(animation);
                                        isAnimationStart = true;
                                    }
                                } else {
                                    mIvIcon.clearAnimation();
                                    isAnimationStart = false;
                                }
                                ImageLoadUtils.loadCircleIcon(getApplicationContext(), temp.getFile_poster(), mIvIcon, R.drawable.detail_btn_push_pre);
                                mTvName.setText(temp.getTitle());
                                mTvTime.setText(TimeUtils.secToTime(temp.getDuration()));
                            }
                        });
                    }
                    // An interrupt during sleep throws and clears the interrupt flag, so the
                    // return is what actually ends the loop; without it the thread would keep
                    // polling after onDestroy.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
        mUpdateThread = thread;
        thread.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the poller so it no longer posts updates to this activity after it is destroyed.
        if (mUpdateThread != null) {
            mUpdateThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }


    @Override
    public void getAudioListSuccess(List<ResBean.ItemsBean> result) {
        // An empty result hides the list and shows the placeholder with instructions; any item
        // brings the list back.
        if (result.size() == 0) {
            mLlContent.setVisibility(View.GONE);
            mRlFree.setVisibility(View.VISIBLE);
        } else {
            mLlContent.setVisibility(View.VISIBLE);
            mRlFree.setVisibility(View.GONE);
        }
        mOrgResListAdapter.setItemsBeanList(result);
        // Notifies the footer wrapper, not the inner adapter, because the wrapper is what the
        // RecyclerView observes.
        mFooterRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAudioListFail(String tip) {
        showTip(tip, false);
        // Resetting the footer to Normal lets the next scroll to the bottom try again.
        RecyclerViewStateUtils.setFooterViewState(mRcResList, LoadingFooter.State.Normal);
    }


    @Override
    public void getResGroupSuccess(List<OrgResGroupBean> orgResGroupList) {
        mSpinnerGroupSelectAdapter.setGroupList(orgResGroupList);
        mSpinnerGroupSelectAdapter.notifyDataSetChanged();
        // Each time the groups arrive, the list is refreshed for whatever group the spinner now
        // selects.
        mOrgResPresenter.refreshOrgRes();
    }

    @Override
    public void getResGroupFail(String tips) {
        showTip(tips, false);
    }


    @Override
    public Long getSelectGroup() {
        // Requires the spinner adapter's items to be Long group ids; any other item type makes
        // this cast throw.
        return (Long) mTitleBar.getMiddleSpinner().getSelectedItem();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        startActivity(AudioPalyActivity.initIntent(mContext));
    }

    @OnClick({2131296326, R.id.ll_org_res_playall, R.id.tv_muti_select, R.id.ll_add_toplaylist, R.id.ll_push_todevice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_toplaylist:
                // Adding to the playlist and pushing to a device both run only when the list has
                // at least one item, and both pass the adapter's current selection.
                if (mOrgResListAdapter.getItemCount() >= 1) {
                    startActivity(AudioPalyActivity.initIntentRes(mContext, mOrgResListAdapter.getSelectItem()));
                }
                break;
            case R.id.ll_push_todevice:
                if (mOrgResListAdapter.getItemCount() >= 1) {
                    startActivity(PushToDeviceActivity.initIntent(mContext, mOrgResListAdapter.getSelectItem()));
                }
                break;
            case R.id.ll_org_res_playall:
                // "Play all" routes the adapter's items through this activity's sendMsg, which
                // also starts the poller and sets the playing look.
                sendMsg(mOrgResListAdapter.getItem());
                break;
            case R.id.tv_muti_select:
                // Entering multi-select shows select-all and the bottom action menu and hides
                // "play all"; leaving does the reverse and restores the label.
                isMutiSelect = !isMutiSelect;
                if (isMutiSelect) {
                    mCbSelectAll.setVisibility(View.VISIBLE);
                    mLlOrgResPlayall.setVisibility(View.GONE);
                    mLlBottomMenu.setVisibility(View.VISIBLE);
                    mTvMutiSelect.setText("取消");
                    mTvMutiSelect.setSelected(true);
                } else {
                    mCbSelectAll.setVisibility(View.GONE);
                    mLlOrgResPlayall.setVisibility(View.VISIBLE);
                    mLlBottomMenu.setVisibility(View.GONE);
                    mTvMutiSelect.setText("多选");
                    mTvMutiSelect.setSelected(false);
                }
                mOrgResListAdapter.setMutiSelect(isMutiSelect);

                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The select-all checkbox marks every row to match its own checked state.
        mOrgResListAdapter.selectAll(isChecked);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Centres the selected spinner text and reloads the list for the newly chosen group.
        TextView tv = (TextView) view;
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        mOrgResPresenter.refreshOrgRes();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Index of the row whose "more" button was last tapped; the menu callbacks and collResSuccess
     * all act on this row.
     */
    private int currentItem;

    @Override
    public void OnItemMoreClick(Object itemIndex) {
        currentItem = (int) itemIndex;
        MenuDialog menuDialog = new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(this);
        // Rows with no collect id get the plain menu; rows that already have one get the collected
        // variant.
        if (TextUtils.isEmpty(mOrgResListAdapter.getItemAt(currentItem).getCollect_id()))
            menuDialog.setItem(R.array.bottom_more_common);
        else
            menuDialog.setItem(R.array.bottom_more_collected);
        menuDialog.setStyleType(2);
        menuDialog.setItemImg(R.array.bottom_more_common_img);
        menuDialog.show();
        // The window background is cleared after show(), once the dialog's window exists.
        menuDialog.getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void OnItemClick(Object item, int position) {
    }

    @Override
    public void OnItemClick(Object item) {
        // A row tap passes only the resource id, through the activity's own sendMessage.
        String res_id = ((ResBean.ItemsBean) item).getRes_id();
        sendMessage.sendMessage(res_id);
    }

    @Override
    public void onMenu1Select() {
        // Menu entry 1 pushes the chosen resource to a device.
        startActivity(PushToDeviceActivity.initIntent(mContext, mOrgResListAdapter.getItemAt(currentItem).getRes_id()));
    }

    @Override
    public void onMenu2Select() {
        ResBean.ItemsBean temp = mOrgResListAdapter.getItemAt(currentItem);
        // Menu entry 2 opens the resource's detail page with the comment section parameter added.
        startActivity(DetailWebActivity.initIntent(mContext, URLHelper.RES_DETIAL_PREFIX + temp.getRes_id() + "?loc=comment", temp.getName(), temp.getRes_id()));
    }

    @Override
    public void onMenu3Select() {
        final ResBean.ItemsBean temp = mOrgResListAdapter.getItemAt(currentItem);
        // Menu entry 3 toggles collection: it collects when there is no collect id and removes the
        // collection otherwise.
        if (TextUtils.isEmpty(temp.getCollect_id())) {
            mOrgResPresenter.collectionRes(temp);
        } else {
            mOrgResPresenter.removeCollection(temp);
        }
    }

    @Override
    public void onMenuCancelSelect() {
        // The cancel entry opens the player screen for the chosen resource.
        startActivity(AudioPalyActivity.initIntentResId(mContext, mOrgResListAdapter.getItemAt(currentItem).getRes_id()));
    }

    @Override
    public void getResDetailFail(String tips) {

    }

    @Override
    public void getResStateSuccess(ResBean.ItemsBean audioBean) {

    }

    @Override
    public void getResStateFail(String tips) {

    }

    @Override
    public void collResFail(String tips) {
        showTip("收藏失败", false);
    }

    @Override
    public void collResSuccess(String resId, String collId) {
        showTip("收藏成功", true);
        // Updates both the row at currentItem and every row matched by resId in the adapter, so
        // the menu choice in OnItemMoreClick reflects the new state.
        mOrgResListAdapter.getItemAt(currentItem).setCollect_id(collId);
        mOrgResListAdapter.setCollectId(resId, collId);
    }

    @Override
    public void collectSuccess(String collectId) {

    }

    @Override
    public void collectFail(String tips) {

    }

    @Override
    public void removeSuccess(AudioBean audioBean) {

    }

    @Override
    public void removeFail(String tips) {

    }

    @Override
    public void removeCollFail(String tips) {
        showTip("删除收藏失败", false);
    }

    @Override
    public void removeCollSuccess(String resId) {
        showTip("删除收藏成功", true);
        // Clearing the collect id makes the next menu on that row offer collecting again.
        mOrgResListAdapter.setCollectId(resId, null);
    }

    // ---------------- Play Manager--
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
    public void onPlayRuleChanged(Rule rule) {

    }

    @Override
    public void onShutdown() {

    }

    /**
     * This PlayView method always returns null, and getCurrentCollecState below always returns 0;
     * the bottom bar reads the current song from PlayManager directly.
     */
    @Override
    public Song getCurrentSong() {
        return null;
    }

    @Override
    public int getCurrentCollecState() {
        return 0;
    }
}
