/*
 * Lets the user search for organizations by keyword, ask to join one with a short message, or scan
 * a QR code to apply. The presenter is added as a fragment in initView. It is driven by the search
 * icon or the Enter key, and it pulls its inputs back through getKeyWrods and getApplyWrods.
 * Results come back through the view callbacks: showLoadView and hideLoadView switch the list
 * footer, and searchListSuccess replaces the rows. The etMsg field is shared between the apply
 * dialog and getApplyWrods, so the presenter sees the text of the most recently opened dialog.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.OrgSearchListAdapter;
import com.xa.heard.model.bean.OrgSearchBean;
import com.xa.heard.model.bean.ResTopicBean;
import com.xa.heard.presenter.SearchOrgPresenter;
import com.xa.heard.utils.PermissionUtil;
import com.xa.heard.utils.zxing.activity.CaptureActivity;
import com.xa.heard.view.SearchOrgView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.FooterRecyclerAdapter;
import com.xa.heard.widget.recycleview.LoadingFooter;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;
import com.xa.heard.widget.recycleview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

/**
 * 申请加入
 */

public class OrgListActivity extends AActivity implements SearchOrgView, TitleBarListener, RecycleItemMoreListener<OrgSearchBean>, View.OnKeyListener {
    /**
     * Filled by ButterKnife.bind in initView and null before it, so initData must run after
     * initView.
     */
    @BindView(R.id.et_serach)
    EditText mEtSearch;
    @BindView(R.id.rc_join_org)
    RecyclerView mRcJoinOrg;
    private LinearLayoutManager mLinearLayoutManager;
    private OrgSearchListAdapter mOrgListAdapter;
    private FooterRecyclerAdapter mFooterRecyclerAdapter;
    /**
     * Created once in initView and added as a fragment; every search and join request goes through
     * it.
     */
    private SearchOrgPresenter mSearchOrgPresenter;
    /**
     * Re-read from the intent extra on each search; it is null when the screen was opened with the
     * one-argument initIntent.
     */
    private String orgType;
    /**
     * Request code that onActivityResult matches to recognise a scanner result.
     */
    private static final int SCAN_CODE = 3122;
    /**
     * Message field of the most recent apply dialog; null until the first dialog opens, and
     * replaced by each new one.
     */
    private EditText etMsg;

    /**
     * Puts no org_type extra, so every search from this screen passes a null type to the
     * presenter.
     */
    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context,
                OrgListActivity.class);

        return intent;
    }
    public static Intent initIntent(Context context, String orgType) {
        Intent intent = new Intent(context,
                OrgListActivity.class);
        intent.putExtra("org_type",orgType);
        return intent;
    }
    /**
     * The layout must be set before ButterKnife.bind, because binding looks up the views inside
     * it.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_join);
        setStatuBarTran();
        ButterKnife.bind(this);
        mSearchOrgPresenter = SearchOrgPresenter.newInstance(this);
        // commit() schedules the add instead of running it at once, so the presenter fragment
        // attaches on a later main-thread pass.
        getSupportFragmentManager().beginTransaction().add(mSearchOrgPresenter, "SearchOrgPresenter").commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("申请加入");
        mTitleBar.setRightText(R.string.tv_scan_apply);
        // The listener routes the left title button to onLeftClick, which closes the screen, and
        // the right one to onRightClick, which opens the scanner.
        mTitleBar.setTitleBarListener(this, true, false, true);
        // Pressing Enter in the search box runs a search through onKey.
        mEtSearch.setOnKeyListener(this);

        // Starts with an empty list; searchListSuccess replaces it with each result.
        mOrgListAdapter = new OrgSearchListAdapter(mContext, new ArrayList<>());
        mOrgListAdapter.setmRecycleItemMoreListener(this);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRcJoinOrg.setLayoutManager(mLinearLayoutManager);
        mRcJoinOrg.addItemDecoration(new DiverDecoration(mContext,
                1));
        // The footer adapter wraps the list adapter to add the loading row, so change
        // notifications must go to the wrapper.
        mFooterRecyclerAdapter = new FooterRecyclerAdapter(mOrgListAdapter);
        mRcJoinOrg.setAdapter(mFooterRecyclerAdapter);
        RecyclerViewStateUtils.setFooterViewState(mRcJoinOrg, LoadingFooter.State.Normal);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    /**
     * Asks for camera permission first. If it is granted, the scanner opens for a result under
     * SCAN_CODE; if it is refused, a tip is shown. Any exception is printed and swallowed, so a
     * failed launch leaves the screen as it was.
     */
    @Override
    public void onRightClick(View v) {
        try {
            PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    Intent intent = new Intent(OrgListActivity.this, CaptureActivity.class);
                    intent.putExtra("from", "");
                    OrgListActivity.this.startActivityForResult(intent, SCAN_CODE);
                }

                @Override
                public void onRequestPermissionFailure() {
                    showTipDialog("请确认已打开摄像头权限！");
                }
            }, RxPermissions.getInstance(mContext), PermissionUtil.proRxErrorHandler(ResponseErroListener.EMPTY));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled scan does nothing. TextUtils.isEmpty is true for
     * both null and "", so a missing or blank scan text shows the error tip instead of opening
     * ApplyQRActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCAN_CODE:
                    String qrStr = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(qrStr)) {
                        startActivity(new Intent(this, ApplyQRActivity.class).putExtra("org_info", qrStr));
                    } else {
                        showTipDialog(R.string.tips_qcr_error);
                    }
                    break;
            }
        }

    }

    @OnClick(R.id.iv_search_org)
    public void onViewClicked() {
        // The type is read again on every click, matching the Enter-key path in onKey.
        orgType = getIntent().getStringExtra("org_type");
        mSearchOrgPresenter.searchOrg(orgType);
    }

    /**
     * Builds the apply dialog. The positive button, labelled cancel, only closes it; the negative
     * button, labelled send, asks the presenter to join the chosen organization.
     */
    @Override
    public void OnItemMoreClick(OrgSearchBean orgSearchBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.tv_fill_validate_msg);
        final View layout = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R
                .layout.dialog_apply_msg, null);
        // Overwrites the shared field so that getApplyWrods reads this dialog's text.
        etMsg = (EditText) layout.findViewById(R.id.et_apply_msg);
        builder.setView(layout);
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.setNegativeButton(R.string.tv_send, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The presenter fetches the message through getApplyWrods, so etMsg must still
                // point at this dialog's field when send is pressed.
                mSearchOrgPresenter.joinOrg(Long.valueOf(orgSearchBean.getId()));
            }
        });
        AlertDialog tempDialog = builder.create();

        // The keyboard request waits until the dialog is shown, when the text field is attached to
        // a window.
        tempDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etMsg, 1);
            }
        });
        tempDialog.show();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN triggers the search, so one press, which sends a down and an up event,
        // searches once.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            orgType = getIntent().getStringExtra("org_type");
            mSearchOrgPresenter.searchOrg(orgType);
        }
        // Returning false lets the EditText go on handling the key as usual.
        return false;
    }

    @Override
    public void joinSuccess(String tips) {
        // Ignores tips and shows a fixed message. A login screen is started only when
        // LoginActivity.isCreated is false, so no second one is stacked.
        showTip("加入成功请重新登陆",true);
        if(!LoginActivity.isCreated){
            startActivity(LoginActivity.initIntent(mContext));
        }
    }

    @Override
    public void joinFail(String tips) {
        showTip(tips,false);
    }

    @Override
    public void showJoinLoading() {
        showLoadingDialog();
    }

    @Override
    public void hidenJoinLoading() {
        hideLoadingDialog();
    }

    /**
     * The tag-list callbacks of the shared view interface take no action on this screen.
     */
    @Override
    public void getUserTagsListSuccess(List<ResTopicBean> resTopicBeanList) {

    }

    @Override
    public void getTagsListFaile(String tips) {

    }

    @Override
    public void getTagsListSuccess(List<ResTopicBean> resTopicBeanList) {

    }

    @Override
    public void getUserTagsListFaile(String tips) {

    }

    @Override
    public void upDateUserTagsListSuccess(List<ResTopicBean> resTopicBeanList) {

    }

    @Override
    public void upDateUserTagsListFaile(String tips) {

    }

    @Override
    public void showLoadView() {
        // Switches the footer row to its loading state while a search is in flight; hideLoadView
        // puts it back to Normal.
        RecyclerViewStateUtils.setFooterViewState(mRcJoinOrg, LoadingFooter.State.Loading);
    }

    @Override
    public void hideLoadView() {
        RecyclerViewStateUtils.setFooterViewState(mRcJoinOrg, LoadingFooter.State.Normal);
    }

    @Override
    public void searchListSuccess(List<OrgSearchBean> result) {
        // Replaces the whole list rather than appending. The wrapper is notified so that footer
        // positions are recomputed.
        mOrgListAdapter.setmOrgList(result);
        mFooterRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void searchListFail(String tips) {
        showTip(tips,false);
    }

    @Override
    public String getKeyWrods() {
        // Returned untrimmed; an empty box yields "".
        return mEtSearch.getText().toString();
    }

    @Override
    public String getApplyWrods() {
        // Prefers the dialog text and falls back to the search keyword: with a blank dialog and
        // the search box holding "abc", it returns "abc".
        if(etMsg!=null&&!TextUtils.isEmpty(etMsg.getText().toString())){
            return etMsg.getText().toString();
        }
        return mEtSearch.getText().toString();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showTip(errorMsg,false);
    }

    @Override
    public void applySuccess(String msg) {
        showTipDialog(msg);
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE));
        // Uses the decor view's token, which exists even when no view holds focus.
        manager.hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void applyFail(String error) {

    }



}
