/*
 * Registers a user by phone number, password and SMS code. One text watcher on all three fields
 * updates their icons and enables the register button only when each length fits. Tapping resend
 * asks for the phone-state permission, checks the phone number and has the presenter send the
 * code; on success a background thread counts down sixty seconds, handing each label to a
 * main-thread handler. The presenter reads input through the getters and reports results through
 * the callbacks.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.presenter.RegistPresenter;
import com.xa.heard.utils.PermissionUtil;
import com.xa.heard.utils.RegularTools;
import com.xa.heard.view.RegistView;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

public class RegistActivity extends AActivity implements RegistView, TextWatcher {

    /**
     * The handler acts only on messages with this code, which carry the countdown label text.
     */
    private static final int HANDLER_SETBTN_CODE = 123122;

    @BindView(R.id.iv_phone_icon)
    ImageView mIvPhoneIcon;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_phone_pw)
    ImageView mIvPhonePw;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_vilidate_code)
    EditText mEtVilidateCode;
    @BindView(R.id.btn_regist)
    Button mBtnRegist;
    @BindView(R.id.iv_phone_vlidatcode)
    ImageView mIvPhoneVlidatcode;
    @BindView(R.id.tv_resend_message)
    TextView mTvResendMessage;


    RegistPresenter mrRegistPresenter;
    /**
     * Static, so it is shared by every instance; it is the label shown when a countdown ends,
     * switched between a send and a resend prompt by afterTextChanged and the resend tap.
     */
    private static String msgTips = "重新发送验证码";

    /**
     * The countdown thread currently running, if any.
     */
    private Thread mCountdownThread;

    /**
     * Created with the activity on the main thread, so handleMessage runs there and the countdown
     * thread can change the label through it.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case HANDLER_SETBTN_CODE:
                    mTvResendMessage.setText((String) msg.obj);
                    break;
            }
        }
    };
    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, RegistActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_regist);
        setStatuBarColor();
        ButterKnife.bind(this);
        mrRegistPresenter = RegistPresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mrRegistPresenter,
                "RegistPresenter").commit();
        mEtPassword.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);
        mEtVilidateCode.addTextChangedListener(this);
        // Registering stays disabled until afterTextChanged or checkMessageSuccess finds the input
        // complete.
        mBtnRegist.setEnabled(false);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public String getUsername() {
        return mEtPhone.getText().toString();
    }

    @Override
    public String getPassword() {
        return mEtPassword.getText().toString();
    }

    @Override
    public String getVilidateCode() {
        return mEtVilidateCode.getText().toString();
    }

    @Override
    public void registSuccess() {
        showTip(getString(R.string.regist_success), true);
        finish();
    }

    @Override
    public void registFail(String msg) {
        showTip(msg, false);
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
    public void setPasswordError(String tip) {
        showTip(tip, false);
    }

    @Override
    public void sendMessageSuccess(String tip) {
        //开启定时器
        if (mCountdownThread != null) {
            // The previous countdown is stopped first so two threads never write the same label.
            mCountdownThread.interrupt();
        }
        mCountdownThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Labels run "60s", "59s" and so on down to "1s", one per second, after which the
                // label from msgTips is shown.
                int i = 60;
                while (i > 0 && !Thread.currentThread().isInterrupted()) {
                    Message msg = new Message();
                    msg.what = HANDLER_SETBTN_CODE;
                    msg.obj = String.format("%1ds", i);
                    handler.sendMessage(msg);
                    i--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // An interrupted countdown exits without its final label, leaving the text to the
                // countdown that replaced it.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                Message msg = new Message();
                msg.what = HANDLER_SETBTN_CODE;
                msg.obj = msgTips;
                handler.sendMessage(msg);
            }
        });
        mCountdownThread.start();
    }

    @Override
    public void sendMessageFaile(String tip) {
        showTip(tip, false);
    }

    @OnClick({R.id.btn_regist, R.id.tv_resend_message, R.id.tv_to_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_regist:
                mrRegistPresenter.regist();
                break;
            case R.id.tv_resend_message:
                try {
                    PermissionUtil.launchReadPhoneState(new PermissionUtil.RequestPermission() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            // The number is checked only after permission is granted; a denied
                            // permission does nothing.
                            if (!RegularTools.isMobile(mEtPhone.getText().toString())) {
                                showTip("请输入正确的手机号", false);
                                return;
                            }
                            mrRegistPresenter.sendMessgae();
                            // After a send, the label at the end of the countdown becomes the
                            // resend prompt again.
                            msgTips ="重新发送验证码";
                        }

                        @Override
                        public void onRequestPermissionFailure() {
                        }
                    }, RxPermissions.getInstance(mContext), PermissionUtil.proRxErrorHandler(ResponseErroListener.EMPTY));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_to_login:
                finish();
                break;
        }
    }

    @Override
    public void checkMessageSuccess(String tip) {
        mEtVilidateCode.setSelected(true);
        // Unlike afterTextChanged, this applies RegularTools.isPassword to the password and does
        // not check the code length; the phone must still be 11 characters.
        if (!TextUtils.isEmpty(getPassword()) && RegularTools.isPassword(getPassword()) &&
                !TextUtils.isEmpty(getUsername()) && getUsername().length() == 11) {
            mBtnRegist.setEnabled(true);
        } else {
            mBtnRegist.setEnabled(false);
        }
    }

    @Override
    public void checkMessageFaile(String tip) {
        mEtVilidateCode.setSelected(false);
        showTip(tip, false);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        mIvPhonePw.setSelected(!TextUtils.isEmpty(getPassword()));
        mIvPhoneIcon.setSelected(!TextUtils.isEmpty(getUsername()));
        mIvPhoneVlidatcode.setSelected(!TextUtils.isEmpty(getVilidateCode()));
        // This compares text, not fields, so editing any field whose text equals the phone number
        // also switches the end label to the send prompt.
        if (editable.toString().equals(getUsername())) {
            msgTips = "发送验证码";
        }
        // For example a 6-character password, an 11-digit phone and a 6-digit code enable the
        // button; a 5-digit code disables it.
        if (!TextUtils.isEmpty(getPassword()) && getPassword().length() >= 6 &&
                !TextUtils.isEmpty(getUsername()) && getUsername().length() == 11 &&
                !TextUtils.isEmpty(getVilidateCode()) && getVilidateCode().length() == 6) {
            mBtnRegist.setEnabled(true);
        } else {
            mBtnRegist.setEnabled(false);
        }
    }

    @OnClick(R.id.tv_protocol)
    public void onViewClicked() {
        startActivity(ProtocolActivity.initIntent(this));
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped and queued label messages dropped before the activity goes, so
        // no update reaches a destroyed screen.
        if (mCountdownThread != null) {
            mCountdownThread.interrupt();
            mCountdownThread = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
