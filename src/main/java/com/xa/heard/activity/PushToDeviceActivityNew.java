/*
 * Runs the screen that pushes one or more audio resources to devices and picks how they play: at
 * once, at a set date and time, or on repeat on chosen weekdays. initView binds the views and adds
 * a PushDeviceSelectPresenter fragment, and initData uses that presenter, so initView has to run
 * first. initData reads the launch extras, fills the presenter's task list and the labels, then
 * asks the presenter for devices. The presenter reports back through the PushDeviceView callbacks
 * and reads the current choices through the getters (play type, time, date, week, selected
 * devices). The isPush flag ties a push result to a press of the title bar's right button.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.PushDeviceSelectAdapterNew;
import com.xa.heard.adapter.PushResSelectAdapter;
import com.xa.heard.adapter.TaskDetailListAdapter;
import com.xa.heard.model.bean.DeviceListBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.mqttbean.GetTaskListRespBean;
import com.xa.heard.presenter.PushDeviceSelectPresenter;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.view.PushDeviceView;
import com.xa.heard.widget.DaySelectListener;
import com.xa.heard.widget.DaySelectView;
import com.xa.heard.widget.WeekSelectView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.wheelview.WheelTimeSelectView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for the title bar, the three play-mode radio
 * buttons, both wheel time pickers, the day and week selectors, and the task detail list.
 */
public class PushToDeviceActivityNew extends AActivity implements TitleBarListener, PushDeviceView,
        View.OnClickListener, WheelTimeSelectView.OnSelectListener, DaySelectListener, TaskDetailListAdapter.OnMoreDetialListener {
    /**
     * Request codes compared in onActivityResult. Only SELECT_TASKLIST_CODE and SELECT_DEVICE_CODE
     * have branches there.
     */
    private static final int SELECT_TASKLIST_CODE = 3120;
    private static final int SELECT_DATEREPEAT_CODE = 3121;
    private static final int SELECT_DEVICE_CODE = 3122;

    @BindView(R.id.iv_device_drop_indcator)
    ImageView mIvDeviceDropIndcator;
    @BindView(R.id.iv_res_drop_indcator)
    ImageView mIvResDropIndcator;
    @BindView(R.id.ll_select_superdevices)
    LinearLayout mLlSelectSuperdevices;
    @BindView(R.id.rc_device_list)
    RecyclerView mRcDeviceList;
    @BindView(R.id.rg_paly_delay)
    RadioGroup mRgPalyDelay;
    @BindView(R.id.rb_play_immediate)
    RadioButton mRbPlayImmediate;
    @BindView(R.id.rb_play_withdate)
    RadioButton mRbPlayWithdate;
    @BindView(R.id.rb_play_repeat)
    RadioButton mRbPlayRepeat;
    @BindView(R.id.tv_date_result)
    TextView mTvDateResult;
    @BindView(R.id.tv_repeat_result)
    TextView mTvRepeatResult;
    @BindView(R.id.dsv_date)
    DaySelectView mDsvDate;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.ll_select_superdevice)
    LinearLayout mLlSelectSuperdevice;
    @BindView(R.id.wtsv_date_time)
    WheelTimeSelectView mWtsvDateTime;
    @BindView(R.id.ll_repeat)
    LinearLayout mLlRepeat;
    @BindView(R.id.rl_moment)
    RelativeLayout mRlMoment;
    @BindView(R.id.ll_model_container)
    LinearLayout mllModelContainer;
    @BindView(R.id.wsv_week)
    WeekSelectView mWsvWeek;
    @BindView(R.id.wtsv_time)
    WheelTimeSelectView mWtsvTime;
    @BindView(R.id.iv_dropdown_ind)
    ImageView mIvDropdownInd;
    @BindView(R.id.view_immediate)
    View mViewImmediate;
    @BindView(R.id.view_withdate)
    View mViewWithDate;
    @BindView(R.id.view_repeat)
    View mViewRepeat;
    @BindView(R.id.iv_immdeat_select)
    ImageView mIvImmdeatSelect;
    @BindView(R.id.iv_date_select)
    ImageView mIvDateSelect;
    @BindView(R.id.iv_repeat_select)
    ImageView mIvRepeatSelect;
    @BindView(R.id.img_to_more)
    ImageView mImgToMore;
    @BindView(R.id.img_to_more1)
    ImageView mImgToMore1;
    @BindView(R.id.tv_selected_model)
    TextView mTvSelectModel;
    @BindView(R.id.tv_push_name)
    TextView mTvPushName;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.rc_task_detail_list)
    RecyclerView mRcTaskDetailList;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.sv_content)
    ScrollView mSvContent;
    @BindView(R.id.timePicker)
    TimePicker mTimePicker;

    /**
     * Fragment-based presenter that holds the task list and device list this screen edits. It is
     * created and added in initView.
     */
    private PushDeviceSelectPresenter mPushDeviceSelectPresenter;
    /**
     * Stays null until setSelectRcVisiable gets a non-null device list, so onViewClicked and
     * getSelectDevice check it before use.
     */
    private PushDeviceSelectAdapterNew mPushDeviceSelectAdapter;
    /**
     * Built only for the "date" and "resList" launch paths in initData. On other paths it stays
     * null and the resource folder toggle does nothing.
     */
    private PushResSelectAdapter mPushResSelectAdapter;

    /**
     * Set when the push button is pressed and cleared by the success or fail callback. While it is
     * false, both callbacks return without showing a tip.
     */
    boolean isPush;

    /**
     * Has no extras, so initData takes none of its content branches and only loads devices.
     */
    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, PushToDeviceActivityNew.class);
        return intent;
    }

    /**
     * The list goes under the key "date", next to a count and a total duration. initData shows
     * resDuration as the total time instead of adding up the items.
     */
    public static Intent initIntent(Context context, List<ResBean.ItemsBean> resItemBeanList, int resCount, int resDuration) {
        Intent intent = new Intent(context, PushToDeviceActivityNew.class);
        intent.putExtra("date", (Serializable) resItemBeanList);
        intent.putExtra("resCount", resCount);
        intent.putExtra("resDuration", resDuration);
        return intent;
    }

    /**
     * A single resource. initData shows its name and duration and adds it to the presenter's task
     * list.
     */
    public static Intent initIntent(Context context, ResBean.ItemsBean res) {
        Intent intent = new Intent(context, PushToDeviceActivityNew.class);
        intent.putExtra("res", res);
        return intent;
    }

    /**
     * The list goes under "resList". initData works out the total time by adding up each item's
     * duration.
     */
    public static Intent initIntent(Context context, List<ResBean.ItemsBean> res) {
        Intent intent = new Intent(context, PushToDeviceActivityNew.class);
        intent.putExtra("resList", (Serializable) res);
        return intent;
    }

    /**
     * Only an id is passed, so initData asks the presenter for the details, and getResSuccess
     * fills the screen when they arrive.
     */
    public static Intent initIntent(Context context, String resId) {
        Intent intent = new Intent(context, PushToDeviceActivityNew.class);
        intent.putExtra("resId", resId);
        return intent;
    }

    /**
     * Opens the screen for an existing task. initTask restores its resources, play mode and time.
     */
    public static Intent initIntent(Context context, GetTaskListRespBean.TaskListBean task) {
        Intent intent = new Intent(context, PushToDeviceActivityNew.class);
        intent.putExtra("task", task);
        return intent;
    }


    /**
     * Sets up the layout and the presenter. setTypeShow needs the views bound, so it must come
     * after ButterKnife.bind.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_push_todevice_new);
        ButterKnife.bind(this);
        setTypeShow(0);
        mPushDeviceSelectPresenter = PushDeviceSelectPresenter.newInstance(this);
        // The presenter is attached with an ordinary, non-immediate commit, and its context is
        // passed directly on the next line.
        getSupportFragmentManager().beginTransaction().add(mPushDeviceSelectPresenter, "PushDeviceSelectPresenter").commit();
        mPushDeviceSelectPresenter.setmContext(this);
        mRbPlayImmediate.setOnClickListener(this);
        mRbPlayWithdate.setOnClickListener(this);
        mRbPlayRepeat.setOnClickListener(this);
        mDsvDate.setmDaySelectListener(this);
        mWsvWeek.setmDaySelectListener(this);
        // These colours and visibilities match what setTypeShow(0) has already set above.
        mRbPlayImmediate.setTextColor(getResources().getColor(R.color.colorPrimary2));
        mRbPlayWithdate.setTextColor(getResources().getColor(R.color.tv_stress_common));
        mRbPlayRepeat.setTextColor(getResources().getColor(R.color.tv_stress_common));
        mLlDate.setVisibility(View.GONE);
        mLlRepeat.setVisibility(View.GONE);
    }

    /**
     * Sets up the title bar and both time wheels, loads content from the first launch extra found,
     * then always requests the device list.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("推送到超级音箱");
        mTitleBar.setBackgroundC(R.color.white);
        mTitleBar.setTitleBarListener(this, true, false, true);
        mTitleBar.setRightText(R.string.tv_right_push);
        initWtsvTime();
        initDateTime();
        // Extras are checked in a fixed order: resId, res, date, resList, task. Only the first one
        // present is used, so an intent holding both "res" and "resList" shows just the single
        // resource.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("resId"))) {
            mPushDeviceSelectPresenter.getResDetail();
        } else if (getIntent().getSerializableExtra("res") != null) {
            ResBean.ItemsBean audioBean = (ResBean.ItemsBean) getIntent().getSerializableExtra("res");
            mTvPushName.setText(audioBean.getName());
            mTvTotalTime.setText(TimeUtils.secToTime(audioBean.getDuration()));
            // The resource is added to the presenter's list so that a later pushTask includes it.
            mPushDeviceSelectPresenter.getmListTask().add(audioBean);
        } else if (getIntent().getSerializableExtra("date") != null) {
            List<ResBean.ItemsBean> resItemBeanList = (List<ResBean.ItemsBean>) getIntent().getSerializableExtra("date");
            mPushDeviceSelectPresenter.getmListTask().addAll(resItemBeanList);
            mTvPushName.setText("共" + resItemBeanList.size() + "首音频");
            // The caller supplies the duration, and it defaults to 0 seconds when missing.
            mTvTotalTime.setText(TimeUtils.secToTime(getIntent().getIntExtra("resDuration", 0)));

            mRcTaskDetailList.setLayoutManager(new LinearLayoutManager(mContext));
            mRcTaskDetailList.addItemDecoration(new DiverDecoration(this, 1));

            mPushResSelectAdapter = new PushResSelectAdapter(mContext, resItemBeanList);
            mRcTaskDetailList.setAdapter(mPushResSelectAdapter);
            // The list starts collapsed. The ll_res_folder click switches between showAll(true)
            // and showAll(false).
            mPushResSelectAdapter.showAll(false);
        } else if (getIntent().getSerializableExtra("resList") != null) {
            List<ResBean.ItemsBean> audioBeanList = (List<ResBean.ItemsBean>) getIntent().getSerializableExtra("resList");
            mPushDeviceSelectPresenter.getmListTask().addAll(audioBeanList);
            mTvPushName.setText("共" + audioBeanList.size() + "首音频");
            // Durations are added up in seconds. For example, items of 180 and 240 give 420, which
            // secToTime then formats for the label.
            int times = 0;
            for (int i = 0; i < audioBeanList.size(); i++) {
                times = times + audioBeanList.get(i).getDuration();
            }
            mTvTotalTime.setText(TimeUtils.secToTime(times));

            mRcTaskDetailList.setLayoutManager(new LinearLayoutManager(mContext));
            mRcTaskDetailList.addItemDecoration(new DiverDecoration(this, 1));

            mPushResSelectAdapter = new PushResSelectAdapter(mContext, audioBeanList);
            mRcTaskDetailList.setAdapter(mPushResSelectAdapter);
            mPushResSelectAdapter.showAll(false);
        } else if (getIntent().getSerializableExtra("task") != null) {
            initTask((GetTaskListRespBean.TaskListBean) getIntent().getSerializableExtra("task"));
        }
        // This runs on every launch path, so the device selector is filled whatever content was
        // passed in.
        mPushDeviceSelectPresenter.getDeviceList();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        // The ticked devices, or else the presenter's own list, go to the presenter before
        // pushTask, so the push uses what is ticked at the moment of the click.
        mPushDeviceSelectPresenter.setmListDevices(getSelectDevice());
        mPushDeviceSelectPresenter.pushTask();
        isPush = true;
    }

    /**
     * Handles the folder, drop-down and mode-icon taps. The selected state of each indicator view
     * serves as that section's open or closed flag.
     */
    @OnClick({R.id.ll_push_items, R.id.ll_select_superdevices, R.id.ll_select_superdevice, R.id.ll_res_folder, R.id.ll_push_model_drop, R.id.ll_device_folder, R.id.iv_immdeat_select, R.id.iv_date_select, R.id.iv_repeat_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_device_folder:
                // There is no device adapter until the device list has loaded, so the toggle is
                // skipped.
                if (mPushDeviceSelectAdapter == null) {
                    break;
                }
                // Flipping the indicator first and then reading it decides the new state. Selected
                // means expanded.
                mIvDeviceDropIndcator.setSelected(!mIvDeviceDropIndcator.isSelected());
                if (mIvDeviceDropIndcator.isSelected()) {
                    mPushDeviceSelectAdapter.showAll(true);
                } else {
                    mPushDeviceSelectAdapter.showAll(false);
                }
                break;
            case R.id.ll_res_folder:
                if (mPushResSelectAdapter == null) {
                    break;
                }
                mIvResDropIndcator.setSelected(!mIvResDropIndcator.isSelected());
                if (mIvResDropIndcator.isSelected()) {
                    mPushResSelectAdapter.showAll(true);
                } else {
                    mPushResSelectAdapter.showAll(false);
                }
                break;
            // The mode icons go through the same setTypeShow as the radio buttons, so the two stay
            // in step.
            case R.id.iv_immdeat_select:
                setTypeShow(0);
                break;
            case R.id.iv_date_select:
                setTypeShow(1);
                break;
            case R.id.iv_repeat_select:
                setTypeShow(2);
                break;
            case R.id.ll_push_model_drop:
                mIvDropdownInd.setSelected(!mIvDropdownInd.isSelected());
                if (mIvDropdownInd.isSelected()) {
                    mllModelContainer.setVisibility(View.VISIBLE);
                } else {
                    mllModelContainer.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_select_superdevice:
                // Here the arrow's selected state means collapsed. A tap while it is selected
                // shows the list and clears the flag, and the other case hides the list.
                if (mImgToMore1.isSelected()) {
                    mRcDeviceList.setVisibility(View.VISIBLE);
                    mImgToMore1.setImageResource(R.drawable.icon_to_bot);
                    mImgToMore1.setSelected(false);
                } else {
                    mRcDeviceList.setVisibility(View.GONE);
                    mImgToMore1.setImageResource(R.drawable.application_icon6_arrow);
                    mImgToMore1.setSelected(true);
                }
                break;
            case R.id.ll_push_items:
                if (mImgToMore.isSelected()) {
                    mRcTaskDetailList.setVisibility(View.VISIBLE);
                    mImgToMore.setImageResource(R.drawable.icon_to_bot);
                    mImgToMore.setSelected(false);
                } else {
                    mRcTaskDetailList.setVisibility(View.GONE);
                    mImgToMore.setImageResource(R.drawable.application_icon6_arrow);
                    mImgToMore.setSelected(true);
                }
                break;
        }
    }

    /**
     * Rebuilds the screen from an existing task: it converts the task's resource list, adds the
     * durations into the total, switches to the task's play mode and restores its time.
     */
    public void initTask(GetTaskListRespBean.TaskListBean task) {
        List<ResBean.ItemsBean> audioBeanList = GetTaskListRespBean.TaskListBean.converTaskRes(task.getRes_list());
        mPushDeviceSelectPresenter.getmListTask().addAll(audioBeanList);
        mTvPushName.setText("共" + audioBeanList.size() + "首音频");
        int times = 0;
        for (int i = 0; i < audioBeanList.size(); i++) {
            times = times + audioBeanList.get(i).getDuration();
        }
        mTvTotalTime.setText(TimeUtils.secToTime(times));
        // Clearing the right title text removes the push button label when viewing a saved task.
        mTitleBar.setRightText("");
        setTypeShow(task.getType());
        // The stored play time is in UTC. After conversion, the hours and minutes are read from
        // the local-time Date.
        Date temp = TimeUtils.utc2LocalDate(task.getPlay_time());
        switch (task.getType()) {
            case 1:
                // For date mode, both the time wheel and the day selector are restored. Type 0
                // restores nothing, because immediate play has no time.
                mWtsvDateTime.setTime(temp.getHours(), temp.getMinutes());
                mDsvDate.setDate(temp.getTime());
                break;
            case 2:
                mWtsvTime.setTime(temp.getHours(), temp.getMinutes());
                // Weekdays are stored comma-separated. For example, "1,3,5" becomes {"1","3","5"}
                // for setWeek.
                mWsvWeek.setWeek(task.getPlay_week().split("[,]"));
                break;
        }
    }

    /**
     * Results are handled only when resultCode is RESULT_OK. Cancelled pickers leave the
     * presenter's lists unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_TASKLIST_CODE:
                    // The returned list replaces the whole task list rather than being appended.
                    mPushDeviceSelectPresenter.setmListTask((List<ResBean.ItemsBean>) data.getSerializableExtra("tasklist"));
                    if (!TextUtils.isEmpty(data.getStringExtra("taskname"))) {
                        mTvPushName.setText(data.getStringExtra("taskname"));
                    } else {
                        // With no task name returned, the label shows the item count, for example
                        // 3 followed by the suffix text.
                        mTvPushName.setText(mPushDeviceSelectPresenter.getmListTask().size() + "首资源");
                    }
                    mTvTotalTime.setText(TimeUtils.secToTime(mPushDeviceSelectPresenter.getTaskDuration()));
                    break;
                case SELECT_DEVICE_CODE:
                    // The returned devices replace the presenter's device list. getSelectDevice
                    // falls back to this list when nothing is ticked in the adapter.
                    mPushDeviceSelectPresenter.setmListDevices((List<DevicesBean>) data.getSerializableExtra("deviceList"));
                    if (mPushDeviceSelectPresenter.getmListDevices() != null) {
                        if (mPushDeviceSelectPresenter.getmListDevices().size() > 0) {
                            if (mPushDeviceSelectPresenter.getmListDevices().size() > 1) {
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Radio button taps are sent to setTypeShow, which also updates the icons, colours and panels.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_play_immediate:
                setTypeShow(0);
                break;
            case R.id.rb_play_repeat:
                setTypeShow(2);
                break;
            case R.id.rb_play_withdate:
                setTypeShow(1);
                break;
        }
    }

    /**
     * Keeps every mode widget consistent: 0 is immediate, 1 is date and 2 is repeat. getPlayType
     * reads the radio buttons' checked state, so this method sets which mode a push uses. Any
     * other value leaves everything unchanged.
     */
    private void setTypeShow(int type) {
        switch (type) {
            case 0:
                mRbPlayImmediate.setChecked(true);
                mRbPlayWithdate.setChecked(false);
                mRbPlayRepeat.setChecked(false);
                mIvImmdeatSelect.setSelected(true);
                mIvDateSelect.setSelected(false);
                mIvRepeatSelect.setSelected(false);
                mTvSelectModel.setText("立即播放");

                mRbPlayImmediate.setTextColor(getResources().getColor(R.color.colorPrimary2));
                mRbPlayWithdate.setTextColor(getResources().getColor(R.color.tv_stress_common));
                mRbPlayRepeat.setTextColor(getResources().getColor(R.color.tv_stress_common));

                mViewImmediate.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
                mViewWithDate.setBackgroundColor(Color.WHITE);
                mViewRepeat.setBackgroundColor(Color.WHITE);

                // Only the panel for the chosen mode is visible: mRlMoment for immediate, mLlDate
                // for date and mLlRepeat for repeat.
                mRlMoment.setVisibility(View.VISIBLE);
                mLlDate.setVisibility(View.GONE);
                mLlRepeat.setVisibility(View.GONE);
                break;
            case 1:
                mRbPlayImmediate.setChecked(false);
                mRbPlayWithdate.setChecked(true);
                mRbPlayRepeat.setChecked(false);
                mIvImmdeatSelect.setSelected(false);
                mIvDateSelect.setSelected(true);
                mIvRepeatSelect.setSelected(false);
                mTvSelectModel.setText("定时播放");
                mRbPlayImmediate.setTextColor(getResources().getColor(R.color.tv_stress_common));
                mRbPlayWithdate.setTextColor(getResources().getColor(R.color.colorPrimary2));
                mRbPlayRepeat.setTextColor(getResources().getColor(R.color.tv_stress_common));
                mViewImmediate.setBackgroundColor(Color.WHITE);
                mViewWithDate.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
                mViewRepeat.setBackgroundColor(Color.WHITE);
                mRlMoment.setVisibility(View.GONE);
                mLlDate.setVisibility(View.VISIBLE);
                mLlRepeat.setVisibility(View.GONE);
                break;
            case 2:
                mRbPlayImmediate.setChecked(false);
                mRbPlayWithdate.setChecked(false);
                mRbPlayRepeat.setChecked(true);
                mIvImmdeatSelect.setSelected(false);
                mIvDateSelect.setSelected(false);
                mIvRepeatSelect.setSelected(true);
                mTvSelectModel.setText("重复播放");

                mRbPlayImmediate.setTextColor(getResources().getColor(R.color.tv_stress_common));
                mRbPlayWithdate.setTextColor(getResources().getColor(R.color.tv_stress_common));
                mRbPlayRepeat.setTextColor(getResources().getColor(R.color.colorPrimary2));

                mViewImmediate.setBackgroundColor(Color.WHITE);
                mViewWithDate.setBackgroundColor(Color.WHITE);
                mViewRepeat.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));

                mRlMoment.setVisibility(View.GONE);
                mLlDate.setVisibility(View.GONE);
                mLlRepeat.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showLoadView() {

    }

    /**
     * Acts only when the push was started from this screen. In immediate mode it opens
     * DeviceManagerActivity and closes this screen. In date and repeat modes it shows only the
     * tip.
     */
    @Override
    public void pushDeviceSuccess() {
        if (isPush) {
            showTip("推送成功", false);
            if (getPlayType() == 0) {
                startActivity(DeviceManagerActivity.initIntent(mContext));
                finish();
            } else if (getPlayType() == 1) {

            } else if (getPlayType() == 2) {

            }
            // Clearing the flag makes any later callback for the same push do nothing.
            isPush = false;
        }
    }

    /**
     * Shows the presenter's message and logs the failure, but only for a push started here.
     */
    @Override
    public void pushDeviceFail(String msg) {
        if (isPush) {
            showTip(msg, false);
            Log.e("pushDeviceFail", "pushDeviceFail: 推送失败");
            isPush = false;
        }
    }

    @Override
    public void uploadVoiceSuccess(String msg) {

    }

    @Override
    public void uploadVoiceFail(String msg) {

    }

    @Override
    public void hideLoadView() {

    }

    /**
     * Returns null when the screen was not opened with a resource id.
     */
    @Override
    public String getResId() {
        return getIntent().getStringExtra("resId");
    }

    /**
     * Does what the single-resource branch of initData does, once the presenter has fetched the
     * resource.
     */
    @Override
    public void getResSuccess(ResBean.ItemsBean audioBean) {
        mTvPushName.setText(audioBean.getName());
        mTvTotalTime.setText(TimeUtils.secToTime(audioBean.getDuration()));
        mPushDeviceSelectPresenter.getmListTask().add(audioBean);
    }

    @Override
    public void getResFail(String msg) {
        showTip(msg, false);
    }

    @Override
    public void getDeviceFail(String msg) {

    }

    @Override
    public void getDeviceSuccess(DeviceListBean deviceListBean) {

    }

    /**
     * Returns the devices ticked in the adapter when at least one is ticked. Otherwise it returns
     * the presenter's own list, for example one set from a device picker result.
     */
    @Override
    public List<DevicesBean> getSelectDevice() {
        return mPushDeviceSelectAdapter != null && mPushDeviceSelectAdapter.getSelectItems().size() > 0 ? mPushDeviceSelectAdapter.getSelectItems() : mPushDeviceSelectPresenter.getmListDevices();
    }

    /**
     * Builds the list from the launch extras. resId gives the presenter's list, res gives a
     * one-item list, and resList gives the list from the intent. The "date" and "task" extras, and
     * no extras, give a new empty list.
     */
    @Override
    public List<ResBean.ItemsBean> getTaskList() {
        List<ResBean.ItemsBean> temp = new ArrayList<>();
        List<ResBean.ItemsBean> list;
        if (!TextUtils.isEmpty(getIntent().getStringExtra("resId"))) {
            list = mPushDeviceSelectPresenter.getmListTask();
        } else if (getIntent().getSerializableExtra("res") != null) {
            ResBean.ItemsBean audioBean = (ResBean.ItemsBean) getIntent().getSerializableExtra("res");
            temp.add(audioBean);
            list = temp;
        } else if (getIntent().getSerializableExtra("resList") != null) {
            temp = (List<ResBean.ItemsBean>) getIntent().getSerializableExtra("resList");
            list = temp;
        } else {
            list = temp;
        }
        return list;
    }

    /**
     * A null list leaves the device section as it was. Otherwise a new adapter is built, both
     * device rows become visible, and the list starts collapsed.
     */
    @Override
    public void setSelectRcVisiable(List<DevicesBean> devicesList) {
        if (devicesList != null) {
            mPushDeviceSelectAdapter = new PushDeviceSelectAdapterNew(mContext, devicesList);
            mRcDeviceList.setAdapter(mPushDeviceSelectAdapter);
            mRcDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
            mRcDeviceList.addItemDecoration(new DiverDecoration(this, 1));
            mLlSelectSuperdevice.setVisibility(View.VISIBLE);
            mLlSelectSuperdevices.setVisibility(View.VISIBLE);
            mPushDeviceSelectAdapter.showAll(false);
        }
    }


    /**
     * Fills the repeat-mode wheel with hours "0" to "23" and minutes "0" to "59", starting at the
     * current time. Since each list starts at 0, a wheel position equals its hour or minute value.
     */
    private void initWtsvTime() {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> list2 = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(i + "");
        }
        for (int j = 0; j < 60; j++) {
            list2.add(j + "");
        }
        mWtsvTime.setFirstAndData(Integer.parseInt(TimeUtils.getCurrectHourTime()), Integer.parseInt(TimeUtils.getCurrectMinTime()), list, list2);
        mWtsvTime.setOnSelectListener(this);
    }

    /**
     * Sets up the date-mode wheel with the same 24-hour and 60-minute lists and the same starting
     * time.
     */
    private void initDateTime() {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> list2 = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(i + "");
        }
        for (int j = 0; j < 60; j++) {
            list2.add(j + "");
        }
        mWtsvDateTime.setFirstAndData(Integer.parseInt(TimeUtils.getCurrectHourTime()), Integer.parseInt(TimeUtils.getCurrectMinTime()), list, list2);
        mWtsvDateTime.setOnSelectListener(this);
    }

    /**
     * Because the wheel lists start at 0, the positions are used as hour and minute directly. For
     * example, positions 9 and 5 produce "<day text> 9:5", with no zero padding in this summary.
     */
    @Override
    public void onEnter(int resId, int position1, int position2) {
        switch (resId) {
            case R.id.wtsv_date_time:
                mTvDateResult.setText(mDsvDate.getDayText() + " " + position1 + ":" + position2);
                break;
            case R.id.wtsv_time:
                mTvRepeatResult.setText(mWsvWeek.getWeekText() + " " + position1 + ":" + position2);
                break;
        }
    }

    /**
     * When the day or week changes, the summary is rebuilt from the text of the new selection plus
     * the current value of the matching time wheel.
     */
    @Override
    public void onDaySelect(int resId) {
        switch (resId) {
            case R.id.dsv_date:
                mTvDateResult.setText(mDsvDate.getDayText() + " " + mWtsvDateTime.getDate()[0] + ":" + mWtsvDateTime.getDate()[1]);
                break;
            case R.id.wsv_week:
                mTvRepeatResult.setText(mWsvWeek.getWeekText() + " " + mWtsvTime.getDate()[0] + ":" + mWtsvTime.getDate()[1]);
                break;
        }
    }

    /**
     * Repeat wins over date, and 0 (immediate) is returned when neither is checked.
     */
    @Override
    public int getPlayType() {
        return mRbPlayRepeat.isChecked() ? 2 : mRbPlayWithdate.isChecked() ? 1 : 0;
    }

    /**
     * Formats the chosen time as HH:mm:00 from the wheel for the current mode. Immediate mode
     * keeps 0 and 0 and so returns "00:00:00". For example, hour 7 and minute 30 give "07:30:00".
     */
    @Override
    public String getPlayTime() {
        int hour = 0;
        int min = 0;
        if (getPlayType() == 2) {
            hour = mWtsvTime.getDate()[0];
            min = mWtsvTime.getDate()[1];
        } else if (getPlayType() == 1) {
            hour = mWtsvDateTime.getDate()[0];
            min = mWtsvDateTime.getDate()[1];
        }
        String hourStr;
        if (hour >= 0 && hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = hour + "";
        }
        String minStr;
        if (min >= 0 && min < 10) {
            minStr = "0" + min;
        } else {
            minStr = min + "";
        }

        return hourStr + ":" + minStr + ":00";
    }

    /**
     * Returns whatever the name label currently shows. That can be a resource name, a count text,
     * or a name returned by the task picker.
     */
    @Override
    public String getTaskName() {
        return mTvPushName.getText().toString();
    }

    /**
     * Delegates to the day selector's own representation of the chosen date.
     */
    @Override
    public String getPlayDate() {
        return mDsvDate.getDaySelect();
    }

    /**
     * Delegates to the week selector for the chosen weekdays, the value initTask splits on commas
     * when restoring.
     */
    @Override
    public String getPlayWeek() {
        return mWsvWeek.getWeekSelect();
    }

    @Override
    public void onMore(int position) {

    }

    @Override
    public void onDetial(int position) {

    }
}
