/*
 * Shows the detail of one notification message, passed in as a Serializable intent extra.
 * initIntent and initView must use the same "tnotifymsg" key. initView fills the name, time,
 * auditor and remark fields from that bean. The audit row stays visible only when the message
 * status is 5, and in that case its label is replaced.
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

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.tnotifymsg;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.widget.TitleBar;

public class Main2Activity extends AActivity {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.msg_name)
    TextView mMsgName;
    @BindView(R.id.audittime)
    TextView mAudittime;
    @BindView(R.id.auditer)
    TextView mAuditer;
    @BindView(R.id.remark)
    TextView mRemark;
    @BindView(R.id.tv_des_audit)
    TextView mTvDesAudit;
    @BindView(R.id.ll_audit)
    LinearLayout mLlAudit;

    public static Intent initIntent(Context context, tnotifymsg tnotifymsg) {
        Intent intent = new Intent(context, Main2Activity.class);
        intent.putExtra("tnotifymsg", tnotifymsg);
        return intent;
    }


    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_msg_detail);
        ButterKnife.bind(this);
        initDefaultTitleBar("消息详情");
        // This activity must be started through initIntent. The extra is dereferenced on the next
        // line without a null check, so a launch without it fails right away.
        tnotifymsg tnotifymsg = (com.xa.heard.model.bean.tnotifymsg) getIntent().getSerializableExtra("tnotifymsg");
        mMsgName.setText(tnotifymsg.getMsg());
        mAudittime.setText(TimeUtils.longToTime2(tnotifymsg.getAudittime()));
        // Status 5 keeps the audit row and relabels its description. Any other status sets the row
        // to GONE, so it takes no layout space at all. The auditor and remark texts below are set
        // in both cases.
        if (tnotifymsg.getStatue() == 5) {
            mTvDesAudit.setText("支付方式");
        } else {
            mLlAudit.setVisibility(View.GONE);
        }
        mAuditer.setText(tnotifymsg.getAuditer());
        mRemark.setText(tnotifymsg.getDes());
    }

    /**
     * Loading indicators are delegated to the dialog helpers of the base activity.
     */
    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }
}
