/*
 * Audio detail screen with three fragment pages in a tabbed pager and a row of tag chips. initData
 * sets up the title bar and builds the three fragments. It attaches them to the ViewPager through
 * AppFragmentPagerAdapter, links the TabLayout to the pager, and then overwrites the tab captions
 * with string resources. showSelectedItem rebuilds the chip row from tabFilter.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.fragment.AppFragmentPagerAdapter;
import com.xa.heard.fragment.AudioBriefFragment;
import com.xa.heard.fragment.AudioCommentsFragment;
import com.xa.heard.fragment.AudioRecommendFragment;
import com.xa.heard.utils.DensityUtils;
import com.xa.heard.widget.FlowLayout;
import com.xa.heard.widget.dialog.TitleBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：音频详情
 */

public class AudioDetailActivity extends AActivity implements TitleBarListener {
    @BindView(R.id.tv_play_times)
    TextView mTvPlayTimes;
    @BindView(R.id.tv_total_times)
    TextView mTvTotalTimes;
    @BindView(R.id.tab_audio_info)
    TabLayout mTabAudioInfo;
    @BindView(R.id.pv_audio_info)
    ViewPager mPvAudioInfo;
    @BindView(R.id.fl_audio_tag)
    FlowLayout mFlAudioTag;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    private List<Fragment> listFragment;
    /**
     * Caption resources by tab index; they must match listFragment in count and order, because
     * initData calls getTabAt(i) for each entry.
     */
    private int[] tabTitle = {R.string.tab_audioinfo_summary, R.string.tab_audioinfo_comments, R.string.tab_audioinfo_recommend};
    private AppFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Texts shown as chips by showSelectedItem; the list starts empty.
     */
    private List<String> tabFilter = new ArrayList<>();

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context,AudioDetailActivity.class);
        return intent;
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_audio_detial);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("详情");
        mTitleBar.setRightImage(R.color.color_clear);
        mTitleBar.setTitleBarListener(this,true,false,false);
        // The fragments must exist before the adapter is built from listFragment a few lines
        // below.
        initAudioFragment();
        mTabAudioInfo.setupWithViewPager(mPvAudioInfo);
        mFragmentPagerAdapter = new AppFragmentPagerAdapter(getSupportFragmentManager(),listFragment);
        mPvAudioInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        mPvAudioInfo.setAdapter(mFragmentPagerAdapter);
        mTabAudioInfo.setTabsFromPagerAdapter(mFragmentPagerAdapter);
        // Opens on index 1, the AudioCommentsFragment page, instead of the first page.
        mPvAudioInfo.setCurrentItem(1);
        //设置标签标题
        for (int i = 0;i<tabTitle.length;i++) {
            // This runs after the adapter is set so the tabs exist; getTabAt returns null for an
            // index with no tab.
            mTabAudioInfo.getTabAt(i).setText(getString(tabTitle[i]));
        }
        showSelectedItem();
    }

    private void initAudioFragment() {
        Fragment AFragment0 = new AudioBriefFragment();
        Fragment AFragment1 = new AudioCommentsFragment();
        Fragment AFragment2 = new AudioRecommendFragment();
        listFragment = new ArrayList<>();
        listFragment.add(AFragment0);
        listFragment.add(AFragment1);
        listFragment.add(AFragment2);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
    }
    public void showSelectedItem() {
        //清除布局内已经选择的视图
        mFlAudioTag.removeAllViews();

        //循环向布局内添加视图
        for (int i = 0; i < tabFilter.size(); i++) {
            // Inflated without a parent, so its size comes from the layout params passed to
            // addView.
            View fl = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
            TextView tmep = (TextView) fl.findViewById(R.id.tv_tag_name);
            // 根据内容计算TextView的大小
            Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextSize(12);
            // The width is measured with a 12-pixel paint, then 28 is added and the sum is
            // converted as dp. For example, text measuring 40 gives 68 dp wide by 42 dp high.
            int textWidth = (int) mTextPaint.measureText(tabFilter.get(i));
            //设置布局大小
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(DensityUtils.dp2px(mContext, textWidth + 28), DensityUtils.dp2px(mContext, 42));
            //设置正文内容
            tmep.setText(tabFilter.get(i));
            tmep.setTextSize(12);
            //将视图加入进去
            mFlAudioTag.addView(fl, layoutParams);
        }
        // With this set, weighted children of the top layout are measured at least as large as its
        // largest child.
        mLlTop.setMeasureWithLargestChildEnabled(true);
    }
}
