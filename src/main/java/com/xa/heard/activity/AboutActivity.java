/*
 * Shows an about screen with a fixed version label, a label holding the current cache size, and
 * rows that open password change, service terms, an update check or a logout confirmation. Butter
 * Knife binds the views and the shared row click handler in initView. initData then sets the title
 * bar and a listener on the update row that clears the cache and shows its new size. The AboutView
 * callbacks can replace the cache-size text with update status, and logout wipes stored login data
 * before the screen finishes.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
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
import com.xa.heard.utils.UriUtil;
import com.xa.heard.view.AboutView;
import com.xa.heard.widget.dialog.AlertDialog;
import com.xa.heard.widget.dialog.TitleBarListener;

public class AboutActivity extends AActivity implements AboutView ,TitleBarListener {
    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    @BindView(R.id.tv_new_version)
    TextView mTvNewVersion;
    @BindView(R.id.tv_website)
    TextView mTvWebsite;
    private UpdatePresenter mPresenter;
    private AlertDialog delDialog;

    public static Intent initIntent(Context context){
        Intent i = new Intent(context,AboutActivity.class);
        return  i;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // The version shown is a fixed string; it is not read from the installed package.
        mTvCurrentVersion.setText("1.0.4");
        mPresenter = UpdatePresenter.newInstance(this);
        // Puts the cache size into mTvNewVersion, so that label shows storage use until an update
        // callback writes over it.
        refresh();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("关于");
        mTitleBar.setTitleBarListener(this,true,false,false);
        // Clearing comes before refresh so the label shows the size left after clearing, not the
        // size before it.
        ll_check_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UriUtil.clearCache(mContext);
                refresh();
            }
        });
    }

    private void refresh() {
        mTvNewVersion.setText(UriUtil.getCacheSize(mContext));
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
        // On failure the cache-size text is replaced by a latest-version note, drawn in gray on a
        // white background.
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
        // The cast needs a Long stored under userId; the 0L default covers the case where the key
        // is missing.
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        mPresenter.checkUpdate(userId);
    }

    @BindView(R.id.ll_check_update)
    LinearLayout ll_check_update;

    /**
     * One handler serves four views, told apart by id, and each id gets its own action in the
     * switch.
     */
    @OnClick({R.id.ll_check_update, R.id.ll_current_verison, R.id.ll_website, R.id.tv_terms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_current_verison:
                startActivity(ChangePasswordActivity.initIntent(mContext));
                break;
            case R.id.ll_website:
                // The dialog is kept in a field so its own button listeners can reach it and
                // dismiss it; each tap builds a new one.
                delDialog = new AlertDialog(this).builder().setTitle("提示").setMsg("确认退出").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored login data is wiped before the screen closes, and the dialog is
                        // dismissed last.
                        doLogout();
                        finish();
                        delDialog.dismiss();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delDialog.dismiss();
                    }
                });
                delDialog.show();
                break;
            case R.id.tv_terms:
                startActivity(ServiceTermActivity.initIntent(mContext));
                break;
            case R.id.ll_check_update:
                new UpdateManager(mContext).checkUpdateInfo();
        }
    }

    /**
     * Blanks the phone, id and password entries, then asks SPUtils to clear its stored values,
     * then drops the WebView cache.
     */
    private void doLogout() {
        SPUtils.put(mContext, "userPhone", "");
        SPUtils.put(mContext, "userId", "");
        SPUtils.put(mContext, "userPW", "");
        SPUtils.clear(mContext);
        SysIntentUtils.clearWebViewCache(mContext);
    }
}
