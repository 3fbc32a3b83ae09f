/*
 * A screen of four task tabs, each a TaskListFragment in a ViewPager, with a FilterPopupWindow for
 * picking topics and a bottom play bar that vertical swipes hide and show. The static initIntent
 * overloads put the title, topic_name and classify extras that initData, getTopicName and
 * onFilterSelect read back. initView binds the views, attaches the presenter as a fragment, builds
 * the popup, pages and slide animations. The presenter reports through the AudioListActivityView
 * callbacks: topic results fill the popup, failures show a tip. When a filter is chosen,
 * onFilterSelect rewrites every page's arguments and asks it to refresh.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.fragment.AppFragmentPagerAdapter;
import com.xa.heard.fragment.AudioListFragment;
import com.xa.heard.fragment.TaskListFragment;
import com.xa.heard.model.bean.ResTopicBean;
import com.xa.heard.presenter.AudioListActivityPresenter;
import com.xa.heard.view.AudioListActivityView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.filterpopup.FilterPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class AudioListActivity extends AActivity implements TitleBarListener, FilterPopupWindow.FilterPopupWindowListener, AudioListActivityView {

    @BindView(R.id.id_tl_tabs)
    TabLayout     mIdTlTabs;
    @BindView(R.id.id_vp_container)
    ViewPager mIdVpContainer;
    private ArrayList listFragment;
    private AudioListActivityPresenter mAudioListActivityPresenter;
    private FilterPopupWindow pw;
    private Animation animation;
    private AppFragmentPagerAdapter mFragmentPagerAdapter;
    public static final int REC_REQUESTCODE = 12;


    /**
     * Both swipe branches in dispatchTouchEvent need this true before the bottom bar is touched.
     */
    private boolean isMusicPlayOrPause;
    /**
     * x1/y1 hold the touch-down point and x2/y2 the touch-up point; only the vertical difference
     * decides anything.
     */
    private float x1;
    private float x2;
    private float y1;
    private float y2;
    /**
     * Tracks whether the bottom bar is hidden, so repeated swipes in one direction do not replay
     * the same animation.
     */
    private boolean isBottomPlayGone = false;

    /**
     * Array order is tab order: index i becomes page type i + 1, so the first tab gets type 1 and
     * the last type 4.
     */
    private int[] tabTitle = {R.string.unsbmit, R.string.sbmited, R.string.auditfail, R.string.audited};
    private List<String> tabFilter = new ArrayList<>();


    public static Intent initIntent(Context mContext) {
        Intent it = new Intent(mContext, AudioListActivity.class);
        return it;
    }

    /**
     * The title extra becomes the title bar text in initData.
     */
    public static Intent initIntent(Context mContext, String mTitle) {
        Intent it = new Intent(mContext, AudioListActivity.class);
        it.putExtra("title", mTitle);
        return it;
    }

    /**
     * getTopicName and onFilterSelect read topic_name back from the intent.
     */
    public static Intent initIntent(Context mContext, String mTopicName, String classify, String mTitle) {
        Intent it = new Intent(mContext, AudioListActivity.class);
        it.putExtra("title", mTitle);
        it.putExtra("topic_name", mTopicName);
        it.putExtra("classify", classify);
        return it;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_audio_list);
        initDefaultTitleBar("任务查看");
        ButterKnife.bind(this);
        mAudioListActivityPresenter = AudioListActivityPresenter.newInstance(this);
        // The presenter is a headless Fragment added under a tag so it follows this activity's
        // lifecycle; commit() is asynchronous, so it is not yet attached when setmContext runs.
        getSupportFragmentManager().beginTransaction().add(mAudioListActivityPresenter, "AudioListActivityPresenter").commit();
        mAudioListActivityPresenter.setmContext(mContext);
        pw = new FilterPopupWindow(this);
        animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        // Must follow ButterKnife.bind, because initFragment uses the bound TabLayout and
        // ViewPager.
        initFragment();
        //初始化动画
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(300);

        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1);
        mHiddenAction.setDuration(300);
    }

    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initFragment() {
        listFragment = new ArrayList();
        for (int i = 0; i < tabTitle.length; i++) {
            mIdTlTabs.addTab(mIdTlTabs.newTab().setText(getString(tabTitle[i])));
            TaskListFragment downLoadFragment = new TaskListFragment();
            Bundle bundle = new Bundle();
            // The type is stored as a Serializable Integer, 1 to 4 across the loop.
            bundle.putSerializable("type", i + 1);
            downLoadFragment.setArguments(bundle);
            listFragment.add(downLoadFragment);
            tabFilter.add(getString(tabTitle[i]));
        }
        mFragmentPagerAdapter = new AppFragmentPagerAdapter(getSupportFragmentManager(), listFragment);

        mIdVpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mIdVpContainer.setAdapter(mFragmentPagerAdapter);
        mIdTlTabs.setTabsFromPagerAdapter(mFragmentPagerAdapter);
        // With four pages, a limit of 3 keeps every page alive, so switching tabs never recreates
        // a fragment.
        mIdVpContainer.setOffscreenPageLimit(3);
        // setupWithViewPager rebuilds the tabs from the adapter, replacing those added in the loop
        // above, which is why the texts are set again below.
        mIdTlTabs.setupWithViewPager(mIdVpContainer);
        for (int i = 0; i < tabTitle.length; i++) {
            mIdTlTabs.getTabAt(i).setText(getString(tabTitle[i]));
        }
        // Any non-null "uplist" extra opens the second tab (index 1) instead of the first.
        if (getIntent().getSerializableExtra("uplist") != null) {
            mIdVpContainer.setCurrentItem(1);
        }
    }

    /**
     * An upward swipe of more than 50 px hides the bar and a downward one shows it: down at y=400,
     * up at y=320 gives y1 - y2 = 80 > 50, so it hides. The event always goes on to super, so
     * child views still get it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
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
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // A null title means the one-argument overload made the intent.
        if (getIntent().getStringExtra("title") == null) {
            initDefaultTitleBar("我的任务");
        } else {
            initDefaultTitleBar(getIntent().getStringExtra("title"));
        }
        mTitleBar.setBackgroundC(R.color.colorPrimary2);
        mTitleBar.setTitleBarListener(this, true, false, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * The title bar's left button closes the screen.
     */
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }


    private float ComparedX;
    private float ComparedY;


    /**
     * Returns null until the popup exists, otherwise whatever it currently holds.
     */
    public String getFilterKey() {
        return pw == null ? null : pw.getData();
    }


    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }

    @Override
    public void getTagsListSuccess(List<ResTopicBean> resTopicBeanList) {
    }

    @Override
    public void getTagsListFaile(String msg) {

    }

    @Override
    public void getUserTagsListSuccess(List<ResTopicBean> resTopicBeanList) {

    }

    @Override
    public void getUserTagsListFaile(String msg) {

    }

    @Override
    public void getTopicListSuccess(List<ResTopicBean> reItemsBeanList) {
        // The presenter's topic results go straight into the popup as its choices.
        pw.setResTopicList(reItemsBeanList);
    }

    @Override
    public void getTopicListFaile(String msg) {
        showTip(msg, false);
    }

    @Override
    public void upDateUserTagsListSuccess(List<ResTopicBean> resTopicBeanList) {

    }

    @Override
    public void upDateUserTagsListFaile(String msg) {

    }

    private boolean isAnimationStart;

    public void showSelectedItem(List<String> topicList) {

    }

    /**
     * Each page gets new arguments: type set to its 0-based index and topic set to the popup data
     * joined with the topic_name extra, or with "" when that extra is absent. Data "A" and
     * topic_name "B" give "AB". refreshData then reloads each page.
     */
    @Override
    public void onFilterSelect(List<String> mTopicList) {
        showSelectedItem(mTopicList);
        for (int i = 0; i < listFragment.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putString("topic", pw.getData() + (getIntent().getStringExtra("topic_name") == null ? "" : getIntent().getStringExtra("topic_name")));
            ((Fragment) listFragment.get(i)).setArguments(bundle);
            ((AudioListFragment) listFragment.get(i)).refreshData();
        }
    }

    @Override
    public String getTopicName() {
        // Null when the intent came from an overload without topic_name.
        return getIntent().getStringExtra("topic_name");
    }

    @Override
    public String getClassify() {
        return null;
    }
}
