/*
 * Runs a splash screen: it paints a full-window background, blanks the stored "expiresIn" value,
 * attaches a presenter fragment, and starts a three-second timer that opens the main screen. The
 * presenter reports back through the view callbacks below, and three of them end this screen. A
 * login failure shows a tip and closes it, the organisation callback opens character selection
 * instead, and the main callback opens the main screen. Both the timer and the presenter callbacks
 * finish the activity, so whichever runs first decides where the user goes.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.presenter.WelecomePresenter;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.WelecomeView;

import java.util.Timer;
import java.util.TimerTask;

public class WelecomeActivity extends AActivity implements WelecomeView {
    @BindView(R.id.tv_index_tv1)
    TextView tvIndexTv1;
    @BindView(R.id.tv_index_tv2)
    TextView tvIndexTv2;
    @BindView(R.id.ll_welcome_tv)
    LinearLayout llWelcomeTv;
    @BindView(R.id.rl_welcome_tv)
    RelativeLayout relativeLayout;
    private WelecomePresenter mWelecomePresenter;
    /**
     * Created in initData and cancelled in onDestroy, so a pending jump to the main screen is
     * dropped if the activity is destroyed within the three seconds.
     */
    private Timer time;
    private boolean isWited = false;

    /**
     * Builds an explicit intent for this screen with no extras.
     */
    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, WelecomeActivity.class);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //设置窗口的背景图
        getWindow().getDecorView().setBackgroundResource(R.drawable.start_index);
        super.onCreate(savedInstanceState);

        // Overwrites the stored "expiresIn" value with an empty string each time this screen is
        // created.
        SPUtils.put(this,"expiresIn", "");
        //获取携带的信息
        if (getIntent().getData() != null) {
            String data = getIntent().getData().getQueryParameter("data");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_welecom);
        setStatuBarTran();
        ButterKnife.bind(this);
        // The presenter is handed this view and then added as a fragment under the tag
        // "LoginPresenter". Because commit() is asynchronous, the fragment attaches on a later
        // main-thread pass.
        mWelecomePresenter = WelecomePresenter.newInstance(this);
        mWelecomePresenter.setmContext(mContext);
        getSupportFragmentManager().beginTransaction().add(mWelecomePresenter,"LoginPresenter").commit();

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        time = new Timer();
        // The task runs on the Timer's own thread after 3 * 1000 = 3000 ms, unless onDestroy has
        // cancelled the timer first.
        time.schedule(new TimerTask()
        {
            @Override
            public void run() {
                // toMain ignores its text, so the message passed here is never shown.
                toMain("网络状态不好请检查网络");
                finish();
            }
        },3*1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling discards the still-scheduled task; any exception is only printed.
        try {
            if (time != null){
                time.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadView() {

    }

    @Override
    public String getUsername() {
        return null;
    }

    @Override
    public void hideLoadView() {

    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void loginFail(String msg) {
        // The generic failure text "请求失败" is replaced by a prompt to check the network, and any
        // other message is shown as given. The screen closes in both cases.
        if ("请求失败".equals(msg)){
            showTip("请查看网络连接",false);
        } else {
            showTip(msg,false);
        }
        finish();
    }

    @Override
    public void setUsernameError(String tip) {

    }

    @Override
    public void setPasswordError(String tip) {

    }

    @Override
    public void toCreatOrg(String tip) {
        // Opens character selection and closes this screen; the tip text is not used.
        startActivity(CharacterSelectActivity.initIntent(this));
        finish();
    }

    @Override
    public void toMain(String tip) {
        startActivity(MainActivity.initIntent(mContext));
        finish();
    }

    @Override
    public void toLogin(String tip) {
        // Only closes this screen and starts no other activity.
        finish();

    }

    @Override
    public void getUserInfoSuccess() {

    }

    @Override
    public void getUserInfoFail(String tip) {

    }

    /**
     * Keeps the last fade-in so that it can be cancelled before a new one starts on a view.
     */
    private AlphaAnimation mShowAnimation = null;

    /**
     * 设置动画达到显示效果，首先Alpha值为0.0f，of course 一开始并不显示；
     * 然后Alpha值为1.0f，即为显示
     */
    private void setShowAnimation(View view, int duration) {
        // A null view or a negative duration does nothing, while zero is accepted. setFillAfter
        // keeps the view at full opacity after the fade ends.
        if (view == null || duration < 0) {
            return;
        }
        if (mShowAnimation != null) {
            mShowAnimation.cancel();
        }
        mShowAnimation = new AlphaAnimation(0.0f, 1.0f);
        mShowAnimation.setDuration(duration);
        mShowAnimation.setFillAfter(true);
        view.startAnimation(mShowAnimation);
    }
}
