/*
 * The landing screen offers login or registration while two looping wave images animate in the
 * background. Registration opens its own screen and leaves this one underneath. Login first makes
 * sure external-storage write permission is held, asking for it at runtime on API 23 and above.
 * Once the permission is held, login opens the login screen and finishes this activity. The
 * permission callback either finishes that path or leaves the user here with a Snackbar so they
 * can tap login again.
 */
package com.xa.heard.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;

public class LoginOrRegist extends AActivity {
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_regist)
    Button mBtnRegist;
    @BindView(R.id.iv_wave)
    ImageView mIvWave;

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, LoginOrRegist.class);
        return intent;
    }

    @BindView(R.id.iv_wave1)
    ImageView mIvWave1;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login_regist);
        ButterKnife.bind(this);
        setStatuBarTran();
        // Each wave image gets its own animation instance and its own linear interpolator. The
        // linear interpolator keeps the repeating motion at a constant speed, with no easing at
        // each cycle's ends.
        animation = AnimationUtils.loadAnimation(this, R.anim.wave_animation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        mIvWave.startAnimation(animation);

        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.wave_animation1);
        LinearInterpolator lin1 = new LinearInterpolator();
        animation1.setInterpolator(lin1);
        mIvWave1.startAnimation(animation1);
    }

    @OnClick({R.id.btn_login, R.id.btn_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                startRequestPermissions();
                break;
            case R.id.btn_regist:
                // Registration does not call finish(), so going back from the registration screen
                // returns here.
                startActivity(RegistActivity.initIntent(mContext));
                break;
        }
    }

    /**
     * This request code ties the storage request made in startRequestPermissions to its answer in
     * onRequestPermissionsResult. The two must stay equal.
     */
    static final int REQUEST_PERMISSION_LOCATION = 321;
    boolean mIsRequestPermission;

    public void startRequestPermissions() {
        // Below API 23, permissions are granted at install, so only newer devices can reach the
        // runtime check.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkResult = mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                mIsRequestPermission = false;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION_LOCATION);
                // The return means login waits for the user's answer; the next step happens in
                // onRequestPermissionsResult.
                return;
            }
        }
        // permission already available: go straight to login
        startActivity(LoginActivity.initIntent(mContext));
        // Finishing removes the landing screen, so pressing back from the login screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_LOCATION:
                // An empty grantResults array, which comes back when the request is interrupted,
                // counts as a denial just like an explicit refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(LoginActivity.initIntent(mContext));
                    finish();
                } else {
                    // The Snackbar is anchored on the login button, and the activity stays open.
                    // Another tap on login asks for the permission again.
                    Snackbar.make(mBtnLogin, "检测到没有存储文件权限，无法开启应用", Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }
}
