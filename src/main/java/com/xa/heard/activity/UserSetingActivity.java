/*
 * Account form for contact and payout details: name, phone, Alipay account and name, WeChat or QQ,
 * email, address, and bank card name, number and bank. The User arrives as an extra from
 * initIntent, and initData fills the fields from it; for an activated user (vitality 1), every
 * filled field is then locked. The save button checks that all nine text fields are non-empty. It
 * copies them into the same User object and passes that object to TaskPresenter.submitUserInof.
 * The result comes back through bindDeviceSuccess or bindDeviceFaile, and the other
 * DeviceRenameView methods return null or do nothing.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.Mission;
import com.xa.heard.model.bean.User;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.devicesettingbean.DeviceCheckBean;
import com.xa.heard.presenter.TaskPresenter;
import com.xa.heard.view.DeviceRenameView;
import com.xa.heard.widget.dialog.TitleBarListener;

import java.io.File;

public class UserSetingActivity extends AActivity implements TitleBarListener, DeviceRenameView {


    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    TextView mEtPhone;
    @BindView(R.id.et_ali_acount)
    EditText mEtAliAcount;
    @BindView(R.id.et_ali_name)
    EditText mEtAliName;
    @BindView(R.id.et_wei_qq)
    EditText mEtWeiQq;
    @BindView(R.id.et_city)
    EditText mEtCity;
    @BindView(R.id.et_bank_acount)
    EditText etBankAcount;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_init)
    EditText etBankInit;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    private TaskPresenter taskPresenter;
    /**
     * The User from the intent, changed in place on save; null when the extra is missing, in which
     * case saving only shows the user_error tip.
     */
    private User user;

    /**
     * 拍照
     */
    private static final int TAKE_PHOTO = 3121;
    /**
     * 从相册获取
     */
    private static final int GET_ALBUM = 3122;
    private static final int PICTURE_CROP = 3120;
    private Uri imageUri;
    private File mOutputImage;
    private Uri cropUri;
    private String imageUrL;

    /**
     * The extra is read back with getSerializableExtra, so User travels through the intent as a
     * Serializable.
     */
    public static Intent initIntent(Context context, User user) {
        Intent intent = new Intent(context, UserSetingActivity.class);
        intent.putExtra("user", user);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_acount_info);
        ButterKnife.bind(this);
        taskPresenter = TaskPresenter.newInstance(this);
        // TaskPresenter is attached as a container-less fragment under the tag
        // "MsgNotifyPresenter".
        getSupportFragmentManager().beginTransaction().add(taskPresenter, "MsgNotifyPresenter").commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.user_info);
        mTitleBar.setRightText(R.string.tv_save_userinfo);
        mTitleBar.setRightTextC(R.color.white);
        mTitleBar.setTitleBarListener(this, true, false, true);
        user = (User) getIntent().getSerializableExtra("user");
        // Without a user extra the fields keep their layout defaults.
        if (user != null) {
            fillData(user);
        }
    }

    @Override
    public void userInforError() {
    }

    private void fillData(User user) {
        // Phone is only displayed; onRightClick never reads it back into the User.
        mEtPhone.setText(user.getPhone());
        mEtName.setText(user.getUsername());
        mEtAliAcount.setText(user.getAlipayacount());
        mEtAliName.setText(user.getAlipayname());
        mEtWeiQq.setText(user.getQq());
        mEtEmail.setText(user.getEmail());
        mEtCity.setText(user.getAddress());

        etBankAcount.setText(user.getBankcardno());
        etBankName.setText(user.getBankcardname());
        etBankInit.setText(user.getBankinit());


        // 已激活的用户只能补填空白项，已填写的项禁止编辑
        if (user.getVitality() != null && user.getVitality() == 1) {
            mEtPhone.setEnabled(false);
            // The last title bar flag starts false, and each empty field sets it back to true. It
            // therefore ends true only if at least one field stays editable; when all nine are
            // filled, every field is locked and the flag stays false.
            mTitleBar.setTitleBarListener(this, true, false, false);

            if (TextUtils.isEmpty(mEtName.getText().toString())) {
                mEtName.setEnabled(true);
                mTitleBar.setTitleBarListener(this, true, false, true);
            } else
                mEtName.setEnabled(false);
            if (TextUtils.isEmpty(mEtAliAcount.getText().toString())) {
                mEtAliAcount.setEnabled(true);
                mTitleBar.setTitleBarListener(this, true, false, true);
            } else
                mEtAliAcount.setEnabled(false);
            if (TextUtils.isEmpty(mEtAliName.getText().toString())) {
                mEtAliName.setEnabled(true);
                mTitleBar.setTitleBarListener(this, true, false, true);
            } else
                mEtAliName.setEnabled(false);
            if (TextUtils.isEmpty(mEtWeiQq.getText().toString())) {
                mEtWeiQq.setEnabled(true);
                mTitleBar.setTitleBarListener(this, true, false, true);
            } else
                mEtWeiQq.setEnabled(false);
            if (TextUtils.isEmpty(mEtEmail.getText().toString())) {
                mEtEmail.setEnabled(true);
                mTitleBar.setTitleBarListener(this, true, false, true);
            } else
                mEtEmail.setEnabled(false);

            if (TextUtils.isEmpty(mEtCity.getText().toString())) {
                mEtCity.setEnabled(true);
                mTitleBar.setTitleBarListener(this, true, false, true);
            } else
                mEtCity.setEnabled(false);

            if (TextUtils.isEmpty(etBankAcount.getText().toString())) {
                etBankAcount.setEnabled(true);
                mTitleBar.setTitleBarListener(this, true, false, true);
            } else
                etBankAcount.setEnabled(false);

            if (TextUtils.isEmpty(etBankName.getText().toString())) {
                etBankName.setEnabled(true);
                mTitleBar.setTitleBarListener(this, true, false, true);
            } else
                etBankName.setEnabled(false);

            if (TextUtils.isEmpty(etBankInit.getText().toString())) {
                etBankInit.setEnabled(true);
                mTitleBar.setTitleBarListener(this, true, false, true);
            } else
                etBankInit.setEnabled(false);
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

        // Fields are checked in this fixed order and only the first empty one is reported; the
        // user null check runs only after all nine fields pass.
        if (TextUtils.isEmpty(mEtAliAcount.getText().toString())) {
            showTip("请输入支付宝账户", false);
        } else if (TextUtils.isEmpty(mEtName.getText().toString())) {
            showTip("请输入姓名", false);
        } else if (TextUtils.isEmpty(mEtAliName.getText().toString())) {
            showTip("请输入支付宝名称", false);
        } else if (TextUtils.isEmpty(mEtWeiQq.getText().toString())) {
            showTip("请输入微信或qq号", false);
        } else if (TextUtils.isEmpty(mEtEmail.getText().toString())) {
            showTip("请输入邮箱", false);
        } else if (TextUtils.isEmpty(mEtCity.getText().toString())) {
            showTip("请输入地址", false);
        } else if (TextUtils.isEmpty(etBankName.getText().toString())) {
            showTip("请输入银行卡姓名", false);
        } else if (TextUtils.isEmpty(etBankAcount.getText().toString())) {
            showTip("请输入银行卡号", false);
        } else if (TextUtils.isEmpty(etBankInit.getText().toString())) {
            showTip("请输入开户行", false);
        } else if (user == null) {
            showTip(getString(R.string.user_error), false);
        } else {
            // Writes into the same object taken from the intent; the phone is left as it was.
            user.setAddress(mEtCity.getText().toString());

            user.setUsername(mEtName.getText().toString());
            user.setAlipayacount(mEtAliAcount.getText().toString());
            user.setAlipayname(mEtAliName.getText().toString());
            user.setEmail(mEtEmail.getText().toString());
            user.setQq(mEtWeiQq.getText().toString());

            user.setBankcardname(etBankName.getText().toString());
            user.setBankcardno(etBankAcount.getText().toString());
            user.setBankinit(etBankInit.getText().toString());

            // The outcome arrives through bindDeviceSuccess or bindDeviceFaile.
            taskPresenter.submitUserInof(user);
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void deviceRenameFail(String tips) {

    }

    @Override
    public void deviceRenameSuccess(String tips) {

    }

    @Override
    public void bindDeviceSuccess(Mission tip) {
        // Shows a fixed tip, ignores the Mission argument and closes the screen.
        showTip("用信息提交成功", true);
        finish();
    }

    @Override
    public void bindDeviceFaile(String tip) {
        // Shows a fixed failure tip and ignores the tip argument; the screen stays open so the
        // user can retry.
        showTip("用信息提交失败", false);
    }

    @Override
    public String getDeviceMac() {
        // The device getters of DeviceRenameView have no meaning on this screen and return null.
        return null;
    }

    @Override
    public String getDeviceName() {
        return null;
    }

    @Override
    public DeviceCheckBean getDevice() {
        return null;
    }

    @Override
    public DevicesBean getOnlineDevice() {
        return null;
    }
}
