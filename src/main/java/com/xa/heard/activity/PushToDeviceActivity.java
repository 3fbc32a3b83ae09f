/*
 * Builds a screen that sends one or more audio resources to chosen devices, either now, at a set
 * date and time, or on repeating weekdays at a set time. A launcher picks one of the initIntent
 * overloads, and each puts a different extra on the intent. initData reads whichever extra is
 * present, fills the presenter's task list and summary labels, then asks the presenter for the
 * device list, which comes back through setSelectRcVisiable. The three radio buttons set the play
 * type as 0, 1 or 2 through setTypeShow. The title bar's right button starts pushTask, and the
 * getter methods supply the user's choices as values and strings.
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
import com.xa.heard.adapter.PushDeviceSelectAdapter;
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
 * Serves as both the view for PushDeviceSelectPresenter and the listener for the title bar, radio
 * buttons, time wheels, day and week selectors and the task list rows, so most work happens in
 * callbacks. The play type is never stored in a field; it is read back from which radio button is
 * checked.
 */
public class PushToDeviceActivity extends AActivity implements TitleBarListener, PushDeviceView, View.OnClickListener, WheelTimeSelectView.OnSelectListener, DaySelectListener, TaskDetailListAdapter.OnMoreDetialListener {
    /**
     * Request codes for onActivityResult, whose switch handles SELECT_TASKLIST_CODE and
     * SELECT_DEVICE_CODE.
     */
    private static final int SELECT_TASKLIST_CODE = 3120;
    private static final int SELECT_DATEREPEAT_CODE = 3121;
    private static final int SELECT_DEVICE_CODE = 3122;
    /**
     * Set when the title bar sends a push, before it goes; the success and fail callbacks act only
     * while it is true, then clear it. Results arriving at any other time are ignored.
     */
    boolean isPush;
    @BindView(R.id.img_to_more)
    ImageView mImgToMore;
    @BindView(R.id.img_to_more1)
    ImageView mImgToMore1;
    @BindView(R.id.sv_content)
    ScrollView mSvContent;
    @BindView(R.id.ll_select_superdevice)
    LinearLayout mLlSelectSuperdevice;
    @BindView(R.id.rc_device_list)
    RecyclerView mRcDeviceList;
    @BindView(R.id.ll_select_superdevices)
    LinearLayout mLlSelectSuperdevices;
    @BindView(R.id.rg_paly_delay)
    RadioGroup mRgPalyDelay;
    @BindView(R.id.timePicker)
    TimePicker mTimePicker;
    @BindView(R.id.view_immediate)
    View mViewImmediate;
    @BindView(R.id.rb_play_immediate)
    RadioButton mRbPlayImmediate;
    @BindView(R.id.view_withdate)
    View mViewWithDate;
    @BindView(R.id.rb_play_withdate)
    RadioButton mRbPlayWithdate;
    @BindView(R.id.view_repeat)
    View mViewRepeat;
    @BindView(R.id.rb_play_repeat)
    RadioButton mRbPlayRepeat;
    @BindView(R.id.wtsv_date_time)
    WheelTimeSelectView mWtsvDateTime;
    @BindView(R.id.wtsv_time)
    WheelTimeSelectView mWtsvTime;
    @BindView(R.id.dsv_date)
    DaySelectView mDsvDate;
    @BindView(R.id.wsv_week)
    WeekSelectView mWsvWeek;
    @BindView(R.id.tv_push_name)
    TextView mTvPushName;
    @BindView(R.id.tv_date_result)
    TextView mTvDateResult;
    @BindView(R.id.tv_repeat_result)
    TextView mTvRepeatResult;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.ll_repeat)
    LinearLayout mLlRepeat;
    @BindView(R.id.rl_moment)
    RelativeLayout mRlMoment;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.rc_task_detail_list)
    RecyclerView mRcTaskDetailList;
    /**
     * Added as a fragment in initView. It holds the task list (getmListTask) and the device list
     * that the push uses.
     */
    private PushDeviceSelectPresenter mPushDeviceSelectPresenter;
    /**
     * Stays null until setSelectRcVisiable receives a non-null list, so onRightClick and
     * getSelectDevice check it before use.
     */
    private PushDeviceSelectAdapter mPushDeviceSelectAdapter;
    /**
     * Expand and collapse flags for the device list and the resource list, flipped on each header
     * tap in onViewClicked.
     */
    boolean isShowDevice = false;
    boolean isShowRes = false;
    /**
     * Created only for the "date" and "resList" launches; onDetial uses it, so row removal depends
     * on one of those launches.
     */
    private TaskDetailListAdapter mTaskDetailListAdapter;

    /**
     * Launch with no extras: initData adds no resources and only fetches devices, so the list is
     * expected to come later through onActivityResult.
     */
    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, PushToDeviceActivity.class);
        return intent;
    }

    /**
     * The list goes under the key "date". The total time shown comes from resDuration as given,
     * not from summing the items.
     */
    public static Intent initIntent(Context context, List<ResBean.ItemsBean> resItemBeanList, int resCount, int resDuration) {
        Intent intent = new Intent(context, PushToDeviceActivity.class);
        intent.putExtra("date", (Serializable) resItemBeanList);
        intent.putExtra("resCount", resCount);
        intent.putExtra("resDuration", resDuration);
        return intent;
    }

    /**
     * Single resource: initData shows its name and duration, and getTaskList returns it wrapped in
     * a new one-element list.
     */
    public static Intent initIntent(Context context, ResBean.ItemsBean res) {
        Intent intent = new Intent(context, PushToDeviceActivity.class);
        intent.putExtra("res", res);

        return intent;
    }

    /**
     * Several resources: the total time shown is the sum of their durations.
     */
    public static Intent initIntent(Context context, List<ResBean.ItemsBean> res) {
        Intent intent = new Intent(context, PushToDeviceActivity.class);
        intent.putExtra("resList", (Serializable) res);
        return intent;
    }

    /**
     * Resource known only by id: the presenter fetches it, and the result arrives in
     * getResSuccess, which fills the labels and the task list.
     */
    public static Intent initIntent(Context context, String resId) {
        Intent intent = new Intent(context, PushToDeviceActivity.class);
        intent.putExtra("resId", resId);

        return intent;
    }

    /**
     * Existing task: initTask restores its resources, play type and schedule.
     */
    public static Intent initIntent(Context context, GetTaskListRespBean.TaskListBean task) {
        Intent intent = new Intent(context, PushToDeviceActivity.class);
        intent.putExtra("task", task);
        return intent;
    }


    /**
     * Binding must come first because setTypeShow and the listener setup use the bound views. The
     * presenter is added as a fragment with commit, which only schedules the transaction, so the
     * context is also set on it directly.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_push_todevice);
        ButterKnife.bind(this);
        // Starts in immediate mode (type 0) until the user or initTask picks another.
        setTypeShow(0);
        mPushDeviceSelectPresenter = PushDeviceSelectPresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mPushDeviceSelectPresenter, "PushDeviceSelectPresenter").commit();
        //给MVP注入context变量
        mPushDeviceSelectPresenter.setmContext(this);
        mRbPlayImmediate.setOnClickListener(this);
        mRbPlayWithdate.setOnClickListener(this);
        mRbPlayRepeat.setOnClickListener(this);
        mDsvDate.setmDaySelectListener(this);
        mWsvWeek.setmDaySelectListener(this);
        mRbPlayImmediate.setTextColor(getResources().getColor(R.color.colorPrimary2));
        mRbPlayWithdate.setTextColor(getResources().getColor(R.color.tv_stress_common));
        mRbPlayRepeat.setTextColor(getResources().getColor(R.color.tv_stress_common));
        mLlDate.setVisibility(View.GONE);
        mLlRepeat.setVisibility(View.GONE);
    }

    /**
     * Sets up the title bar and both time wheels, then fills the screen from the intent extras.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        //配置标题栏
        initDefaultTitleBar("推送到超级音箱");
        mTitleBar.setBackgroundC(R.color.white);
        mTitleBar.setTitleBarListener(this, true, false, true);
        mTitleBar.setRightText(R.string.tv_right_push);
        // The wheels are set to the current time before the intent is read, so initTask can
        // overwrite them with the saved task's time; the reverse order would reset the task's time
        // to now.
        initWtsvTime();
        initDateTime();

        //设置页面界面
        if (!TextUtils.isEmpty(getIntent().getStringExtra("resId"))) {
            // Asynchronous: the labels stay empty until getResSuccess runs.
            mPushDeviceSelectPresenter.getResDetail();
        } else if (getIntent().getSerializableExtra("res") != null) {
            ResBean.ItemsBean audioBean = (ResBean.ItemsBean) getIntent().getSerializableExtra("res");
            mTvPushName.setText(audioBean.getName());
            mTvTotalTime.setText(TimeUtils.secToTime(audioBean.getDuration()));
            mPushDeviceSelectPresenter.getmListTask().add(audioBean);
        } else if (getIntent().getSerializableExtra("date") != null) {
            List<ResBean.ItemsBean> resItemBeanList = (List<ResBean.ItemsBean>) getIntent().getSerializableExtra("date");
            mPushDeviceSelectPresenter.getmListTask().addAll(resItemBeanList);
            mTvPushName.setText("共" + resItemBeanList.size() + "首音频");
            // Falls back to 0 seconds when resDuration is missing.
            mTvTotalTime.setText(TimeUtils.secToTime(getIntent().getIntExtra("resDuration", 0)));

            mRcTaskDetailList.setLayoutManager(new LinearLayoutManager(mContext));
            mRcTaskDetailList.addItemDecoration(new DiverDecoration(this, LinearLayoutManager.VERTICAL));
            mTaskDetailListAdapter = new TaskDetailListAdapter(mContext, resItemBeanList);
            mRcTaskDetailList.setAdapter(mTaskDetailListAdapter);
            mTaskDetailListAdapter.setOnMoreDetialListener(this);
            mTaskDetailListAdapter.notifyDataSetChanged();
        } else if (getIntent().getSerializableExtra("resList") != null) {
            List<ResBean.ItemsBean> audioBeanList = (List<ResBean.ItemsBean>) getIntent().getSerializableExtra("resList");
            mPushDeviceSelectPresenter.getmListTask().addAll(audioBeanList);
            mTvPushName.setText("共" + audioBeanList.size() + "首音频");
            // Sums durations in seconds, for example 120 + 95 = 215, before formatting with
            // secToTime.
            int times = 0;
            for (int i = 0; i < audioBeanList.size(); i++) {
                times += audioBeanList.get(i).getDuration();
            }
            mTvTotalTime.setText(TimeUtils.secToTime(times));

            mRcTaskDetailList.setLayoutManager(new LinearLayoutManager(mContext));
            mRcTaskDetailList.addItemDecoration(new DiverDecoration(this, LinearLayoutManager.VERTICAL));
            mTaskDetailListAdapter = new TaskDetailListAdapter(mContext, audioBeanList);
            mRcTaskDetailList.setAdapter(mTaskDetailListAdapter);
            mTaskDetailListAdapter.setOnMoreDetialListener(this);
            mTaskDetailListAdapter.notifyDataSetChanged();
        } else if (getIntent().getSerializableExtra("task") != null) {
            initTask((GetTaskListRespBean.TaskListBean) getIntent().getSerializableExtra("task"));
        }
        // Runs on every launch path, so the device list is requested even when no resource was
        // passed.
        mPushDeviceSelectPresenter.getDeviceList();
    }


    @Override
    public void onLeftClick(View v) {
        finish();
    }

    /**
     * Copies the ticked devices into the presenter, when the adapter exists, before pushing.
     * isPush is set before pushTask so that a result delivered during that call is still handled.
     */
    @Override
    public void onRightClick(View v) {
        if (mPushDeviceSelectAdapter != null) {
            mPushDeviceSelectPresenter.setmListDevices(mPushDeviceSelectAdapter.getSelectItems());
        }
        isPush = true;
        mPushDeviceSelectPresenter.pushTask();
    }

    /**
     * Each tap on a header flips its flag, then shows or hides the matching list and swaps the
     * arrow icon to match.
     */
    @OnClick({R.id.ll_push_items, R.id.ll_select_superdevices, R.id.ll_select_superdevice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_push_items:
                isShowRes = !isShowRes;
                if (isShowRes) {
                    mRcTaskDetailList.setVisibility(View.VISIBLE);
                    mImgToMore.setImageResource(R.drawable.icon_to_bot);
                } else {
                    mRcTaskDetailList.setVisibility(View.GONE);
                    mImgToMore.setImageResource(R.drawable.application_icon6_arrow);
                }
                break;
            case R.id.ll_select_superdevice:
                isShowDevice = !isShowDevice;
                if (isShowDevice) {
                    mRcDeviceList.setVisibility(View.VISIBLE);
                    mImgToMore1.setImageResource(R.drawable.icon_to_bot);
                } else {
                    mRcDeviceList.setVisibility(View.GONE);
                    mImgToMore1.setImageResource(R.drawable.application_icon6_arrow);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds a saved task: converts its resource list, sums the durations for the total time,
     * clears the title bar's right text and selects the task's play type. The UTC play time
     * becomes local time and is loaded into the wheel for that type. Type 1 also sets the date,
     * and type 2 sets weekdays from a comma-separated string, for example "1,3,5" becomes
     * ["1","3","5"]. Type 0 leaves both wheels at the current time.
     */
    public void initTask(GetTaskListRespBean.TaskListBean task) {
        List<ResBean.ItemsBean> audioBeanList = GetTaskListRespBean.TaskListBean.converTaskRes(task.getRes_list());
        mPushDeviceSelectPresenter.getmListTask().addAll(audioBeanList);
        mTvPushName.setText("共" + audioBeanList.size() + "首音频");
        int times = 0;
        for (int i = 0; i < audioBeanList.size(); i++) {
            times += audioBeanList.get(i).getDuration();
        }
        mTvTotalTime.setText(TimeUtils.secToTime(times));
        mTitleBar.setRightText("");
        setTypeShow(task.getType());
        Date temp = TimeUtils.utc2LocalDate(task.getPlay_time());
        switch (task.getType()) {
            case 1:
                mWtsvDateTime.setTime(temp.getHours(), temp.getMinutes());
                mDsvDate.setDate(temp.getTime());
                break;
            case 2:
                mWtsvTime.setTime(temp.getHours(), temp.getMinutes());
                mWsvWeek.setWeek(task.getPlay_week().split("[,]"));
                break;
            default:
                break;
        }
    }

    /**
     * Ignores every result that is not RESULT_OK. A task list result replaces the presenter's list
     * and uses the returned name, or a count label when the name is empty, then recalculates the
     * duration from the new list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SELECT_TASKLIST_CODE:
                mPushDeviceSelectPresenter.setmListTask((List<ResBean.ItemsBean>) data.getSerializableExtra("tasklist"));
                if (!TextUtils.isEmpty(data.getStringExtra("taskname"))) {
                    mTvPushName.setText(data.getStringExtra("taskname"));
                } else {
                    mTvPushName.setText(mPushDeviceSelectPresenter.getmListTask().size() + "首资源");
                }
                mTvTotalTime.setText(TimeUtils.secToTime(mPushDeviceSelectPresenter.getTaskDuration()));
                break;
            case SELECT_DEVICE_CODE:
                // Replaces the presenter's device list with the returned selection;
                // getSelectDevice falls back to it when nothing is ticked in the adapter.
                mPushDeviceSelectPresenter.setmListDevices((List<DevicesBean>) data.getSerializableExtra("deviceList"));
                if (mPushDeviceSelectPresenter.getmListDevices() != null && mPushDeviceSelectPresenter.getmListDevices().size() > 0
                        && mPushDeviceSelectPresenter.getmListDevices().size() > 1) {
                }
                break;
            default:
                break;
        }


    }

    /**
     * Maps each radio button to its play type code: immediate 0, date 1, repeat 2.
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
            default:
                break;
        }
    }

    //设置tab切换时候的文本颜色设置
    private void setTypeShow(int type) {
        switch (type) {
            case 0:
                mRbPlayImmediate.setChecked(true);
                mRbPlayWithdate.setChecked(false);
                mRbPlayRepeat.setChecked(false);
                mRbPlayImmediate.setTextColor(this.getResources().getColor(R.color.colorPrimary2));
                mRbPlayWithdate.setTextColor(this.getResources().getColor(R.color.tv_stress_common));
                mRbPlayRepeat.setTextColor(this.getResources().getColor(R.color.tv_stress_common));
                mViewImmediate.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary2));
                mViewWithDate.setBackgroundColor(Color.WHITE);
                mViewRepeat.setBackgroundColor(Color.WHITE);
                mRlMoment.setVisibility(View.VISIBLE);
                mLlDate.setVisibility(View.GONE);
                mLlRepeat.setVisibility(View.GONE);
                break;
            case 1:
                mRbPlayImmediate.setChecked(false);
                mRbPlayWithdate.setChecked(true);
                mRbPlayRepeat.setChecked(false);
                mRbPlayImmediate.setTextColor(this.getResources().getColor(R.color.tv_stress_common));
                mRbPlayWithdate.setTextColor(this.getResources().getColor(R.color.colorPrimary2));
                mRbPlayRepeat.setTextColor(this.getResources().getColor(R.color.tv_stress_common));
                mViewImmediate.setBackgroundColor(Color.WHITE);
                mViewWithDate.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary2));
                mViewRepeat.setBackgroundColor(Color.WHITE);
                mRlMoment.setVisibility(View.GONE);
                mLlDate.setVisibility(View.VISIBLE);
                mLlRepeat.setVisibility(View.GONE);
                break;
            case 2:
                mRbPlayImmediate.setChecked(false);
                mRbPlayWithdate.setChecked(false);
                mRbPlayRepeat.setChecked(true);
                mRbPlayImmediate.setTextColor(this.getResources().getColor(R.color.tv_stress_common));
                mRbPlayWithdate.setTextColor(this.getResources().getColor(R.color.tv_stress_common));
                mRbPlayRepeat.setTextColor(this.getResources().getColor(R.color.colorPrimary2));
                mViewImmediate.setBackgroundColor(Color.WHITE);
                mViewWithDate.setBackgroundColor(Color.WHITE);
                mViewRepeat.setBackgroundColor(this.getResources().getColor(R.color.colorPrimary2));
                mRlMoment.setVisibility(View.GONE);
                mLlDate.setVisibility(View.GONE);
                mLlRepeat.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoadView() {

    }

    /**
     * Acts only while a push started by onRightClick is pending. An immediate push (type 0) opens
     * DeviceManagerActivity and closes this screen. Scheduled pushes show the tip and stay here.
     */
    @Override
    public void pushDeviceSuccess() {
        if (isPush) {
            showTip("推送成功", false);
            if (getPlayType() == 0) {
                startActivity(DeviceManagerActivity.initIntent(mContext));
                finish();
            } else if (getPlayType() != 1 && getPlayType() == 2) {
            }
            isPush = false;
        }
    }

    /**
     * Shows the presenter's message and clears isPush, so a later push can report again.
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
     * Returns null unless the screen was launched with the resId overload.
     */
    @Override
    public String getResId() {

        return getIntent().getStringExtra("resId");
    }

    /**
     * Appends to the presenter's list rather than replacing it, so it adds to whatever the list
     * already holds when it arrives.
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
     * When the adapter exists but nothing is ticked, it returns the presenter's list, which
     * onRightClick or onActivityResult may have set.
     */
    @Override
    public List<DevicesBean> getSelectDevice() {
        //优先使用列表中勾选的设备，没有勾选时使用presenter中的设备列表
        if (mPushDeviceSelectAdapter != null && mPushDeviceSelectAdapter.getSelectItems().size() > 0) {
            return mPushDeviceSelectAdapter.getSelectItems();
        } else {
            return mPushDeviceSelectPresenter.getmListDevices();
        }
    }

    /**
     * The res and resList extras are read here. Other launches ("resId", "date", "task" or none)
     * return the presenter's list, which initData, initTask and onActivityResult fill.
     */
    @Override
    public List<ResBean.ItemsBean> getTaskList() {
        // Used only in the single-resource branch; the other branches return existing lists.
        List<ResBean.ItemsBean> temp = new ArrayList<>();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("resId"))) {
            //详情进来的
            return mPushDeviceSelectPresenter.getmListTask();
        } else if (getIntent().getSerializableExtra("res") != null) {
            //资源单个过来的
            ResBean.ItemsBean audioBean = (ResBean.ItemsBean) getIntent().getSerializableExtra("res");
            temp.add(audioBean);
            return temp;
        } else if (getIntent().getSerializableExtra("resList") != null) {
            //资源多个
            return (List<ResBean.ItemsBean>) getIntent().getSerializableExtra("resList");
        } else {
            return mPushDeviceSelectPresenter.getmListTask();
        }
    }

    /**
     * A null list leaves the device rows hidden. Each non-null call builds a new adapter, which
     * drops earlier ticks, adds another divider decoration, and shows both device headers.
     */
    @Override
    public void setSelectRcVisiable(List<DevicesBean> devicesList) {
        if (devicesList != null) {
            mPushDeviceSelectAdapter = new PushDeviceSelectAdapter(mContext, devicesList);
            mRcDeviceList.setAdapter(mPushDeviceSelectAdapter);
            mRcDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
            mRcDeviceList.addItemDecoration(new DiverDecoration(this,LinearLayoutManager.VERTICAL));
            mLlSelectSuperdevice.setVisibility(View.VISIBLE);
            mLlSelectSuperdevices.setVisibility(View.VISIBLE);
        }

    }

    //初始化轮播控件
    private void initWtsvTime() {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> list2 = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add("" + i);
        }
        for (int i = 0; i < 60; i++) {
            list2.add("" + i);
        }
        mWtsvTime.setFirstAndData(Integer.parseInt(TimeUtils.getCurrectHourTime()), Integer.parseInt(TimeUtils.getCurrectMinTime()), list, list2);

        //注册监听
        mWtsvTime.setOnSelectListener(this);
    }

    //初始化轮播控件
    private void initDateTime() {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> list2 = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add("" + i);
        }
        for (int i = 0; i < 60; i++) {
            list2.add("" + i);
        }
        mWtsvDateTime.setFirstAndData(Integer.parseInt(TimeUtils.getCurrectHourTime()), Integer.parseInt(TimeUtils.getCurrectMinTime()), list, list2);

        //注册监听
        mWtsvDateTime.setOnSelectListener(this);
    }


    /**
     * Positions are used directly as hour and minute because each label matches its index. The
     * values are not padded, so 9 and 5 show as "9:5"; getPlayTime pads them for the push.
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
            default:
                break;
        }

    }

    /**
     * Rebuilds the summary when the day or weekdays change, reading the current hour and minute
     * from the matching wheel's getDate.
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
            default:
                break;
        }

    }


    /**
     * Repeat is checked first, then date; with neither checked the result is 0, immediate.
     */
    @Override
    public int getPlayType() {
        return mRbPlayRepeat.isChecked() ? 2 : mRbPlayWithdate.isChecked() ? 1 : 0;
    }

    /**
     * Reads the wheel for the current type and formats it as HH:mm:00. For example, 7 and 30
     * become "07:30:00". Immediate mode always gives "00:00:00".
     */
    @Override
    public String getPlayTime() {
        int hour = 0, min = 0;
        if (getPlayType() == 2) {
            hour = mWtsvTime.getDate()[0];
            min = mWtsvTime.getDate()[1];
        } else if (getPlayType() == 1) {
            hour = mWtsvDateTime.getDate()[0];
            min = mWtsvDateTime.getDate()[1];
        }
        String hourStr = null, minStr = null;
        if (hour >= 0 && hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = "" + hour;
        }
        if (min >= 0 && min < 10) {
            minStr = "0" + min;
        } else {
            minStr = "" + min;
        }
        return hourStr + ":" + minStr + ":00";
    }

    /**
     * Returns the label text, so the name is whatever the screen shows: a resource name, a count
     * label or the name from the task list result.
     */
    @Override
    public String getTaskName() {
        return mTvPushName.getText().toString();
    }

    /**
     * Returned whatever the play type is; the date selector's string is passed on unchanged.
     */
    @Override
    public String getPlayDate() {

        return mDsvDate.getDaySelect();
    }

    /**
     * Returned whatever the play type is; the week selector's string is passed on unchanged.
     */
    @Override
    public String getPlayWeek() {

        return mWsvWeek.getWeekSelect();
    }

    @Override
    public void onMore(int position) {

    }

    /**
     * Removes the same index from the adapter and from the presenter's list, then recounts the
     * items and recomputes the total time from the presenter. The position must match the same
     * item in both lists.
     */
    @Override
    public void onDetial(int position) {
        mTaskDetailListAdapter.removeRes(position);
        mPushDeviceSelectPresenter.getmListTask().remove(position);
        mTvPushName.setText("共" + mPushDeviceSelectPresenter.getmListTask().size() + "首音频");
        mTvTotalTime.setText(TimeUtils.secToTime(mPushDeviceSelectPresenter.getTaskDuration()));

    }
}
