/*
 * Sends feedback text through UpdatePresenter for the user passed in the "user" extra. initView
 * attaches the presenter as a fragment under the tag "UpdatePresenter". The presenter reports back
 * through checkFail, checkSuccess and the loading-view callbacks.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.User;
import com.xa.heard.presenter.UpdatePresenter;
import com.xa.heard.view.AboutView;
import com.xa.heard.widget.dialog.TitleBarListener;

public class CommentActivity extends AActivity implements AboutView,TitleBarListener{


    private UpdatePresenter mPresenter;
    @BindView(R.id.et_comment)
    EditText et_comment ;
    /**
     * onRightClick reads this user's username, so a submission needs the screen to be started
     * through the two-argument initIntent, which puts the "user" extra.
     */
    private User user;
    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, CommentActivity.class);
        return intent;
    }
    public static Intent initIntent(Context context,User user) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("user",user);
        return intent;
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_comment);

        ButterKnife.bind(this);

        mPresenter = UpdatePresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mPresenter, "UpdatePresenter").commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("意见反馈");
        mTitleBar.setTitleBarListener(this, true, false, true);
        mTitleBar.setRightText("提交");
        mTitleBar.setRightTextC(R.color.white);
        user= (User) getIntent().getSerializableExtra("user");
    }




    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        // TextUtils.isEmpty counts only null or zero-length text as empty. Text made only of
        // spaces passes this check and is submitted exactly as typed.
        if(TextUtils.isEmpty(et_comment.getText())){
            showTipDialog("请输入意见信息");
        }else {
            mPresenter.submitComment(et_comment.getText().toString(),user.getUsername());
        }
    }

    @Override
    public void checkFail(String tip) {
        hideLoadingDialog();
        showTipDialog(tip);
    }

    @Override
    public void checkSuccess(String tip) {
        // On success a tip is shown and the activity is finished straight after.
        showTipDialog("意见提交成功");
        finish();
    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

}
