/*
 * Shows the recommended items for one of the user's devices, chosen from a spinner in the title
 * bar. initData loads the current user's devices from the local database into the spinner and
 * preselects one from the launch extras. Each spinner selection asks the presenter, a fragment
 * with no UI, to reload; the presenter reads getDevcieId and reports back through
 * deviceRecomSuccess or deviceRecomFail. Scrolling to the end asks the presenter for another page,
 * and the list footer's state (Normal, Loading, TheEnd) decides whether that request is sent.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.IndexDevicePushAdapter;
import com.xa.heard.adapter.SpinnerDeviceSelectAdapter;
import com.xa.heard.model.bean.DeviceResentBean;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.presenter.DeviceRecomPresenter;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.view.DeviceRecomView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.EndlessRecyclerOnScrollListener;
import com.xa.heard.widget.recycleview.FooterRecyclerAdapter;
import com.xa.heard.widget.recycleview.LoadingFooter;
import com.xa.heard.widget.recycleview.RecycleItemDeleteListener;
import com.xa.heard.widget.recycleview.RecyclerViewStateUtils;

import java.util.List;

public class DeviceRecomActivity extends AActivity implements TitleBarListener, DeviceRecomView, AdapterView.OnItemSelectedListener, RecycleItemDeleteListener,
        IndexDevicePushAdapter.OnMoreListener {
    private static final int SELECT_TASKLIST_CODE = 3122;
    /**
     * Holds the recommendation rows; the RecyclerView shows it through mFooterRecyclerAdapter, so
     * row updates are made here.
     */
    private IndexDevicePushAdapter mDevicePushAdapter;
    @BindView(R.id.rc_recom_list)
    RecyclerView mRcRecomList;
    @BindView(R.id.ll_free)
    LinearLayout mLlFree;
    private DeviceRecomPresenter mDeviceRecomPresenter;
    private FooterRecyclerAdapter mFooterRecyclerAdapter;
    private SpinnerDeviceSelectAdapter mSpinnerDeviceSelectAdapter;

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, DeviceRecomActivity.class);
        return intent;
    }

    /**
     * The deviceId extra is compared with each device's MAC in initData, not with its database id.
     */
    public static Intent initIntent(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceRecomActivity.class);
        intent.putExtra("deviceId", deviceId);
        return intent;
    }

    /**
     * The device's MAC takes precedence over a deviceId extra when both are present.
     */
    public static Intent initIntent(Context context, DevicesBean device) {
        Intent intent = new Intent(context, DeviceRecomActivity.class);
        intent.putExtra("device", device);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_device_recomlist);
        ButterKnife.bind(this);
        mDeviceRecomPresenter = DeviceRecomPresenter.newInstance(this);
        // The presenter is attached as a tagged fragment; commit is asynchronous, so the fragment
        // attaches only after this method returns.
        getSupportFragmentManager().beginTransaction().add(mDeviceRecomPresenter, "PushDeviceSelectPresenter").commit();
        mDeviceRecomPresenter.setmContext(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The title text stays empty because the middle spinner takes its place.
        initDefaultTitleBar("");
        mTitleBar.setMiddleSpinner(true);
        mSpinnerDeviceSelectAdapter = new SpinnerDeviceSelectAdapter(mContext);
        mTitleBar.getMiddleSpinner().setAdapter(mSpinnerDeviceSelectAdapter);
        mTitleBar.getMiddleSpinner().setOnItemSelectedListener(this);
        mTitleBar.setBackgroundC(R.color.white);
        mTitleBar.setTitleBarListener(this, true, false, true);
        mTitleBar.setRightText("");
        UserDBUtils userDBUtils = new UserDBUtils(mContext);
        // The user id comes from preferences, defaulting to 0L, and selects which stored devices
        // fill the spinner.
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        List<DevicesBean> devicelist = userDBUtils.getDevicesByUserId(userId);
        // The spinner is filled before the preselection below, so list indices match spinner
        // positions.
        mSpinnerDeviceSelectAdapter.setDeviceList(devicelist);
        mSpinnerDeviceSelectAdapter.notifyDataSetChanged();
        // Preselects the spinner entry whose MAC equals the "device" extra's MAC, or else the
        // "deviceId" extra. If several match,
        // the last one wins. With no match, the spinner keeps its default selection.
        String deviceId = getIntent().getStringExtra("deviceId");
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.get("device") instanceof DevicesBean) {
            deviceId = ((DevicesBean) extras.get("device")).getMac();
        }
        if (!TextUtils.isEmpty(deviceId)) {
            for (int i = 0; i < devicelist.size(); i++) {
                if (deviceId.equals(devicelist.get(i).getMac())) {
                    mTitleBar.getMiddleSpinner().setSelection(i);
                }
            }
        }
        // Starts with no rows; deviceRecomSuccess supplies them.
        mDevicePushAdapter = new IndexDevicePushAdapter(mContext, null);
        mDevicePushAdapter.setOnMoreListener(this);
        mRcRecomList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcRecomList.setAdapter(mDevicePushAdapter);
        mRcRecomList.addItemDecoration(new DiverDecoration(this, 1));
        mRcRecomList.addOnScrollListener(mOnScrollListener);
        mFooterRecyclerAdapter = new FooterRecyclerAdapter(mDevicePushAdapter);
        // This replaces the adapter set above with the footer wrapper, which is what the list
        // finally shows.
        mRcRecomList.setAdapter(mFooterRecyclerAdapter);
        // The footer starts as Normal so the first scroll to the end may trigger a page load.
        RecyclerViewStateUtils.setFooterViewState(mRcRecomList, LoadingFooter.State.Normal);
        mDevicePushAdapter.notifyDataSetChanged();
    }

    /**
     * Runs when the list reaches its end and decides whether to load the next page or show the
     * end-of-list footer.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // 设置正在加载更多
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRcRecomList);
            // A load is already in progress, so further end-of-list events are ignored and the
            // same page is not requested twice.
            if (state == LoadingFooter.State.Loading) {
            } else {
                if (mDeviceRecomPresenter.isMoreable()) {
                    // The page size from getLimit goes to the footer helper along with the Loading
                    // state.
                    RecyclerViewStateUtils.setFooterViewState(DeviceRecomActivity.this, mRcRecomList, mDeviceRecomPresenter.getLimit(), LoadingFooter.State.Loading, null);
                    mDeviceRecomPresenter.getResMore();
                } else {
                    // 显示加载到底的提示
                    RecyclerViewStateUtils.setFooterViewState(DeviceRecomActivity.this, mRcRecomList, mDeviceRecomPresenter.getLimit(), LoadingFooter.State.TheEnd, null);
                }
            }
        }
    };

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void showLoadView() {
    }

    @Override
    public void hideLoadView() {
        // Resets the footer to Normal so the next scroll to the end can start another load.
        RecyclerViewStateUtils.setFooterViewState(mRcRecomList, LoadingFooter.State.Normal);
    }


    /**
     * Centres the spinner's displayed text, then reloads recommendations for the newly selected
     * device.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        TextView tv = (TextView) view;
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        mDeviceRecomPresenter.reFreshRes();
    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void deviceRecomFail(String tips) {
        showTip(tips, false);
    }

    @Override
    public void OnDeleteClick(Object item) {

    }

    @Override
    public void deviceRecomSuccess(List<DeviceResentBean.ItemsBean> resList) {
        // An empty result hides the list and shows the empty placeholder; rows already in the
        // adapter stay as they were.
        if (resList.size() == 0) {
            mRcRecomList.setVisibility(View.GONE);
            mLlFree.setVisibility(View.VISIBLE);
        } else {
            mRcRecomList.setVisibility(View.VISIBLE);
            mLlFree.setVisibility(View.GONE);
            mDevicePushAdapter.setmNavList(resList);
            mDevicePushAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null when the spinner has nothing selected; otherwise it returns the database id of
     * the selected device, not its MAC.
     */
    @Override
    public Long getDevcieId() {
        Long deviceId;
        if (mTitleBar.getMiddleSpinner().getSelectedItem() == null) {
            return null;
        } else {
            // The selected item id is the adapter position.
            Long tempSelect = mTitleBar.getMiddleSpinner().getSelectedItemId();
            // For example, selecting the third entry gives id 2, so the adapter's item 2 supplies
            // the id.
            deviceId = ((DevicesBean) mSpinnerDeviceSelectAdapter.getItem(tempSelect.intValue())).getId();
            return deviceId;
        }
    }

    @Override
    public String getDeviceName() {
        return null;
    }

    @Override
    public void onMore(int position) {

    }

}
