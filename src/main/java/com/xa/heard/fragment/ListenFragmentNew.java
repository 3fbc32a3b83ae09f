/*
 * Lists the user's devices on the listen screen and marks which ones are currently playing.
 * initData sets up the title bar, creates an AllDevicePresenter with this fragment as its view,
 * and prepares the RecyclerView. The presenter then reports back through getDeviceListSuccess,
 * getDeviceListFail and getSysSuccess. getDeviceListSuccess builds the adapter that getSysSuccess
 * later reads, so a non-empty device list is expected before any play-status result arrives. Both
 * the title bar's right button and the empty-list placeholder open DeviceAddActivity.
 */
package com.xa.heard.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xa.heard.AFragment;
import com.xa.heard.R;
import com.xa.heard.activity.DeviceAddActivity;
import com.xa.heard.adapter.AllDeviceListenAdapter;
import com.xa.heard.model.bean.DeviceListBean;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.mqttbean.GetPlayStatusRespBean;
import com.xa.heard.presenter.AllDevicePresenter;
import com.xa.heard.view.AllDeviceView;
import com.xa.heard.widget.dialog.TitleBarListener;

import java.util.List;

/**
 * 来听 fragment
 */
public class ListenFragmentNew extends AFragment implements AllDeviceView, TitleBarListener {


    @BindView(R.id.rc_device_list)
    RecyclerView mRcDeviceList;
    @BindView(R.id.rl_device_add)
    RelativeLayout mRlDeviceAdd;
    @BindView(R.id.sv_content)
    ScrollView mSvContent;
    /**
     * Root view inflated in initView and returned to the base fragment.
     */
    private View view;
    private List<DevicesBean> deviceList;
    private AllDevicePresenter mAllDevicePresenter;
    private AllDeviceListenAdapter mAllDeviceAdapter;
    /**
     * Play-status results from getSysSuccess are ignored while this is true; it defaults to false.
     */
    private boolean isActivityPause;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_listen_new, container, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.tv_device_manage);
        mTitleBar.setRightImage(R.drawable.btn_addto);
        // Title bar clicks are delivered to onLeftClick and onRightClick on this fragment.
        mTitleBar.setTitleBarListener(this, true, false, true);
        // The presenter holds this fragment as its AllDeviceView, so its results come back through
        // the callbacks below.
        mAllDevicePresenter = AllDevicePresenter.newInstance(this);
        mAllDevicePresenter.setmContext(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRcDeviceList.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list moves with the enclosing ScrollView mSvContent
        // instead of scrolling on its own.
        mRcDeviceList.setNestedScrollingEnabled(false);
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
    public void onLeftClick(View view) {

    }

    @Override
    public void onRightClick(View view) {
        // Same destination as a tap on the empty-list placeholder row.
        startActivity(DeviceAddActivity.initIntent(mContext));
    }


    @OnClick({R.id.rl_device_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_device_add:
                startActivity(DeviceAddActivity.initIntent(mContext));
                break;

        }
    }

    @Override
    public void getDeviceListSuccess(DeviceListBean deviceList, String status) {
        // An empty result shows the add-device placeholder and detaches any earlier adapter, so
        // its rows are no longer displayed.
        if (deviceList.getItems().size() > 0) {
            mRlDeviceAdd.setVisibility(View.GONE);
            // Each result replaces the adapter with a new one; the status string is handed to it
            // unchanged.
            mAllDeviceAdapter = new AllDeviceListenAdapter(mContext, deviceList.getItems(), status);
            mRcDeviceList.setAdapter(mAllDeviceAdapter);

            mAllDeviceAdapter.notifyDataSetChanged();
            // Returns the outer ScrollView to the top after the list is replaced.
            mSvContent.scrollTo(0,0);
        } else {
            mRlDeviceAdd.setVisibility(View.VISIBLE);
            mRcDeviceList.setAdapter(null);
        }
    }

    @Override
    public void getDeviceListFail(String msg) {
        // The presenter's failure message is shown to the user as-is.
        showTipDialog(msg);
    }

    @Override
    public void getSysSuccess(GetPlayStatusRespBean resultBean) {
        if (!isActivityPause) {
            // Walks the adapter's own device list, so only devices shown by the last non-empty
            // getDeviceListSuccess are updated. Example: with two devices and one PLAYING task
            // whose zone contains the first device's IP, the first ends at 1 and the second stays
            // 0.
            for (int i = 0; i < mAllDeviceAdapter.getmDeviceList().size(); i++) {
                mAllDeviceAdapter.getmDeviceList().get(i).setPlaySate(0);

                for (int k = 0; k < resultBean.getTask_list().size(); k++) {
                    // A device is marked playing (state 1) when any task with status "PLAYING" has
                    // a zone string containing the device IP as a substring. State is reset to 0
                    // before the tasks are checked.
                    if (resultBean.getTask_list().get(k).getZone().contains(mAllDeviceAdapter.getmDeviceList().get(i).getDevice_ip()) && "PLAYING".equals(resultBean.getTask_list().get(k).getStatus())) {
                        mAllDeviceAdapter.getmDeviceList().get(i).setPlaySate(1);
                    }
                }

            }
            // A single refresh after every device's state is settled, rather than one refresh per
            // device.
            mAllDeviceAdapter.notifyDataSetChanged();
        }
    }


}
