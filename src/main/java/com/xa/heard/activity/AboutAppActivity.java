/*
 * Shows an about screen from the activity_about_app layout, with a fixed version label, a title
 * bar whose left button closes the screen, and rows that open password change, service terms or an
 * update check. The new-version label is written only by the AboutView callbacks, which show
 * either the tip passed in or a latest-version note. The presenter is built in initView with this
 * activity as its view.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.manager.UpdateManager;
import com.xa.heard.presenter.UpdatePresenter;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SysIntentUtils;
import com.xa.heard.view.AboutView;
import com.xa.heard.widget.dialog.AlertDialog;
import com.xa.heard.widget.dialog.TitleBarListener;

public class AboutAppActivity extends AActivity implements AboutView ,TitleBarListener {
    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    @BindView(R.id.tv_new_version)
    TextView mTvNewVersion;
    @BindView(R.id.tv_website)
    TextView mTvWebsite;
    private UpdatePresenter mPresenter;
    private AlertDialog delDialog;

    public static Intent initIntent(Context context){
        Intent i = new Intent(context,AboutAppActivity.class);
        return  i;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_about_app);
        ButterKnife.bind(this);
        // The version shown is a fixed string; it is not read from the installed package.
        mTvCurrentVersion.setText("1.0.4");
        // The presenter gets this activity as its AboutView; checkUpdate below passes it the
        // stored user id.
        mPresenter = UpdatePresenter.newInstance(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("关于");
        mTitleBar.setTitleBarListener(this,true,false,false);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void checkFail(String tip) {
        // On failure the label shows a latest-version note in gray on a white background, whatever
        // tip is passed in.
        mTvNewVersion.setText("最新版");
        mTvNewVersion.setTextColor(getResources().getColor(R.color.gray_8f));
        mTvNewVersion.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void checkSuccess(String tip) {
        mTvNewVersion.setText(tip);
    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    private void checkUpdate() {
        // The cast needs a Long stored under userId; the 0L default is used when the key is
        // missing.
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        mPresenter.checkUpdate(userId);
    }

    /**
     * ll_website is bound to this handler but has no case, so a tap on it runs none of the
     * branches.
     */
    @OnClick({R.id.ll_check_update, R.id.ll_current_verison, R.id.ll_website, R.id.tv_terms})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_current_verison:
                startActivity(ChangePasswordActivity.initIntent(mContext));
                break;
            case R.id.ll_check_update:
                // This row hands the check to UpdateManager, not to the presenter's checkUpdate.
                new UpdateManager(mContext).checkUpdateInfo();
                break;
            case R.id.tv_terms:
                startActivity(ServiceTermActivity.initIntent(mContext));
                break;
        }
    }

    /**
     * Blanks the phone, id and password entries, then asks SPUtils to clear its stored values and
     * clears the WebView cache.
     */
    private void doLogout() {
        SPUtils.put(mContext, "userPhone", "");
        SPUtils.put(mContext, "userId", "");
        SPUtils.put(mContext, "userPW", "");
        SPUtils.clear(mContext);
        SysIntentUtils.clearWebViewCache(mContext);
    }
}
