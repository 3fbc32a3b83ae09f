/*
 * Lets the user choose how a speaker connects to the network and sends that choice as JSON through
 * a BindNetPresenter attached as a fragment. The choices are wired with a static or DHCP address,
 * or Wi-Fi with a password. onViewClicked toggles which check icons and panels are visible, and
 * those visibilities are the only record of the choice: onRightClick reads them back to pick which
 * bean to build. When the launching intent carries a DevicesBean the settings go through
 * configNetMq, otherwise through configNet. The presenter reports back through the NetSettingView
 * callbacks, and both success and failure open the rename screen and close this one.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.WifiListAdapter;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.devicesettingbean.DeviceCheckBean;
import com.xa.heard.model.bean.devicesettingbean.NetDynamicBean;
import com.xa.heard.model.bean.devicesettingbean.NetStaticBean;
import com.xa.heard.model.bean.devicesettingbean.WifiDynamicBean;
import com.xa.heard.presenter.BindNetPresenter;
import com.xa.heard.utils.NetUtils;
import com.xa.heard.utils.RegularTools;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.view.NetSettingView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;

import java.util.List;

public class BindNetActivity extends AActivity implements NetSettingView, TitleBarListener {


    @BindView(R.id.iv_net_check)
    ImageView mIvNetCheck;
    @BindView(R.id.iv_wifi_check)
    ImageView mIvWifiCheck;
    @BindView(R.id.iv_dhcp_check)
    ImageView mIvDhcpCheck;
    @BindView(R.id.iv_staitc_check)
    ImageView mIvStaitcCheck;
    @BindView(R.id.rc_wifi_list)
    RecyclerView mRcWifiList;
    @BindView(R.id.et_ip_address)
    EditText mEtIpAddress;
    @BindView(R.id.et_sub_net)
    EditText mEtSubNet;
    @BindView(R.id.et_router)
    EditText mEtRouter;
    @BindView(R.id.et_dns)
    EditText mEtDns;
    @BindView(R.id.et_region)
    EditText mEtRegion;
    @BindView(R.id.ll_wifi_list)
    LinearLayout mLlWifiList;
    @BindView(R.id.ll_static_ip)
    LinearLayout mLlStaticIp;
    @BindView(R.id.ll_static_set)
    LinearLayout mLlStaticSet;
    @BindView(R.id.et_pw)
    EditText mEtPw;
    @BindView(R.id.ll_net_ip)
    LinearLayout mLlNetIp;

    /**
     * Starts with no list. getWifiLiseSucc fills it with scan results, and onRightClick reads the
     * network selected in it.
     */
    private WifiListAdapter mWifiListAdapter;
    private BindNetPresenter mBindNetPresenter;

    public static Intent initIntent(Context context) {
        return new Intent(context, BindNetActivity.class);
    }

    public static Intent initIntent(Context context, DeviceCheckBean deviceCheckBean) {
        Intent intent = new Intent(context, BindNetActivity.class);
        // The same "device" key holds either bean type, and getDevice and renameIntent tell them
        // apart by class.
        intent.putExtra("device", deviceCheckBean);
        return intent;
    }

    public static Intent initIntent(Context context, DevicesBean devicesBean) {
        Intent intent = new Intent(context, BindNetActivity.class);
        intent.putExtra("device", devicesBean);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_config_device_net);
        ButterKnife.bind(this);
        mBindNetPresenter = BindNetPresenter.newInstance(this);
        // The presenter is a fragment added without a container. commit() is queued, so the
        // fragment is attached on a later main-thread pass, not before this method returns.
        getSupportFragmentManager().beginTransaction().add(mBindNetPresenter, "BindNetPresenter").commit();
        mWifiListAdapter = new WifiListAdapter(mContext, null);

        mRcWifiList.setAdapter(mWifiListAdapter);
        mRcWifiList.addItemDecoration(new DiverDecoration(mContext, 1));
        mRcWifiList.setLayoutManager(new LinearLayoutManager(mContext));


    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_config_device_net);
        mTitleBar.setTitleBarListener(this, true, false, true);
        mTitleBar.setRightText("完成");

    }


    @OnClick({R.id.ll_net_connect, R.id.ll_wifi, R.id.ll_dhcp, R.id.ll_manul_static_ip})
    public void onViewClicked(View view) {
        // The two pairs of rows act as two separate choices: wired or Wi-Fi, and DHCP or static.
        // For example, tapping ll_net_connect then ll_manul_static_ip leaves the net and static
        // icons visible and the DHCP icon gone, which onRightClick treats as a static
        // configuration.
        switch (view.getId()) {
            case R.id.ll_net_connect:
                // 网络设置
                mIvNetCheck.setVisibility(View.VISIBLE);
                mIvWifiCheck.setVisibility(View.GONE);
                // 隐藏wifi ， 展开一网络设置，
                mLlWifiList.setVisibility(View.GONE);
                mLlStaticSet.setVisibility(View.VISIBLE);
                mLlNetIp.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_wifi:
                //  wifi设置
                mIvNetCheck.setVisibility(View.GONE);
                mIvWifiCheck.setVisibility(View.VISIBLE);
                mLlWifiList.setVisibility(View.VISIBLE);
                mLlStaticSet.setVisibility(View.GONE);
                mLlNetIp.setVisibility(View.GONE);

                // Each time Wi-Fi is chosen a new scan is requested, and the result arrives in
                // getWifiLiseSucc.
                mBindNetPresenter.getWifiList(mContext);
                break;
            case R.id.ll_dhcp:
                mIvDhcpCheck.setVisibility(View.VISIBLE);
                mIvStaitcCheck.setVisibility(View.GONE);
                mLlStaticIp.setVisibility(View.GONE);
                break;
            case R.id.ll_manul_static_ip:
                mIvDhcpCheck.setVisibility(View.GONE);
                mIvStaitcCheck.setVisibility(View.VISIBLE);
                mLlStaticIp.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        // Stays empty when the icons match none of the patterns below, for example when neither
        // wired nor Wi-Fi has been chosen, and then nothing is sent.
        String netInfo = "";
        Gson gson = new Gson();
        if (mIvNetCheck.getVisibility() == View.VISIBLE && mIvWifiCheck.getVisibility() != View.VISIBLE) {
            // 判断动态还是静态
            if (mIvStaitcCheck.getVisibility() == View.VISIBLE && mIvDhcpCheck.getVisibility() != View.VISIBLE) {
                // 静态IP,判断是否正确
                if (!checkIpRole()) {
                    // Validation failed and a tip is already shown, so the screen stays open for
                    // correction.
                    return;
                }
                NetStaticBean netStatic = new NetStaticBean();
                netStatic.setIp(mEtIpAddress.getText().toString());
                netStatic.setNetmask(mEtSubNet.getText().toString());
                netStatic.setGateway(mEtRouter.getText().toString());
                netStatic.setDns(mEtDns.getText().toString());
                netStatic.setTimestamp(TimeUtils.Local2UTC());

                netInfo = gson.toJson(netStatic);
            } else if (mIvStaitcCheck.getVisibility() != View.VISIBLE && mIvDhcpCheck.getVisibility() == View.VISIBLE) {
                // 动态IP
                NetDynamicBean netDynamic = new NetDynamicBean();
                netDynamic.setTimestamp(TimeUtils.Local2UTC());
                netInfo = gson.toJson(netDynamic);
            }

        } else if (mIvNetCheck.getVisibility() != View.VISIBLE && mIvWifiCheck.getVisibility() == View.VISIBLE) {
            // wifi
            WifiDynamicBean wifiDynamic = new WifiDynamicBean();
            wifiDynamic.setPassword(mEtPw.getText().toString());
            // Uses the SSID of the row selected in the adapter; the password is taken as typed,
            // with no checks.
            wifiDynamic.setSsid(mWifiListAdapter.getSelectWIFI().SSID);
            wifiDynamic.setTimestamp(TimeUtils.Local2UTC());
            netInfo = gson.toJson(wifiDynamic);
        }
        // 编辑设备配网 使用mq
        if (!TextUtils.isEmpty(netInfo)) {
          // A null getDevice means the intent carried no DevicesBean (a DeviceCheckBean or
          // nothing), so the settings go over configNet. A bound device gets configNetMq.
          if (getDevice() == null){
              //  局域网
              mBindNetPresenter.configNet(netInfo);
          }else {
              mBindNetPresenter.configNetMq(netInfo);
          }
        }

    }


    /**
     * Checks the four static fields with RegularTools.isIPAddr in the order IP, mask, gateway,
     * DNS, and stops at the first bad one, so only one tip shows per tap. The region field is not
     * checked.
     */
    private boolean checkIpRole() {
        if (!RegularTools.isIPAddr(mEtIpAddress.getText().toString())) {
            showTip("Ip地址格式不正确", false);
            return false;
        }
        if (!RegularTools.isIPAddr(mEtSubNet.getText().toString())) {
            showTip("子网掩码格式不正确", false);
            return false;
        }
        if (!RegularTools.isIPAddr(mEtRouter.getText().toString())) {
            showTip("默认网关格式不正确", false);
            return false;
        }
        if (!RegularTools.isIPAddr(mEtDns.getText().toString())) {
            showTip("DNS格式不正确", false);
            return false;
        }
        return true;
    }

    @Override
    public void showLoadView() {
        showLoadingDialog();

    }


    @Override
    public void settingSuccess() {
        // After the success tip the flow moves on to renaming, and finish() removes this screen
        // from the back stack.
        showTip(getString(R.string.tips_net_set_success), true);
        startActivity(renameIntent());
        finish();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    @Override
    public void settingFail(String msg) {
        // Failure also moves on to the rename screen. msg is not shown, and NetUtils.reconnect is
        // called with this context before the screen closes.
        startActivity(renameIntent());
        NetUtils.reconnect(mContext);
        finish();
    }

    /** The rename screen for this screen's device: a checked new speaker, or a bound one (DevicesBean). */
    private Intent renameIntent() {
        // With no "device" extra at all, getSerializableExtra returns null and that null is what
        // the cast hands to initIntent.
        return getDevice() != null ? DeviceRenameActivity.initIntent(mContext, getDevice())
                : DeviceRenameActivity.initIntent(mContext, (DeviceCheckBean) getIntent().getSerializableExtra("device"));
    }

    @Override
    public void getWifiLiseSucc(List<ScanResult> scanResults) {
        // Replaces the adapter's list and redraws every row.
        mWifiListAdapter.setmWifiList(scanResults);
        mWifiListAdapter.notifyDataSetChanged();
    }

    @Override
    public DevicesBean getDevice() {
        DevicesBean bean = null;
        // instanceof is false both for a DeviceCheckBean and for a missing extra, so both give
        // null.
        if (getIntent().getSerializableExtra("device") instanceof DevicesBean) {
            bean = (DevicesBean) getIntent().getSerializableExtra("device");
        }
        return bean;
    }
}
