/*
 * Login screen. It prefills the phone and password fields from stored preferences, enables the
 * login button once the phone has 11 characters and the password at least 6, and hands login to a
 * LoginPresenter fragment. The presenter's callbacks open the main screen or the role selection
 * screen, or show error tips. The static isCreated flag is set by each initIntent variant and by
 * initView and cleared in onDestroy, so other code can tell whether a login screen has been
 * requested or is alive. A login tap also asks for storage write permission on Android 6.0 and
 * later when it is not yet granted.
 */
package com.xa.heard.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.DeviceListBean;
import com.xa.heard.model.bean.mqttbean.GetPlayStatusRespBean;
import com.xa.heard.presenter.LoginPresenter;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.AllDeviceView;
import com.xa.heard.view.LoginView;

public class LoginActivity extends AActivity implements LoginView, AllDeviceView, TextWatcher {


    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_phone_icon)
    ImageView mIvPhoneIcon;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_pw_icon)
    ImageView mIvPwIcon;
    @BindView(R.id.btn_login)
    Button mBtnLogin;


    /**
     * Request code matched in onRequestPermissionsResult; it serves only as an identifier.
     */
    static final int REQUEST_PERMISSION_LOCATION = 0x141;
    private SharedPreferences pref;

    public static Intent initIntent(Context context) {
        // Set before the activity exists, so callers see it true as soon as the intent is built.
        isCreated = true;
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }

    public static Intent initIntent(Context context, boolean needToMain) {
        isCreated = true;
        Intent intent = new Intent(context, LoginActivity.class);
        // Read in loginSuccess; when true, a successful login opens MainActivity before this
        // screen finishes.
        intent.putExtra("needToMain", needToMain);
        return intent;
    }

    public static Intent initIntentSingle(Context context, boolean needToMain) {
        isCreated = true;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("needToMain", needToMain);
        // Start in a fresh task, clearing any existing one
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Static so it is shared across instances; true from the time an intent is built until
     * onDestroy.
     */
    public static boolean isCreated = false;
    LoginPresenter mLoginPresenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setStatuBarTran();
        isCreated = true;
        Log.e(LoginActivity.class.getSimpleName(), LoginActivity.class + "~~~~~~");
        mLoginPresenter = LoginPresenter.newInstance(this);
        // The context is handed over before the fragment is committed, so it is in place when the
        // presenter starts.
        mLoginPresenter.setmContext(mContext);
        getSupportFragmentManager().beginTransaction().add(mLoginPresenter, "LoginPresenter").commit();
        pref = PreferenceManager.getDefaultSharedPreferences(this);

        // Both values default to empty when nothing is stored; initData also writes mEtPhone from
        // the "userPhone" key, so whichever runs later sets the field.
        String account = pref.getString("account", "");
        String password = pref.getString("password", "");
        mEtPhone.setText(account);
        mEtPassword.setText(password);
    }

    /**
     * 申请Android权限
     */
    boolean mIsRequestPermission;

    public void startRequestPermissions() {
        // Runtime permissions exist only from Android 6.0 on; below that nothing is requested. If
        // the permission is already granted, no request is made and mIsRequestPermission keeps its
        // current value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                mIsRequestPermission = false;
                // The answer arrives later in onRequestPermissionsResult; the caller does not wait
                // for it.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION_LOCATION);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isCreated = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_LOCATION: {
                // An empty result array means the request was interrupted, and it is handled like
                // a denial; the Snackbar is anchored on the login button.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Snackbar.make(mBtnLogin, "检测到没有存储文件权限，无法开启应用", Snackbar.LENGTH_LONG).show();
                } else {
                    mIsRequestPermission = true;
                }
                return;
            }
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mEtPhone.addTextChangedListener(this);
        mEtPassword.addTextChangedListener(this);
        // The stored value comes back as Object and is cast to String, with an empty string when
        // the key is missing.
        String userPhone = (String) SPUtils.get(mContext, "userPhone", "");
        mEtPhone.setText(userPhone);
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
    public void loginSuccess() {
        // Defaults to false when the extra is absent, as with the plain initIntent, so the screen
        // just closes.
        if (getIntent().getBooleanExtra("needToMain", false)) {
            startActivity(MainActivity.initIntent(mContext));
        }
        finish();
    }

    @Override
    public void loginFail(String msg) {
        // Re-enables the button so the user can try again after the failure tip.
        mBtnLogin.setEnabled(true);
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
    public void setUsernameError(String tip) {
        showTip(tip, false);
    }

    @Override
    public void setPasswordError(String tip) {
        showTip(tip, false);
    }


    @Override
    public void toCreatOrg(String tip) {
        // The tip is ignored; the user goes to role selection and this screen closes.
        startActivity(CharacterSelectActivity.initIntent(mContext));
        finish();
    }

    @Override
    public void toMain(String tip) {
        startActivity(MainActivity.initIntent(mContext));
        finish();
    }


    @OnClick({R.id.btn_login, R.id.tv_forgetpw, R.id.tv_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The permission request does not block, so login starts at once whatever the user
                // later answers.
                startRequestPermissions();
                mLoginPresenter.login();
                break;
            case R.id.tv_forgetpw:
                startActivity(ForgatePWActivity.initIntent(mContext));
                break;
            case R.id.tv_regist:
                startActivity(RegistActivity.initIntent(mContext));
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
        // Each icon shows as selected while its field holds text.
        mIvPwIcon.setSelected(!TextUtils.isEmpty(getPassword()));
        mIvPhoneIcon.setSelected(!TextUtils.isEmpty(getUsername()));
        // Worked case: an 11-character phone with a 6-character password enables login; a
        // 10-character phone or a 5-character password disables it. The password content itself is
        // not checked here.
        if (!TextUtils.isEmpty(getPassword()) && getPassword().length() >= 6
                && !TextUtils.isEmpty(getUsername()) && getUsername().length() == 11) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }

    }

    @Override
    public void getDeviceListSuccess(DeviceListBean deviceList, String status) {

    }

    @Override
    public void getDeviceListFail(String msg) {

    }

    @Override
    public void getSysSuccess(GetPlayStatusRespBean resultBean) {

    }
}
