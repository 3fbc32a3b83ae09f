/*
 * Second step of adding a speaker. It lists scanned Wi-Fi networks, connects to the one tapped,
 * and when the phone joins a network whose SSID starts with "HeardLearn" it asks the presenter to
 * check the device. initView attaches DeviceWifiPresenter as a fragment. initData builds the step
 * header and the list, toggles Wi-Fi off and on, requests the scan and registers a connectivity
 * receiver. The presenter fills mListWIfi through getDeviceListSuccess and reads the tapped
 * network through getSelectDevice. A successful check opens BindNetActivity and closes this
 * screen.
 */
package com.xa.heard.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.DeviceDeleteAdapter;
import com.xa.heard.model.bean.OrgSearchBean;
import com.xa.heard.model.bean.devicesettingbean.DeviceCheckBean;
import com.xa.heard.presenter.DeviceWifiPresenter;
import com.xa.heard.utils.NetUtils;
import com.xa.heard.view.DeviceWifiView;
import com.xa.heard.widget.StepView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.EndlessRecyclerOnScrollListener;
import com.xa.heard.widget.recycleview.FooterRecyclerAdapter;
import com.xa.heard.widget.recycleview.LoadingFooter;
import com.xa.heard.widget.recycleview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceWifiActivity extends AActivity implements DeviceWifiView, TitleBarListener, DeviceDeleteAdapter.IonSlidingViewClickListener, NetUtils.ConnectLintener {
    @BindView(R.id.sv_org_step)
    StepView mSvOrgStep;
    @BindView(R.id.rc_device_list)
    RecyclerView mRcDeviceList;


    private OrgSearchBean mOrg;
    private ScanResult device;
    DeviceWifiPresenter mbDeviceWifiPresenter;
    private LinearLayoutManager mLinearLayoutManager;
    private FooterRecyclerAdapter mFooterRecyclerAdapter;

    /**
     * The adapter holds this same list object, so getDeviceListSuccess changes its contents in
     * place instead of replacing it.
     */
    private List<ScanResult> mListWIfi = new ArrayList<>();
    private DeviceDeleteAdapter deviceAdapter;

    /**
     * pageStart grows by pageLimit each time a full page arrives. For example, 30 results move
     * pageStart from 0 to 30.
     */
    private int pageStart = 0;
    private int pageLimit = 30;

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            //设置正在加载更多
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRcDeviceList);
            // A load already in progress is not started again.
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            // More is requested only while fewer networks are held than pageStart. With pageStart
            // 30 and 30 networks, the footer switches to the end state.
            if (mListWIfi.size() < pageStart) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(DeviceWifiActivity.this, mRcDeviceList, 3,
                        LoadingFooter.State.Loading, null);
                mbDeviceWifiPresenter.getWifiList(mContext);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(DeviceWifiActivity.this, mRcDeviceList, 3,
                        LoadingFooter.State.TheEnd, null);
            }
        }
    };

    public static Intent initIntent(Context mContext, Long orgId) {
        Intent newIntent = new Intent(mContext, DeviceWifiActivity.class);
        // The extra is added only for a non-null id.
        if (orgId != null){
            newIntent.putExtra("orgId",orgId);
        }
        return newIntent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_bind_device);
        ButterKnife.bind(this);
        mbDeviceWifiPresenter = DeviceWifiPresenter.newInstance(this);
        mbDeviceWifiPresenter.setmContext(mContext);
        getSupportFragmentManager().beginTransaction().add(mbDeviceWifiPresenter,"DeviceWifiPresenter").commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("添加超级音箱");
        mTitleBar.setTitleBarListener(this, true,false,true);
        mTitleBar.setRightText("刷新");
        // Making the dialog cancellable lets the user dismiss it while a scan or connection is
        // pending.
        mLoadingDialog.setCancelAble(true);

        List<String> titles = new ArrayList<>();
        titles.add("填写信息");
        titles.add("绑定音箱");
        mSvOrgStep.setStepTitles(titles);

        deviceAdapter = new DeviceDeleteAdapter(mContext, mListWIfi);
        mRcDeviceList.setAdapter(deviceAdapter);
        mLinearLayoutManager =new LinearLayoutManager(mContext);
        mRcDeviceList.setLayoutManager(mLinearLayoutManager);
        mRcDeviceList.setItemAnimator(new DefaultItemAnimator());
        mRcDeviceList.addItemDecoration(new DiverDecoration(this,LinearLayoutManager.VERTICAL));

        // Wi-Fi is switched off and back on before the first scan request. The results of
        // setWifiEnabled are not checked.
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(false);
        wifiManager.setWifiEnabled(true);
        mbDeviceWifiPresenter.getWifiList(mContext);

        // The receiver is registered after the first scan request. It is removed in
        // checkDeviceSuccess or onDestroy.
        wifiRegister();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager mConnectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Runs on every connectivity change but acts only when the Wi-Fi network is connected.
            if (info.isConnected()) {
                //连接成功
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                String ssidName = wifiManager.getConnectionInfo().getSSID();
                Log.e("NetworkInfo",ssidName+"~~~~");
                // getSSID may return the name wrapped in quotes, so both the quoted and bare
                // prefixes are accepted. For example, "\"HeardLearn-1\"" matches the first test.
                if  (ssidName.startsWith("\"HeardLearn") ||ssidName.startsWith("HeardLearn") ){
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context,"连接"+ssidName,0).show();
                    mbDeviceWifiPresenter.checkDevice();

                }
            }
        }
    };


    private void wifiRegister(){
        IntentFilter filter = new IntentFilter();
        // The string is the value of ConnectivityManager.CONNECTIVITY_ACTION.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, filter);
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
    public OrgSearchBean getOrg() {
        return mOrg;
    }

    @Override
    public void bindDeviceSuccess(String tip) {
        showTipDialog("绑定成功");
    }

    @Override
    public void bindDeviceFaile(String tip) {
        showTipDialog(tip);
    }

    @Override
    public ScanResult getSelectDevice() {
        // This is null until the user taps a row.
        return selectResult;
    }

    @Override
    public void getDeviceListSuccess(List<ScanResult> wifiList) {
        // The list is cleared and refilled instead of appended to, so each result replaces what
        // was shown before.
        mListWIfi.clear();
        mListWIfi.addAll(wifiList);

        if(wifiList.size() == pageLimit){
            pageStart += pageLimit;
        }
        Thread thread =  new  Thread( new  Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3*1000);// 线程暂停3秒，单位毫秒
                    Message message =  new  Message();
                    message.what =  0 ;
                } catch  (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });// 新建一个线程
        thread.start();
        // The refresh runs right away on the calling thread and does not wait for the sleeping
        // thread started above.
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDeviceListFail(String tip) {
        showTipDialog(tip);
    }

    @Override
    public void onLeftClick(View v) {
        // Leaving goes back to CreateOrJoinActivity instead of simply closing this screen.
        startActivity(CreateOrJoinActivity.initIntent(mContext));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key returns to CreateOrJoinActivity and closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(CreateOrJoinActivity.initIntent(mContext));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRightClick(View v) {
        // Refresh sends the same scan request as initData.
        mbDeviceWifiPresenter.getWifiList(mContext);
    }

    /**
     * Set by onItemClick and read by the presenter through getSelectDevice.
     */
    private ScanResult selectResult;
    @Override
    public void onItemClick(View view, int position) {
        // The dialog shown here is hidden by the early return below or by checkDeviceSuccess or
        // checkDeviceFail.
        showLoadingDialog();
        selectResult = (ScanResult) deviceAdapter.getItemAtIndex(position);
        // The third argument is the SSID segment after the first '-'. For example, "A-B-C" gives
        // "B". An SSID without '-' is not connected.
        String[] ssidParts = selectResult.SSID.split("[-]");
        if (ssidParts.length < 2) {
            hideLoadingDialog();
            showTip("连接WIFI失败",false);
            return;
        }
        // onConnected below is empty, so the flow continues only when the receiver sees the
        // "HeardLearn" network connect.
        NetUtils.connectWiFi(mContext,selectResult,ssidParts[1],this);
    }

    @Override
    public void onDeleteBtnCilck(View view, int position) {

    }

    @Override
    public void onConnected(ScanResult scanResult) {

    }
    @Override
    public void checkDeviceSuccess(DeviceCheckBean checkBean) {
        hideLoadingDialog();
        // When isRet is false, no screen change occurs and the receiver stays registered for
        // another try.
        if(checkBean.isRet()){
            startActivity(BindNetActivity.initIntent(mContext,checkBean));
            // Unregistering here means onDestroy's second unregister throws, which it catches.
            unregisterReceiver(mReceiver);
            finish();
        }else {
            showTip("连接WIFI失败",false);
        }

    }

    @Override
    public void checkDeviceFail(String tip) {
        hideLoadingDialog();
        showTipDialog(tip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the receiver was already removed after a successful
        // check, so the exception is swallowed.
        try{
            unregisterReceiver(mReceiver);
        }catch (Exception e){

        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
