/*
 * Screen for resetting a password with a phone number, an SMS code and a new password. Button and
 * label taps go to a ForgatePwPresenter fragment, which reads the fields through the getters and
 * reports back through the ForgatPWView callbacks. The text watcher on all three fields enables
 * the reset button only while every field passes its check. After a code is sent, a background
 * thread counts down and posts messages to a handler, which updates the resend label's text and
 * enabled state. onDestroy stops that thread and drops its queued messages.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.presenter.ForgatePwPresenter;
import com.xa.heard.utils.RegularTools;
import com.xa.heard.view.ForgatPWView;

public class ForgatePWActivity extends AActivity implements ForgatPWView, TextWatcher {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_phone_icon)
    ImageView mIvPhoneIcon;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_phone_pw)
    ImageView mIvPhonePw;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.btn_reset_pw)
    Button mBtnResetPw;
    @BindView(R.id.et_vilidate_code)
    EditText mEtVilidateCode;
    @BindView(R.id.iv_phone_vlidatcode)
    ImageView mIvPhoneVlidatcode;
    @BindView(R.id.tv_resend_message)
    TextView mTvResendMessage;
    /**
     * Message code for a resend-label update: obj carries the label text, and an arg1 of 0 enables
     * the label while any other value disables it.
     */
    private static final int HANDLER_SETBTN_CODE = 123122;

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, ForgatePWActivity.class);
        return intent;
    }

    ForgatePwPresenter mForgatePwPresenter;

    /**
     * Created during construction on the main thread, so it uses the main Looper and its
     * handleMessage may touch views posted from the countdown thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_SETBTN_CODE:
                    mTvResendMessage.setText((String) msg.obj);
                    // A new Message has arg1 of 0, so the final message, which never sets arg1,
                    // re-enables the label, while each countdown tick sets 1 to keep it disabled.
                    mTvResendMessage.setEnabled(msg.arg1 == 0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Holds the latest countdown so a new send or onDestroy can interrupt it; only one is meant to
     * post at a time.
     */
    private Thread mCountDownThread;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forget_pw);
        setStatuBarTran();
        ButterKnife.bind(this);
        initDefaultTitleBar(R.string.titile_find_password);
        mTitleBar.setBackgroundC(R.color.colorPrimary2);
        mTitleBar.setBackgroundResource(R.color.colorPrimary2);
        mTitleBar.setLeftClickBack(true);
        mTitleBar.setTitleTextC(R.color.white);
        mTitleBar.setLeftImage(R.drawable.nav_btn_back_white);
        mForgatePwPresenter = ForgatePwPresenter.newInstance(this);
        // The presenter is a fragment, so it must be added to the fragment manager to get
        // lifecycle callbacks; commit schedules the add rather than running it at once.
        getSupportFragmentManager().beginTransaction().add(mForgatePwPresenter, "ForgatePwPresenter").commit();
        mEtPassword.addTextChangedListener(this);
        mEtVilidateCode.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);
        // Starts disabled, since all three fields are empty until afterTextChanged finds them
        // valid.
        mBtnResetPw.setEnabled(false);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public String getUsername() {
        // Each getter reads the field's text at the moment of the call, so the presenter always
        // sees current input.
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
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }

    @Override
    public void sendMessageSuccess(String tip) {
        // Count down 60 seconds on the resend label, then restore its text
        if (mCountDownThread != null) {
            // Interrupting makes the old thread's sleep throw, so it returns without posting its
            // restore message and cannot overwrite the new countdown.
            mCountDownThread.interrupt();
        }
        mTvResendMessage.setEnabled(false);
        mCountDownThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Worked run: i goes 60, 59, …, 1, posting "60s" through "1s" about one second
                // apart, then the loop ends and the restore text is posted.
                int i = 60;
                while (i>0) {
                    Message message = new Message();
                    message.what = HANDLER_SETBTN_CODE;
                    message.obj = i + "s";
                    message.arg1 = 1;

                    handler.sendMessage(message);
                    i--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Returning here skips the restore message, so an interrupted countdown
                        // leaves the label state to whoever interrupted it.
                        return;
                    }
                }
                // No arg1 is set, so it stays 0 and the handler re-enables the label alongside the
                // restored text.
                Message message = new Message();
                message.what = HANDLER_SETBTN_CODE;
                message.obj = getString(R.string.tv_resend_vilidatecode);
                handler.sendMessage(message);
            }
        });
        mCountDownThread.start();
    }

    @Override
    public void sendMessageFaile(String tip) {
        showTip(tip, false);
    }

    @Override
    public void resetPwSuccess(String tip) {
        // The tip argument is ignored; a fixed success string is shown, then the screen closes.
        showTip(getString(R.string.tv_resetpw_success), true);
        finish();
    }

    @Override
    public void resetPwFaile(String tip) {
        showTip(tip, false);
    }

    @OnClick({R.id.btn_reset_pw, R.id.tv_resend_message, R.id.container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset_pw:
                // The presenter pulls the phone, password and code through the getters above.
                mForgatePwPresenter.resetPW();
                break;
            case R.id.tv_resend_message:
                mForgatePwPresenter.sendMessage();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each icon shows as selected while its field holds any text.
        mIvPhonePw.setSelected(!TextUtils.isEmpty(getPassword()));
        mIvPhoneIcon.setSelected(!TextUtils.isEmpty(getUsername()));
        mIvPhoneVlidatcode.setSelected(!TextUtils.isEmpty(getVilidateCode()));
        // Enables reset only if the password passes RegularTools.isPassword, the phone has exactly
        // 11 characters and the code exactly 6. An 11-character phone with a 6-character code and
        // a valid password enables it; a 5-character code keeps it disabled.
        if (!TextUtils.isEmpty(getPassword())&&RegularTools.isPassword(getPassword())&&!TextUtils.isEmpty(getUsername())
                &&getUsername().length()==11&&!TextUtils.isEmpty(getVilidateCode())&&getVilidateCode().length()==6){
            mBtnResetPw.setEnabled(true);
        }else{
            mBtnResetPw.setEnabled(false);
        }
    }

    @Override
    public void checkMessageSuccess(String tip) {
        // Marks the code field as selected so the isSelected term of the following check passes.
        mEtVilidateCode.setSelected(true);
        // This check differs from afterTextChanged: the password needs only 6 or more characters,
        // and the code need only be non-empty.
        if (!TextUtils.isEmpty(getPassword()) && getPassword().length() >= 6
                && !TextUtils.isEmpty(getUsername())&& getUsername().length() == 11
                && !TextUtils.isEmpty(getVilidateCode()) && mEtVilidateCode.isSelected()) {
            mBtnResetPw.setEnabled(true);
        } else {
            mBtnResetPw.setEnabled(false);
        }
    }

    @Override
    public void checkMessageFaile(String tip) {
        // afterTextChanged does not read this selection state, so a later edit is judged only by
        // its own checks.
        mEtVilidateCode.setSelected(false);
        showTip(tip, false);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it posts no more ticks; removing all callbacks and messages then
        // drops updates already queued for the views.
        if (mCountDownThread != null) {
            mCountDownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
