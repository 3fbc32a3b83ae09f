/*
 * Screen showing an organization's icon, name and address with a join action. The title bar's left
 * button closes the screen. Tapping join builds an alert dialog around an inflated message field
 * and asks for the soft keyboard once the dialog is on screen. The cancel label sits on the
 * dialog's positive button and the send label on its negative one.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.widget.dialog.TitleBarListener;

public class JoinOrgActivity extends AActivity implements TitleBarListener {

    @BindView(R.id.iv_org_icon)
    ImageView mIvOrgIcon;
    @BindView(R.id.tv_org_name)
    TextView mTvOrgName;
    @BindView(R.id.tv_org_address)
    TextView mTvOrgAddress;

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, JoinOrgActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_join_org);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_join_create);
        mTitleBar.setTitleBarListener(this, true, false, false);
        mTitleBar.setRightText(R.string.tv_ablum);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @OnClick(R.id.tv_join)
    public void onViewClicked() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.tv_fill_validate_msg);
        // Inflated with a null parent because the dialog supplies the container; the root's layout
        // params from the XML are therefore not applied.
        View layout = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_apply_msg, null);
        // Final so the show listener below can reach the field.
        final EditText etMsg = (EditText) layout.findViewById(R.id.et_apply_msg);
        builder.setView(layout);
        builder.setPositiveButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // cancel() dismisses the dialog and also fires any cancel listener.
                        dialogInterface.cancel();
                    }
                });
        builder.setNegativeButton(R.string.tv_send,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
        final AlertDialog tempDialog = builder.create();
        // The keyboard is requested in onShow because the field must be attached and visible
        // before showSoftInput can take effect; SHOW_IMPLICIT is only a hint the system may
        // ignore.
        tempDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etMsg, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        tempDialog.show();
    }
}
