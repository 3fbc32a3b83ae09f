/*
 * Binds the push-to-device screen's widgets from a source view hierarchy onto fields of the target
 * activity, and wires nine clickable views to the target's single onViewClicked handler. The
 * constructor looks up every required view by resource id and keeps each clickable view in a
 * private field. unbind reverses this in one pass: it nulls the target's view fields, detaches the
 * nine click listeners and drops the target. It may run only once after construction, because a
 * second call throws.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xa.heard.R;
import com.xa.heard.widget.DaySelectView;
import com.xa.heard.widget.WeekSelectView;
import com.xa.heard.widget.wheelview.WheelTimeSelectView;

public class PushToDeviceActivityNew_ViewBinding<T extends PushToDeviceActivityNew> implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null here as its "already cleared"
     * marker.
     */
    protected T target;

    /**
     * One field per clickable view, kept only so unbind can remove its listener. For the four
     * views bound just for clicks (push items, select date, res folder, model drop), this field is
     * the only reference held anywhere.
     */
    private View view2131296525;
    private View view2131296653;
    private View view2131296546;
    private View view2131296579;
    private View view2131296702;
    private View view2131296703;
    private View view2131296714;
    private View view2131296723;
    private View view2131296722;

    @UiThread
    public PushToDeviceActivityNew_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvPushName = Utils.findRequiredViewAsType(source, R.id.tv_push_name, "field 'mTvPushName'", TextView.class);
        target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
        target.mRbPlayImmediate = Utils.findRequiredViewAsType(source, R.id.rb_play_immediate, "field 'mRbPlayImmediate'", RadioButton.class);
        target.mRbPlayWithdate = Utils.findRequiredViewAsType(source, R.id.rb_play_withdate, "field 'mRbPlayWithdate'", RadioButton.class);
        target.mRgPalyDelay = Utils.findRequiredViewAsType(source, R.id.rg_paly_delay, "field 'mRgPalyDelay'", RadioGroup.class);
        target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'mTimePicker'", TimePicker.class);
        target.mRcDeviceList = Utils.findRequiredViewAsType(source, R.id.rc_device_list, "field 'mRcDeviceList'", RecyclerView.class);
        target.mRcTaskDetailList = Utils.findRequiredViewAsType(source, R.id.rc_task_detail_list, "field 'mRcTaskDetailList'", RecyclerView.class);
        target.mIvResDropIndcator = Utils.findRequiredViewAsType(source, R.id.iv_res_drop_indcator, "field 'mIvResDropIndcator'", ImageView.class);
        target.mIvDeviceDropIndcator = Utils.findRequiredViewAsType(source, R.id.iv_device_drop_indcator, "field 'mIvDeviceDropIndcator'", ImageView.class);
        target.mIvDropdownInd = Utils.findRequiredViewAsType(source, R.id.iv_dropdown_ind, "field 'mIvDropdownInd'", ImageView.class);
        target.mllModelContainer = Utils.findRequiredViewAsType(source, R.id.ll_model_container, "field 'mllModelContainer'", LinearLayout.class);
        // A view that is both a field and a click source is found untyped first, then cast. The
        // untyped reference is what the listener is set on and what the view2131296546 field
        // keeps.
        View view = Utils.findRequiredView(source, R.id.iv_immdeat_select, "field 'mIvImmdeatSelect' and method 'onViewClicked'");
        target.mIvImmdeatSelect = Utils.castView(view, R.id.iv_immdeat_select, "field 'mIvImmdeatSelect'", ImageView.class);
        view2131296546 = view;
        // The listener captures the constructor's final target parameter, not this.target. Every
        // click source here calls the same onViewClicked with the clicked view, so telling the
        // nine sources apart is left to the target, through p0. DebouncingOnClickListener drops
        // further clicks until the main thread re-enables it, so a fast double tap reaches doClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same field-plus-click pattern as the immediate-select image, for the date-select image.
        view = Utils.findRequiredView(source, R.id.iv_date_select, "field 'mIvDateSelect' and method 'onViewClicked'");
        target.mIvDateSelect = Utils.castView(view, R.id.iv_date_select, "field 'mIvDateSelect'", ImageView.class);
        view2131296525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern again, for the repeat-select image.
        view = Utils.findRequiredView(source, R.id.iv_repeat_select, "field 'mIvRepeatSelect' and method 'onViewClicked'");
        target.mIvRepeatSelect = Utils.castView(view, R.id.iv_repeat_select, "field 'mIvRepeatSelect'", ImageView.class);
        view2131296579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSelectModel = Utils.findRequiredViewAsType(source, R.id.tv_selected_model, "field 'mTvSelectModel'", TextView.class);
        // The single-superdevice layout is clickable, while the plural mLlSelectSuperdevices bound
        // just below is a plain field with no listener.
        view = Utils.findRequiredView(source, R.id.ll_select_superdevice, "field 'mLlSelectSuperdevice' and method 'onViewClicked'");
        target.mLlSelectSuperdevice = Utils.castView(view, R.id.ll_select_superdevice, "field 'mLlSelectSuperdevice'", LinearLayout.class);
        view2131296723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlSelectSuperdevices = Utils.findRequiredViewAsType(source, R.id.ll_select_superdevices, "field 'mLlSelectSuperdevices'", LinearLayout.class);
        target.mRbPlayRepeat = Utils.findRequiredViewAsType(source, R.id.rb_play_repeat, "field 'mRbPlayRepeat'", RadioButton.class);
        target.mWtsvTime = Utils.findRequiredViewAsType(source, R.id.wtsv_time, "field 'mWtsvTime'", WheelTimeSelectView.class);
        target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
        target.mRlMoment = Utils.findRequiredViewAsType(source, R.id.rl_moment, "field 'mRlMoment'", RelativeLayout.class);
        target.mLlRepeat = Utils.findRequiredViewAsType(source, R.id.ll_repeat, "field 'mLlRepeat'", LinearLayout.class);
        target.mWtsvDateTime = Utils.findRequiredViewAsType(source, R.id.wtsv_date_time, "field 'mWtsvDateTime'", WheelTimeSelectView.class);
        target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
        target.mTvDateResult = Utils.findRequiredViewAsType(source, R.id.tv_date_result, "field 'mTvDateResult'", TextView.class);
        target.mTvRepeatResult = Utils.findRequiredViewAsType(source, R.id.tv_repeat_result, "field 'mTvRepeatResult'", TextView.class);
        target.mWsvWeek = Utils.findRequiredViewAsType(source, R.id.wsv_week, "field 'mWsvWeek'", WeekSelectView.class);
        target.mDsvDate = Utils.findRequiredViewAsType(source, R.id.dsv_date, "field 'mDsvDate'", DaySelectView.class);
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        // These three are bound as plain View with no cast, so any view type under these ids is
        // accepted.
        target.mViewImmediate = Utils.findRequiredView(source, R.id.view_immediate, "field 'mViewImmediate'");
        target.mViewWithDate = Utils.findRequiredView(source, R.id.view_withdate, "field 'mViewWithDate'");
        target.mViewRepeat = Utils.findRequiredView(source, R.id.view_repeat, "field 'mViewRepeat'");
        target.mImgToMore = Utils.findRequiredViewAsType(source, R.id.img_to_more, "field 'mImgToMore'", ImageView.class);
        target.mImgToMore1 = Utils.findRequiredViewAsType(source, R.id.img_to_more1, "field 'mImgToMore1'", ImageView.class);
        // From here on, views are bound only for clicks: the description names just the method,
        // and no target field is assigned.
        view = Utils.findRequiredView(source, R.id.ll_push_items, "method 'onViewClicked'");
        view2131296702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_date, "method 'onViewClicked'");
        view2131296722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_res_folder, "method 'onViewClicked'");
        view2131296714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_push_model_drop, "method 'onViewClicked'");
        view2131296703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_device_folder, "method 'onViewClicked'");
        view2131296653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call, or a call after a failed clear, throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the activity outlive its views without holding them.
        target.mTvPushName = null;
        target.mTvTotalTime = null;
        target.mRbPlayImmediate = null;
        target.mRbPlayWithdate = null;
        target.mRgPalyDelay = null;
        target.mTimePicker = null;
        target.mRcDeviceList = null;
        target.mRcTaskDetailList = null;
        target.mIvResDropIndcator = null;
        target.mIvDeviceDropIndcator = null;
        target.mIvDropdownInd = null;
        target.mllModelContainer = null;
        target.mIvImmdeatSelect = null;
        target.mIvDateSelect = null;
        target.mIvRepeatSelect = null;
        target.mTvSelectModel = null;
        target.mLlSelectSuperdevice = null;
        target.mLlSelectSuperdevices = null;
        target.mRbPlayRepeat = null;
        target.mWtsvTime = null;
        target.mSvContent = null;
        target.mRlMoment = null;
        target.mLlRepeat = null;
        target.mWtsvDateTime = null;
        target.mLlDate = null;
        target.mTvDateResult = null;
        target.mTvRepeatResult = null;
        target.mWsvWeek = null;
        target.mDsvDate = null;
        target.mTvDeviceName = null;
        target.mViewImmediate = null;
        target.mViewWithDate = null;
        target.mViewRepeat = null;
        target.mImgToMore = null;
        target.mImgToMore1 = null;

        // Each listener holds the target, so removing it breaks the view-to-activity reference.
        // This relies on all nine fields having been set, which a completed constructor ensures.
        view2131296546.setOnClickListener(null);
        view2131296546 = null;
        view2131296525.setOnClickListener(null);
        view2131296525 = null;
        view2131296579.setOnClickListener(null);
        view2131296579 = null;
        view2131296723.setOnClickListener(null);
        view2131296723 = null;
        view2131296702.setOnClickListener(null);
        view2131296702 = null;
        view2131296722.setOnClickListener(null);
        view2131296722 = null;
        view2131296714.setOnClickListener(null);
        view2131296714 = null;
        view2131296703.setOnClickListener(null);
        view2131296703 = null;
        view2131296653.setOnClickListener(null);
        view2131296653 = null;

        // Cleared last, after all detaching has succeeded, so the null check above catches any
        // repeat call.
        this.target = null;
    }
}
