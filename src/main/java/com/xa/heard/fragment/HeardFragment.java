/*
 * Builds the home screen: a sized image carousel, a rotating notice line, and a two-column grid of
 * popular items, all filled through callbacks from HeardPresenter. initData wires the views,
 * creates the presenter and starts the recommend, popular and notice requests, and pull-to-refresh
 * repeats the first two. Taps on carousel slides or list items are turned into an Intent for a
 * list, detail or web screen by doClick, or passed to the host activity. A more-menu path needs
 * onMore to create menuDialog before getResByIdSuccess fills and shows it.
 */
package com.xa.heard.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.xa.heard.view.ADTextView;
import com.xa.heard.view.HeardView;
import com.xa.heard.view.OnAdChangeListener;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.MenuDialog;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;
import com.xa.heard.widget.recycleview.SpaceDecoration;
import com.xa.heard.widget.scrollview.OnChangeScorllView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SendMessageCommunitor it calls is the host activity, taken in onAttach.
 */
public class HeardFragment extends AFragment implements HeardView, OnBannerClickListener, RecycleItemListener, RecycleItemMoreListener, OnChangeScorllView.ScrollListener, CollectionAdapter.OnMoreDetialListener, IndexDevicePushAdapter.OnMoreListener, MenuDialog.OnMenuSelectListener {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.ad_textview)
    ADTextView mADTextView;
    @BindView(R.id.rc_most_popular)
    RecyclerView mRcMostPopular;
    @BindView(R.id.sv_content)
    OnChangeScorllView mSvContent;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.srf_container)
    SwipeRefreshLayout mSrfContainer;
    /**
     * Created in initData; every callback that calls into it relies on initData having run first.
     */
    private HeardPresenter mHeardPresenter;
    private View view;
    private LogManager mLogManager;
    private Drawable drawable;
    private static final int START_ALPHA = 100;
    private static final int END_ALPHA = 0;
    private static final int SCAN_CODE = 3121;
    private IndexPopularAdapter minIndexPopularAdapter;
    /**
     * Static, so other classes can read it without a reference; it is set to true when the
     * fragment attaches, inflates its view or initializes data.
     */
    public static boolean isCreated = false;
    private SendMessageCommunitor sendMessage;
    /**
     * Position handed to onMore, kept for the menu actions that follow.
     */
    private int currentItem;

    /**
     * Collection state of the last resource from getResByIdSuccess; 0 picks the not-yet-collected
     * menu, any other value the collected menu.
     */
    private int collState = 0;
    private String collectId = "";
    /**
     * Null until onMore runs; getResByIdSuccess and onMenu3Select use it without a null check.
     */
    private MenuDialog menuDialog;
    private int fadingHeight = 600;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        isCreated = true;
        view = inflater.inflate(R.layout.fragment_heard, container, false);
        // Starts as false because the fragment may be added hidden; onHiddenChanged switches it on
        // and off as the fragment is shown or hidden.
        view.setFitsSystemWindows(false);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        isCreated = true;
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // SendMessageCommunitor, so every host must implement it.
        sendMessage = (SendMessageCommunitor) context;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isCreated = true;
        //添加tooler头部间距
        if (Build.VERSION_CODES.LOLLIPOP == Build.VERSION.SDK_INT || Build.VERSION_CODES.LOLLIPOP_MR1 == Build.VERSION.SDK_INT) {
            mLlTop.setPadding(0, DensityUtils.dp2px(mContext, 10), 0, 10);
        }
        // Both tests together reduce to API 23 or later; there the bar gets 25dp of top padding
        // and a fixed height of 73dp.
        if (Build.VERSION_CODES.M == Build.VERSION.SDK_INT || Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            mLlTop.setPadding(0, DensityUtils.dp2px(mContext, 25), 0, 10);
            mLlTop.getLayoutParams().height = DensityUtils.dp2px(mContext, 73);
        }
        // A pull re-requests only recommended and popular content; the notices are not reloaded.
        mSrfContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHeardPresenter.getRecommendResoure();
                mHeardPresenter.getPopularResoure();
            }
        });
        mLogManager = LogManager.initIntent();
        mHeardPresenter = HeardPresenter.newInstance(this);
        mHeardPresenter.setmContext(mContext);
        // The list starts empty and gets its data in getPopularResourceSuccess.
        minIndexPopularAdapter = new IndexPopularAdapter(mContext, null);

        minIndexPopularAdapter.setOnMoreDetialListener(this);
        minIndexPopularAdapter.setMoreAble(false);
        mRcMostPopular.setAdapter(minIndexPopularAdapter);

        // Two columns with nested scrolling off, so the grid grows to its full height inside the
        // outer scroll view instead of scrolling by itself.
        GridLayoutManager layoutManagerPopular = new GridLayoutManager(mContext, 2);
        mRcMostPopular.setNestedScrollingEnabled(false);
        layoutManagerPopular.setAutoMeasureEnabled(true);
        mRcMostPopular.setLayoutManager(layoutManagerPopular);
        mRcMostPopular.addItemDecoration(new SpaceDecoration(getActivity(),0,DensityUtils.dp2px(getActivity(),5)));
        mHeardPresenter.getRecommendResoure();
        mHeardPresenter.getPopularResoure();
        mHeardPresenter.getNotice();
        mSvContent.setScorllListener(this);
        // Each notice text stays 2000 ms before the next one rotates in.
        mADTextView.setInterval(2000);
        List<String> slideData = new ArrayList<>();
        // The base of the placeholder image address comes from the heard.banner_url system
        // property, with a built-in fallback.
        slideData.add(System.getProperty("heard.banner_url", "http://203.0.113.14:8082/") + "testimg/banner1.jpg");//先添加默认图，再查是否有图替换
        setSliderData(slideData);
    }

    @Override
    public void getNoticeFail(String msg) {
        showTipDialog(msg);
    }

    @Override
    public void getNoticeSuccess(List<Notice> banner) {
        // Collects only the text of each notice, keeping server order; an empty list gives the
        // rotating view no entries.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < banner.size(); i++) {
            texts.add(banner.get(i).getText());
        }
        mADTextView.init(texts, new OnAdChangeListener() {
            @Override
            public void DiyTextView(TextView textView, int index) {
                // Styles each text view the rotator creates: 13sp text in the common stub color.
                // Any exception while styling is swallowed, so one bad view does not stop the
                // rotation.
                try {
                    textView.setTextSize(13);
                    textView.setTextColor(getResources().getColor(R.color.tv_stub_common));
                    textView.setText(textView.getText());
                    textView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                        }
                    });
                } catch (Exception e) {

                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled scan falls through with no message.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SCAN_CODE:
                    // The scanner returns its text in the result extra; any non-empty value opens
                    // ApplyQRActivity with it as org_info, and an empty one shows the scan error
                    // tip.
                    String result = data.getStringExtra("result");
                    //显示扫描到的内容
                    if (!TextUtils.isEmpty(result)) {
                        startActivity(new Intent(mContext, ApplyQRActivity.class).putExtra("org_info", result));
                    } else {
                        showTipDialog(R.string.tips_qcr_error);
                    }
                    break;
            }
        }
    }

    @Override
    public void onScrollChanges(int l, int t, int oldl, int oldt) {
        float instance = getContext().getResources().getDisplayMetrics().heightPixels;//获取屏幕高度
        float alpha = 1 - (t / (instance / 5));
    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
        // Also stops the pull-to-refresh spinner, so both the first load and a pull end through
        // this method.
        mSrfContainer.setRefreshing(false);
    }

    @Override
    public void showTips() {

    }

    @Override
    public void getResourceFail(String msg) {
        showTipDialog(msg);
    }

    @Override
    public void getResourceSuccess(List<com.xa.heard.model.bean.Banner> banner) {
        List<String> sliderList = new ArrayList<>();
        for (int i = 0; i < banner.size(); i++) {
            sliderList.add(banner.get(i).getUrl());
        }
        setSliderData(sliderList);
    }

    @Override
    public void setSliderData(List<String> sliderList) {
        //设置宽高
        Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int mWidth = dm.widthPixels;
        int mHeight = (int) ((double) mWidth / 2.5);
        ViewGroup.LayoutParams lp = mBanner.getLayoutParams();
        lp.height = mHeight;
        mBanner.setLayoutParams(lp);

        //设置内置样式
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerStyle(1);
        mBanner.setImages(sliderList);
        //设置是否自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
        // 设置点击事件
        mBanner.setOnBannerClickListener(this);
    }

    @Override
    public void setNavData(List<IndexResourceBean.NavBean> navList) {
        if (navList.size() < 1) {
        }
    }

    @Override
    public void setPerfectData(List<IndexResourceBean.PerfectBean> perfectDataList) {
        if (perfectDataList.size() < 1) {
        }
    }

    @Override
    public void setPopularData(List<ResBean.ItemsBean> popularDataList) {
        if (popularDataList.size() < 1) {
        }
    }

    @Override
    public void getResByIdFail(String msg) {

    }

    @Override
    public void getResByIdSuccess(ResBean.ItemsBean audioBean) {
        // Records the resource's collection state and id, then picks the menu items. Both menus
        // share the same icon array.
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
        // The window background is cleared after show() so the dialog draws without the default
        // frame.
        menuDialog.getWindow().setBackgroundDrawable(null);

    }

    @Override
    public void collectResSuccess(String resId, String collectId) {
        showTipDialog("收藏成功");
    }

    @Override
    public void collectResFail(String tip) {

        showTipDialog("收藏失败");
    }

    @Override
    public void removecollectSuccess(String resId) {
        showTipDialog("删除收藏成功");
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
    public void getPopularResourceSuccess(List<Games> resBean) {
        // Replaces the whole list and redraws all rows.
        minIndexPopularAdapter.setmResList(resBean);
        minIndexPopularAdapter.notifyDataSetChanged();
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


    @OnClick
    public void onViewClicked() {
    }

    @OnClick({})
    public void onViewClicked(View view) {
        view.getId();
    }


    @Override
    public void OnItemClick(Object item) {
        // Only navigation and featured items open something: their type, data, name and picture go
        // to doClick. Other item types are ignored.
        if (item instanceof IndexResourceBean.NavBean) {
            IndexResourceBean.NavBean temp = (IndexResourceBean.NavBean) item;
            doClick (temp.getType(),temp.getData(),temp.getName(),temp.getPic());
        } else if (item instanceof IndexResourceBean.PerfectBean) {
            IndexResourceBean.PerfectBean temp = (IndexResourceBean.PerfectBean) item;
            doClick (temp.getType(),temp.getData(),temp.getName(),temp.getPic());
        }
    }

    @Override
    public void OnItemClick(Object item, int position) {

    }

    @Override
    public void OnBannerClick(int position) {
        // The slide position is used as one-based: slide 1 reads element 0 of the presenter's
        // banner list. Its filepath opens in WebActivity.
        com.xa.heard.model.bean.Banner temp = mHeardPresenter.getmIndexResourceBean().get(position - 1);
        startActivity(WebActivity.initIntent(mContext, temp.getFilepath()));

    }

    @Override
    public void OnItemMoreClick(Object item) {
        if (item instanceof ResBean.ItemsBean) {
        } else if (item instanceof IndexResourceBean.NavBean) {
        } else if (item instanceof IndexResourceBean.PerfectBean) {
        }
    }


    /**
     * 点击跳转
     *
     * @param type
     * @param data
     * @param title
     * @param pic
     */

    private void doClick(String type, String data, String title, String pic) {
        // With no data, only res_all and channel_all open a screen, and they open it without
        // filter parameters; any other type does nothing.
        if (data == null) {
            if ("res_all".equals(type)) {
                startActivity(AudioListActivity.initIntent(mContext, title));
            } else if ("channel_all".equals(type)) {
                startActivity(SeriseListActivity.initIntent(mContext, null, null, null));
            }
        } else {
            try {
                if ("url".equals(type)) {
                    String s = data;
                    if (!data.contains("://")) {
                        s = "http://" + data;
                    }
                    startActivity(DetailWebActivity.initIntent(mContext, s, title));
                } else {
                    // Every other type needs data to be a JSON object. Bad JSON, or a missing id
                    // or channel_id, raises JSONException, which is caught and logged with no
                    // screen opened.
                    JSONObject jsonObject = new JSONObject(data);
                    // The list types read optional topic_name and classify, each defaulting to an
                    // empty string.
                    if ("res_all".equals(type)) {
                        startActivity(AudioListActivity.initIntent(mContext, jsonObject.optString("topic_name", ""),
                                jsonObject.optString("classify", ""), title));
                    } else if ("channel_all".equals(type)) {
                        startActivity(SeriseListActivity.initIntent(mContext, jsonObject.optString("topic_name", ""),
                                jsonObject.optString("classify", ""), title));
                    }
                    // A separate if chain: a res item sends its id to the host activity through
                    // sendMessage instead of opening a screen here.
                    if ("res".equals(type)) {
                        sendMessage.sendMessage(jsonObject.getString("id"));
                    } else if ("channel".equals(type)) {//专辑id
                        // channel_id is read as a string and parsed to long. A non-numeric value
                        // throws NumberFormatException, which the JSONException catch does not
                        // handle.
                        startActivity(SeriseDetailActivity.initIntent(mContext, Long.valueOf(Long.parseLong(jsonObject.getString("channel_id")))));
                    } else if ("channel_classify".equals(type)) {
                        // The numeric id is read with a default of 0 and passed on as text, so a
                        // missing id arrives as "0".
                        startActivity(SeriseListActivityClassfy.initIntent(mContext,
                                jsonObject.optString("topic_name", ""),
                                jsonObject.optString("classify", ""),
                                title, "" + jsonObject.optInt("id", 0), pic));

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Skipped until initView has inflated the layout.
        if (view != null) {
            if (hidden) {
                view.setFitsSystemWindows(false);
            } else {
                // When the tab becomes visible again it takes system window insets and restores
                // the transparent status bar and title colors.
                view.setFitsSystemWindows(true);
                ((AActivity) getActivity()).setStatuBarTran();
                setTitleHightTran();
            }
            // requestApplyInsets exists from API 20 on; it makes the new fitsSystemWindows value
            // take effect right away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                view.requestApplyInsets();
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onMore(int position) {
        // Saves the position and creates a fresh MenuDialog for it; the dialog is filled and shown
        // only later, in getResByIdSuccess.
        currentItem = position;
        menuDialog = new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(this);
    }

    private void getCollState(String resId) {
        // Asks the presenter for the resource so its collection state can be read.
        mHeardPresenter.getResById(resId);
    }

    @Override
    public void onDetial(int position) {

    }

    private void doColl(DeviceResentBean.ItemsBean itemsBean, int position) {
        // An empty collect_id means the item is not collected yet, so it is collected under its
        // res_id and name; otherwise the existing collect_id is removed. Each outcome is shown as
        // a tip.
        if (TextUtils.isEmpty(itemsBean.getCollect_id())) {
            //收藏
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
            //取消收藏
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
        // Only the third menu entry acts here, and it only closes the dialog.
        menuDialog.dismiss();
    }

    @Override
    public void onMenuCancelSelect() {

    }
}
