/*
 * Lets the user start adding a device. Tapping the family option asks for camera permission
 * through PermissionUtil and RxPermissions, and after that it opens the capture screen for a
 * result tagged with DEVICE_CODE. The layout is bound in initView and the title bar is set up in
 * initData. The title bar's left button closes the screen.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.utils.PermissionUtil;
import com.xa.heard.utils.zxing.activity.CaptureActivity;
import com.xa.heard.widget.dialog.TitleBarListener;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

public class DeviceAddActivity extends AActivity implements TitleBarListener{

    /**
     * Request code passed to startActivityForResult when the capture screen is opened from the
     * family option.
     */
    private static final int DEVICE_CODE = 3103;
    @BindView(R.id.ll_device_family)
    LinearLayout mLlDeviceFamily;
    @BindView(R.id.ll_device_school)
    LinearLayout mLlDeviceSchool;

    /**
     * Builds the explicit intent callers use to open this screen; it carries no extras.
     */
    public static Intent initIntent(Context from) {

        Intent mIntent = new Intent(from, DeviceAddActivity.class);
        return mIntent;
    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_device_add);
        // Binding must come after setContentView, because butterknife looks the annotated views up
        // in the layout that was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.device_device_add);
        mTitleBar.setTitleBarListener(this, true, false, false);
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
    public void onLeftClick(View v) {

        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @OnClick({R.id.ll_device_family, R.id.ll_device_school})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_device_family:
                try {
                    // The capture screen is opened only from the success callback, so nothing
                    // starts until the permission request reports success; the failure callback
                    // leaves the screen as it is.
                    PermissionUtil.launchCamera(
                            new PermissionUtil.RequestPermission() {
                                @Override
                                public void onRequestPermissionSuccess() {
                                    Intent mIntent = new Intent(mContext, CaptureActivity.class);
                                    // The extra marks this launch as coming from the device flow.
                                    mIntent.putExtra("from","device");
                                    startActivityForResult(mIntent,DEVICE_CODE);

                                }
                                @Override
                                public void onRequestPermissionFailure() {

                                }
                            },
                            RxPermissions.getInstance(mContext),
                            PermissionUtil.proRxErrorHandler(ResponseErroListener.EMPTY)
                    );

                }catch (Exception e){

                    // Any exception thrown while asking for the permission is printed, and the tap
                    // otherwise does nothing.
                    e.printStackTrace();
                }
                break;
            case R.id.ll_device_school:

                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
