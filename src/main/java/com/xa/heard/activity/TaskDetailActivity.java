/*
 * Shows one task fetched by id and drives a single action button from the task's status. initView
 * adds TaskPresenter as a fragment, and initData asks it for the task using the "taskid" extra.
 * The presenter answers through the view callbacks: bindDeviceSuccess fills the screen,
 * deviceRenameSuccess reports a taken task and fetches again, and the failure callbacks show a
 * tip. Submitting opens TaskSubmitActivity and logging in opens LoginActivity, both under request
 * code 999. Any return with that code reloads the task, so the button shows the new status.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.Mission;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.devicesettingbean.DeviceCheckBean;
import com.xa.heard.presenter.TaskPresenter;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.view.DeviceRenameView;
import com.xa.heard.widget.dialog.TitleBarListener;

public class TaskDetailActivity extends AActivity implements TitleBarListener, DeviceRenameView {


    /**
     * The id is read back with getIntExtra and default 0 in initData, onActivityResult and
     * deviceRenameSuccess.
     */
    public static Intent initIntent(Context context,Integer taskId) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("taskid",taskId);
        return intent;
    }

    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_task_count)
    TextView mTvTaskCount;
    @BindView(R.id.tv_task_prise)
    TextView mTvTaskPrise;
    @BindView(R.id.tv_game_plat)
    TextView mTvGamePlat;
    @BindView(R.id.tv_game_section)
    TextView mTvGameSection;
    @BindView(R.id.tv_task_detial)
    TextView mTvTaskDetial;
@BindView(R.id.tv_submit_requiment)
    TextView mTvSubmitRequiment;
    @BindView(R.id.tv_game_down_load)
    TextView mTvGameDownLoad;
    @BindView(R.id.tv_btn_task)
    TextView mTvBtnTask;
    @BindView(R.id.iv_task_icon)
    ImageView mIvTaskIcon;
    @BindView(R.id.tv_task_name)
    TextView mTvTaskName;
    @BindView(R.id.tv_task_id)
    TextView mTvTaskId;
    @BindView(R.id.tv_mission_end)
    TextView mTvMissionEnd;

    private TaskPresenter taskPresenter;

    private Mission mission;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_task_detial);
        ButterKnife.bind(this);
        // The presenter must exist before initData calls getTaskInfo; it is attached under tag
        // "MsgNotifyPresenter" so it lives in the activity's fragment manager.
        taskPresenter = TaskPresenter.newInstance(this);
        taskPresenter.setmContext(this);
        getSupportFragmentManager().beginTransaction().add(taskPresenter, "MsgNotifyPresenter").commit();

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("详情");
        mTitleBar.setRightImage(R.color.color_clear);
        mTitleBar.setTitleBarListener(this, true, false, false);
        taskPresenter.getTaskInfo(getIntent().getIntExtra("taskid",0));

    }

    private void fillData(final Mission mission) {

        this.mission = mission;

        ImageLoadUtils.loadRoundIcon(this,mission.getImgurl(),mIvTaskIcon);

        mTvTaskName.setText(mission.getName());

        mTvTaskId.setText("任务编号："+mission.getId());

        // Shows taken over total, e.g. currentcount 3 and totalcount 10 give 3/10 after the label.
        mTvTaskCount.setText("已抢："+mission.getCurrentcount()+"/"+mission.getTotalcount());

        mTvTaskPrise.setText("￥"+mission.getValue()+"/份");

        mTvGamePlat.setText(mission.getPlatform());

        mTvGameSection.setText(mission.getSection());

        mTvTaskDetial.setText(mission.getDes());

        mTvSubmitRequiment.setText(mission.getSubmitdes());

        // setBtn compares expiredtime directly with System.currentTimeMillis, so it must be epoch
        // milliseconds.
        mTvMissionEnd.setText(TimeUtils.longToTime2(mission.getExpiredtime()));

        setBtn(mission);

        // Opens the mission URL with a VIEW intent, letting the system pick the app that handles
        // it.
        mTvGameDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(mission.getUrl());
                intent.setData(uri);
                startActivity(intent);
            }
        });

        mTvBtnTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // The click action follows the status codes also used by setBtn: 0 and 4 take the task
            // through the presenter, 1 and 3 open the submit screen, and 2 just keeps the button
            // disabled. A take result comes back through deviceRenameSuccess or deviceRenameFail.
            switch (mission.getStatus()){
                case 0:
                    //空闲
                    taskPresenter.takeMission(mission.getId());

                    break;

                case 1:
                    //进行中
                    submitMission(mission.getId());

                    break;

                case 2:
                    mTvBtnTask.setText("任务已提交");
                    mTvBtnTask.setEnabled(false);
                    break;


                case 3:
                    submitMission(mission.getId());

                    //审核失败
                    break;

                case 4:
                    taskPresenter.takeMission(mission.getId());

                    break;
            }

            }
        });
    }

    /**
     * Sets the button label and enabled state for each status, and an expired task reads as ended
     * for statuses 0 and 4. For example, status 0 with expiredtime one second ago is disabled,
     * while one a day ahead is enabled for taking. Status 4 is disabled either way, and an
     * unlisted status leaves the button as it was.
     */
    private void setBtn(Mission mission) {

        switch (mission.getStatus()){

            case 0:

                if(mission.getExpiredtime()<System.currentTimeMillis()){
                    mTvBtnTask.setText("任务已结束");
                    mTvBtnTask.setEnabled(false);
                }else {
                    mTvBtnTask.setText("领取任务");
                    mTvBtnTask.setEnabled(true);
                }
                //空闲
                break;

            case 1:
                //进行中
                mTvBtnTask.setText("提交任务");
                mTvBtnTask.setEnabled(true);

                break;

            case 2:
                mTvBtnTask.setText("任务已提交");
                mTvBtnTask.setEnabled(false);
                break;


            case 3:
                mTvBtnTask.setText("审核失败");
                mTvBtnTask.setEnabled(false);
                //审核失败
                break;

            case 4:
                if(mission.getExpiredtime()<System.currentTimeMillis()){
                    mTvBtnTask.setText("任务已结束");
                    mTvBtnTask.setEnabled(false);
                }else {
                    mTvBtnTask.setText("任务已完成");
                    mTvBtnTask.setEnabled(false);
                }
                break;
        }
    }

    /**
     * Request code 999 is shared with the login screen, and onActivityResult treats both returns
     * the same way.
     */
    private void submitMission(int taskid) {
        startActivityForResult(TaskSubmitActivity.initIntent(this,taskid),999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not checked, so even a cancelled submit or login reloads the
        // task.
        if(requestCode==999){

            taskPresenter.getTaskInfo(getIntent().getIntExtra("taskid",0));


        }

        }

    @Override
    public void userInforError() {
        showTip("请登录",false);
        // Uses the same request code as submitting, so returning from login reloads the task via
        // onActivityResult.
        startActivityForResult(LoginActivity.initIntent(mContext),999);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void deviceRenameFail(String tips) {
        showTip("任务领取失败"+tips,false);

    }

    @Override
    public void deviceRenameSuccess(String tips) {
        showTip("领取任务成功",false);
        // Fetches the task again so fillData redraws the button with the status after taking.
        taskPresenter.getTaskInfo(getIntent().getIntExtra("taskid",0));

    }

    @Override
    public void bindDeviceSuccess(Mission tip) {
        // The presenter's fetched Mission arrives here and is drawn by fillData.
        fillData(tip);
    }

    @Override
    public void bindDeviceFaile(String tip) {
        showTip(tip,false);
    }

    @Override
    public String getDeviceMac() {
        // This screen handles no device, so the device getters of DeviceRenameView return null.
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
