/*
 * Shows a screen with a top banner and two tabbed child list pages, and receives the results of
 * HeardPresenter's requests through the HeardView callbacks. initData sizes the title bar for the
 * running API level and wires pull-to-refresh. It also starts the recommend and popular requests,
 * builds the two pages and shows a first banner image. The child pages report whether they are
 * scrolled to the top through setOnScrosll, which gates the refresh gesture. Banner, nav and
 * perfect item clicks open other activities, mostly through doClick. The menu dialog must be
 * created by onMore before getResByIdSuccess fills and shows it.
 */
package com.xa.heard.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.AFragment;
import com.xa.heard.R;
import com.xa.heard.activity.ApplyQRActivity;
import com.xa.heard.activity.AudioListActivity;
import com.xa.heard.activity.DetailWebActivity;
import com.xa.heard.activity.SeriseDetailActivity;
import com.xa.heard.activity.SeriseListActivity;
import com.xa.heard.activity.SeriseListActivityClassfy;
import com.xa.heard.activity.WebActivity;
import com.xa.heard.adapter.CollectionAdapter;
import com.xa.heard.adapter.IndexDevicePushAdapter;
import com.xa.heard.adapter.IndexPopularAdapter;
import com.xa.heard.model.bean.DeviceResentBean;
import com.xa.heard.model.bean.Games;
import com.xa.heard.model.bean.IndexResourceBean;
import com.xa.heard.model.bean.Notice;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.manager.CollectResManager;
import com.xa.heard.model.manager.LogManager;
import com.xa.heard.presenter.HeardPresenter;
import com.xa.heard.utils.DensityUtils;
import com.xa.heard.utils.GlideImageLoader;
import com.xa.heard.view.HeardView;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.MenuDialog;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;
import com.xa.heard.widget.scrollview.OnChangeScorllView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The listener interfaces let the banner, the adapters, the scroll view and the menu dialog call
 * back into this fragment, and HeardView is the channel for presenter results.
 */
public class TaskFragment extends AFragment implements HeardView, OnBannerClickListener, RecycleItemListener, RecycleItemMoreListener, OnChangeScorllView.ScrollListener, CollectionAdapter.OnMoreDetialListener, IndexDevicePushAdapter.OnMoreListener, MenuDialog.OnMenuSelectListener {

    @BindView(R.id.srf_container)
    SwipeRefreshLayout mSrfContainer;
    @BindView(R.id.banner)
    Banner mBanner;


    @BindView(R.id.id_tl_tabs)
    TabLayout mIdTlTabs;
    @BindView(R.id.id_vp_container)
    ViewPager mIdVpContainer;
    /**
     * Root inflated in initView; onHiddenChanged touches insets only once this is non-null.
     */
    private View view;
    /**
     * Raw list of the two child pages in tab order; the refresh listener casts every element to
     * UpLoadListFragment, which holds because initFragment adds only that type.
     */
    private ArrayList listFragment;
    private AppFragmentPagerAdapter mFragmentPagerAdapter;
    private int currentItem;
    /**
     * Host activity cast in onAttach, so a host that does not implement SendMessageCommunitor
     * fails there with ClassCastException; doClick uses it for "res" items.
     */
    private SendMessageCommunitor sendMessage;
    /**
     * Static, so it is shared by every instance; this class only ever sets it to true, in
     * onAttach, initView and initData.
     */
    public static boolean isCreated = false;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    private Drawable drawable;
    private int fadingHeight = 600;

    private static final int startAlpha = 100;
    private static final int endAlpha = 0;//结束透明度


    private HeardPresenter mHeardPresenter;
    private IndexPopularAdapter minIndexPopularAdapter;

    private LogManager mLogManager;

    private MenuDialog menuDialog;
    /**
     * String resource ids for the tab titles; index 0 is the download page and index 1 the upload
     * page, matching the order of listFragment and the pager positions.
     */
    private int[] tabTitle = {R.string.title_download, R.string.title_upload};
    private List<String> tabFilter = new ArrayList<>();



    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        isCreated = true;
        view = inflater.inflate(R.layout.fragment_task, container, false);
        //        初始化
        view.setFitsSystemWindows(false);
        return view;
    }

    @Override
    public void getPopularResourceSuccess(List<Games> resBean) {

    }

    @Override
    public void onAttach(Context context) {
        isCreated = true;
        super.onAttach(context);
        sendMessage = (SendMessageCommunitor) context;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isCreated = true;
        //        标题栏
        if (Build.VERSION_CODES.LOLLIPOP == android.os.Build.VERSION.SDK_INT || Build.VERSION_CODES.LOLLIPOP_MR1 == Build.VERSION.SDK_INT) {
            // On API 21 and 22 the top padding is 10dp, while the bottom 10 is raw pixels because
            // it does not go through dp2px.
            mLlTop.setPadding(0, DensityUtils.dp2px(mContext, 10), 0, 10);
        }
        // The second test covers the first, so this branch runs on API 23 and above and sets a
        // 25dp top padding and a 73dp bar height; below API 21 neither branch changes the bar.
        if (Build.VERSION_CODES.M == android.os.Build.VERSION.SDK_INT || Build.VERSION_CODES.M <= android.os.Build.VERSION.SDK_INT) {
            mLlTop.setPadding(0, DensityUtils.dp2px(mContext, 25), 0, 10);
            mLlTop.getLayoutParams().height = DensityUtils.dp2px(mContext, 73);
        }
        //        刷新
        mSrfContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads the banner data and then asks each child page to reload its own
                // list; hideLoadView stops the spinner.
                mHeardPresenter.getRecommendResoure();
                for (int i = 0; i < listFragment.size(); i++) {
                    ((UpLoadListFragment) listFragment.get(i)).getData();
                }
            }
        });
        mLogManager = LogManager.initIntent();

        //接口
        mHeardPresenter = HeardPresenter.newInstance(TaskFragment.this);
        mHeardPresenter.setmContext(mContext);

        minIndexPopularAdapter = new IndexPopularAdapter(mContext, null);
        minIndexPopularAdapter.setOnMoreDetialListener(this);
        minIndexPopularAdapter.setMoreAble(false);
        GridLayoutManager layoutManagerPopular = new GridLayoutManager(mContext, 2);
        layoutManagerPopular.setAutoMeasureEnabled(true);
        // Both requests run asynchronously, and their results come back through the HeardView
        // callbacks below.
        mHeardPresenter.getRecommendResoure();
        mHeardPresenter.getPopularResoure();
        // Builds the pages before the first banner is shown; it needs the tab layout and pager
        // already bound.
        initFragment();
        List<String> sliderList = new ArrayList<>();
        // The first banner image path comes from the heard.base_url system property, or a built-in
        // default when it is unset; getResourceSuccess later rebuilds the banner from the server
        // list.
        sliderList.add(System.getProperty("heard.base_url", "http://203.0.113.10:8082/") + "testimg/banner1.jpg");
        setSliderData(sliderList);
    }

    /**
     * Both flags start true, so refresh is allowed until a child page reports that it has scrolled
     * away from the top.
     */
    private boolean isFirstFrgmentTop = true;
    private boolean isSecondFragmentTop = true;

    /**
     * pos 1 updates the first page's flag and any other value updates the second; refresh stays
     * enabled only while both are true, e.g. setOnScrosll(false, 1) disables it whatever the
     * second page reports.
     */
    public void setOnScrosll(boolean flag, int pos) {
        if (pos == 1) {
            isFirstFrgmentTop = flag;
        } else {
            isSecondFragmentTop = flag;
        }
        mSrfContainer.setEnabled(isFirstFrgmentTop & isSecondFragmentTop);
    }

    private void initFragment() {
        listFragment = new ArrayList<>();
        mIdTlTabs.addTab(mIdTlTabs.newTab().setText(getString(tabTitle[0])));

        UpLoadListFragment downLoadFragment = new UpLoadListFragment();
        Bundle bundle = new Bundle();
        // Stored as a boxed Integer; type 1 is the download page and type 2 the upload page.
        bundle.putSerializable("type", 1);
        downLoadFragment.setArguments(bundle);

        listFragment.add(downLoadFragment);
        // Hands the child a reference to this fragment.
        downLoadFragment.setTaskFragment(this);
        tabFilter.add(getString(tabTitle[0]));

        mIdTlTabs.addTab(mIdTlTabs.newTab().setText(getString(tabTitle[1])));

        UpLoadListFragment UpLoadFragment = new UpLoadListFragment();
        UpLoadFragment.setTaskFragment(this);
        Bundle bundleUp = new Bundle();
        bundleUp.putSerializable("type", 2);
        UpLoadFragment.setArguments(bundleUp);
        listFragment.add(UpLoadFragment);
        tabFilter.add(getString(tabTitle[1]));

        // Uses the child fragment manager because the pages are nested inside this fragment.
        mFragmentPagerAdapter = new AppFragmentPagerAdapter(getChildFragmentManager(), listFragment);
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
        // A limit of 3 is above the page count, so both pages stay alive and are not rebuilt when
        // swiping.
        mIdVpContainer.setOffscreenPageLimit(3);
        mIdTlTabs.setupWithViewPager(mIdVpContainer);

        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set again here;
        // getTabAt returns null if the adapter yields fewer pages than tabTitle.length, which is
        // two.
        for (int i = 0; i < tabTitle.length; i++) {
            mIdTlTabs.getTabAt(i).setText(getString(tabTitle[i]));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and data is then read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SCAN_CODE:
                    String s = data.getStringExtra("result");
                    // TextUtils.isEmpty is true for both a missing and an empty "result" extra, so
                    // either case shows the error tip instead of opening ApplyQRActivity.
                    if (!TextUtils.isEmpty(s)) {
                        startActivity(new Intent(mContext, ApplyQRActivity.class).putExtra("org_info", s));
                    } else {
                        showTipDialog(R.string.tips_qcr_error);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Request code that onActivityResult matches for a scan result.
     */
    private static final int SCAN_CODE = 3121;

    @Override
    public void onScrollChanges(int l, int t, int oldl, int oldt) {
        float heightPixels = getContext().getResources().getDisplayMetrics().heightPixels;

        float scrollY = t;
        float alpha = 1 - scrollY / (heightPixels / 5);
    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {
        // Stops the pull-to-refresh spinner started by the swipe gesture.
        mSrfContainer.setRefreshing(false);
    }

    @Override
    public void showTips() {

    }


    @Override
    public void getResourceFail(String msg) {
        showTipDialog(msg);
    }

    /**
     * Called from initData and again from getResourceSuccess; each call resizes, reconfigures and
     * restarts the banner with the new image list.
     */
    @Override
    public void setSliderData(List<String> sliderList) {
        Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        // The banner height is the screen width divided by 2.5, e.g. 1080 px wide gives (int)
        // 432.0 = 432 px.
        int mHeight = (int) (dm.widthPixels / 2.5);
        ViewGroup.LayoutParams lp = mBanner.getLayoutParams();
        lp.height = mHeight;
        mBanner.setLayoutParams(lp);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerStyle(1);
        mBanner.setImages(sliderList);
        mBanner.isAutoPlay(true);
        // With auto-play on, the images change every 3000 ms.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
        mBanner.setOnBannerClickListener(this);
    }

    @Override
    public void setNavData(List<IndexResourceBean.NavBean> navList) {
        if (navList.size() < 1) {
            return;
        }

    }

    @Override
    public void setPerfectData(List<IndexResourceBean.PerfectBean> perfectDataList) {
        if (perfectDataList.size() < 1) {
            return;
        }

    }


    @Override
    public void setPopularData(List<ResBean.ItemsBean> popularDataList) {
        if (popularDataList.size() < 1) {
            return;
        }
        minIndexPopularAdapter.notifyDataSetChanged();
    }

    @Override
    public void getResByIdFail(String msg) {

    }

    /**
     * 0 means the resource is not collected; set by getResByIdSuccess and read by onMenu3Select.
     */
    private int collState = 0;
    private String collectId = "";

    @Override
    public void getResByIdSuccess(ResBean.ItemsBean audioBean) {
        // Chooses the menu items from the collection state. It needs the dialog that onMore
        // created, otherwise menuDialog is null here.
        collState = audioBean.getColl_state();
        collectId = audioBean.getCollect_id();
        if (collState == 0) {
            menuDialog.setItem(R.array.bottom_more_common);
        } else {
            menuDialog.setItem(R.array.bottom_more_collected);
        }
        menuDialog.setItemImg(R.array.bottom_more_common_img);
        menuDialog.setStyleType(1);
        menuDialog.show();
        // The window exists only after show, so its background is cleared afterwards.
        menuDialog.getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void collectResSuccess(String resId, String collectId) {

    }

    @Override
    public void collectResFail(String tip) {
        showTipDialog("收藏失败");
    }

    @Override
    public void removecollectSuccess(String resId) {

    }

    @Override
    public void removecollectResFail(String tip) {
        showTipDialog("删除收藏失败");
    }

    @Override
    public void getPopularResourceFail(String msg) {
        showTipDialog(msg);
    }

    @Override
    public void getDevicePushFail(String msg) {

    }

    @Override
    public void getDevicePushSuccess(List<DeviceResentBean.ItemsBean> devicePushData) {

    }

    @Override
    public void setDevicePushData(List<DeviceResentBean.ItemsBean> devicePushData) {

    }

    @OnClick()
    public void onViewClicked() {

    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    public void OnItemClick(Object item) {
        // Nav and perfect items carry the same type, data, name and pic fields, so both go through
        // doClick; any other item type is ignored.
        if (item instanceof IndexResourceBean.NavBean) {
            IndexResourceBean.NavBean temp = (IndexResourceBean.NavBean) item;
            doClick(temp.getType(), temp.getData(), temp.getName(), temp.getPic());
        } else if (item instanceof IndexResourceBean.PerfectBean) {
            IndexResourceBean.PerfectBean temp = (IndexResourceBean.PerfectBean) item;
            doClick(temp.getType(), temp.getData(), temp.getName(), temp.getPic());
        }
    }

    @Override
    public void OnItemClick(Object item, int position) {

    }

    @Override
    public void OnBannerClick(int position) {
        // The banner position is treated as 1-based, so the first image (position 1) maps to index
        // 0 of the presenter's banner list.
        com.xa.heard.model.bean.Banner temp = mHeardPresenter.getmIndexResourceBean().get(position - 1);
        startActivity(WebActivity.initIntent(mContext, temp.getFilepath()));
    }

    @Override
    public void getResourceSuccess(List<com.xa.heard.model.bean.Banner> resBean) {
        //banner
        List<String> sliderList = new ArrayList<>();
        // Keeps the server order, so banner position i + 1 corresponds to resBean index i, as
        // OnBannerClick expects.
        for (int i = 0; i < resBean.size(); i++) {
            sliderList.add(resBean.get(i).getUrl());
        }
        setSliderData(sliderList);

    }

    @Override
    public void OnItemMoreClick(Object item) {
        if (item instanceof ResBean.ItemsBean) {

        } else if (item instanceof IndexResourceBean.NavBean) {

        } else if (item instanceof IndexResourceBean.PerfectBean) {

        }
    }


    /**
     * With null data only "res_all" and "channel_all" open a screen, using the title alone.
     * Otherwise "url" opens the data as a web page and the remaining types parse the data as JSON.
     * Unknown types do nothing.
     */
    private void doClick(String type, String data, String title, String pic) {
        if (data == null) {
            if ("res_all".equals(type)) {
                startActivity(AudioListActivity.initIntent(mContext, title));
            } else if ("channel_all".equals(type)) {//频道
                startActivity(SeriseListActivity.initIntent(mContext, null, null, null));
            }
        } else {
            try {
                if ("url".equals(type)) {
                    data = data.contains("://") ? data : "http://" + data;
                    startActivity(DetailWebActivity.initIntent(mContext, data, title));
                } else {
                    // Malformed JSON, or a missing "id" or "channel_id" key read with getString,
                    // throws JSONException. That exception is caught below, so the click then does
                    // nothing.
                    JSONObject jsonObject = new JSONObject(data);
                    if ("res_all".equals(type)) {
                        startActivity(AudioListActivity.initIntent(mContext, jsonObject.optString("topic_name", ""), jsonObject.optString("classify", ""), title));
                    } else if ("channel_all".equals(type)) {//频道列表
                        startActivity(SeriseListActivity.initIntent(mContext, jsonObject.optString("topic_name", ""), jsonObject.optString("classify", ""), title));
                    }
                    // This chain is separate from the one above, but the type strings differ, so
                    // at most one screen is opened per click.
                    if ("res".equals(type)) {//单点
                        // A single resource is not opened here; its id is handed to the host
                        // activity.
                        sendMessage.sendMessage(jsonObject.getString("id"));
                    } else if ("channel".equals(type)) {//系列
                        // A channel_id that is not numeric throws NumberFormatException from
                        // parseLong, which the JSONException catch does not handle.
                        startActivity(SeriseDetailActivity.initIntent(mContext, Long.valueOf(Long.parseLong(jsonObject.getString("channel_id")))));
                    } else if ("channel_classify".equals(type)) {//频道
                        // A missing "id" defaults to 0 and is passed on as the string "0".
                        startActivity(SeriseListActivityClassfy.initIntent(mContext, jsonObject.optString("topic_name", ""), jsonObject.optString("classify", ""), title, jsonObject.optInt("id", 0) + "", pic));
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * When shown again, the view fits system windows and the host, which must be an AActivity,
     * makes the status bar transparent; when hidden, fitting is turned off.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (null != view) {
            if (hidden) {
                view.setFitsSystemWindows(false);
            } else {
                view.setFitsSystemWindows(true);
                ((AActivity) getActivity()).setStatuBarTran();
                setTitleHightTran();
            }
            // requestApplyInsets exists from API 20, and it re-dispatches the insets so the
            // changed fitsSystemWindows setting takes effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                view.requestApplyInsets();
            }

        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Records the tapped position and creates a fresh dialog each time; getResByIdSuccess later
     * fills and shows it.
     */
    @Override
    public void onMore(int position) {
        currentItem = position;
        menuDialog = new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(this);
    }

    private void getCollState(String resId) {
        mHeardPresenter.getResById(resId);
    }

    @Override
    public void onDetial(int position) {

    }

    private void doColl(final DeviceResentBean.ItemsBean itemsBean, int position) {
        if (TextUtils.isEmpty(itemsBean.getCollect_id())) {
            CollectResManager.initIntent().collRes(mContext, itemsBean.getRes_id(), itemsBean.getName(), new CollectResManager.CollCallBack() {
                @Override
                public void onFail(String s) {
                    showTipDialog(s);
                }

                @Override
                public void onSuccess(String s) {
                    showTipDialog("收藏成功");
                }
            });
        } else {
            CollectResManager.initIntent().removeColl(mContext, itemsBean.getCollect_id(), new CollectResManager.CollCallBack() {
                @Override
                public void onFail(String s) {
                    showTipDialog(s);
                }

                @Override
                public void onSuccess(String s) {
                    showTipDialog("删除收藏成功");
                }
            });

        }
    }


    @Override
    public void onMenu1Select() {

    }

    @Override
    public void onMenu2Select() {

    }

    @Override
    public void onMenu3Select() {
        // Removes the collection only when the last getResByIdSuccess reported the item as
        // collected, using its collectId; the dialog closes in either case.
        if (collState != 0) {
            mHeardPresenter.removeCollectRes(collectId);
        }
        menuDialog.dismiss();
    }

    @Override
    public void onMenuCancelSelect() {

    }

    @Override
    public void getNoticeFail(String msg) {

    }

    @Override
    public void getNoticeSuccess(List<Notice> resBean) {

    }

}
