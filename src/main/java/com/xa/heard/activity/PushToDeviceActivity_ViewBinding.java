/*
 * Binds the push-to-device screen's widgets from a source view hierarchy onto the target
 * activity's fields and routes three clickable layouts to its onViewClicked handler. The
 * constructor does all lookups and keeps each clickable view in a private field. unbind then nulls
 * the target's fields, detaches those three listeners and clears the target. A second unbind
 * throws.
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

public class PushToDeviceActivity_ViewBinding<T extends PushToDeviceActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, and that null is what makes a repeated unbind
     * throw.
     */
    protected T target;

    /**
     * These hold the three click sources so unbind can remove their listeners. The push-items and
     * select-date layouts are not stored on the target, so these fields are their only reference.
     */
    private View view2131296723;
    private View view2131296702;
    private View view2131296722;

    @UiThread
    public PushToDeviceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvPushName = Utils.findRequiredViewAsType(source, R.id.tv_push_name, "field 'mTvPushName'", TextView.class);
        target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
        target.mRbPlayImmediate = Utils.findRequiredViewAsType(source, R.id.rb_play_immediate, "field 'mRbPlayImmediate'", RadioButton.class);
        target.mRbPlayWithdate = Utils.findRequiredViewAsType(source, R.id.rb_play_withdate, "field 'mRbPlayWithdate'", RadioButton.class);
        target.mRgPalyDelay = Utils.findRequiredViewAsType(source, R.id.rg_paly_delay, "field 'mRgPalyDelay'", RadioGroup.class);
        target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'mTimePicker'", TimePicker.class);
        target.mRcDeviceList = Utils.findRequiredViewAsType(source, R.id.rc_device_list, "field 'mRcDeviceList'", RecyclerView.class);
        target.mRcTaskDetailList = Utils.findRequiredViewAsType(source, R.id.rc_task_detail_list, "field 'mRcTaskDetailList'", RecyclerView.class);
        // The view is found untyped, cast for the target field, and the untyped reference is kept
        // for later listener removal.
        View view = Utils.findRequiredView(source, R.id.ll_select_superdevice, "field 'mLlSelectSuperdevice' and method 'onViewClicked'");
        target.mLlSelectSuperdevice = Utils.castView(view, R.id.ll_select_superdevice, "field 'mLlSelectSuperdevice'", LinearLayout.class);
        view2131296723 = view;
        // The listener captures the final target parameter. All three click sources call the same
        // onViewClicked, so the target distinguishes them by the view passed in. The debouncing
        // listener drops further clicks until the main thread re-enables it.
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
        // Bound as plain View without a cast, so the layout may use any view type for these ids.
        target.mViewImmediate = Utils.findRequiredView(source, R.id.view_immediate, "field 'mViewImmediate'");
        target.mViewWithDate = Utils.findRequiredView(source, R.id.view_withdate, "field 'mViewWithDate'");
        target.mViewRepeat = Utils.findRequiredView(source, R.id.view_repeat, "field 'mViewRepeat'");
        target.mImgToMore = Utils.findRequiredViewAsType(source, R.id.img_to_more, "field 'mImgToMore'", ImageView.class);
        target.mImgToMore1 = Utils.findRequiredViewAsType(source, R.id.img_to_more1, "field 'mImgToMore1'", ImageView.class);
        // Click-only bindings: only the method is named in the description, and no target field
        // receives the view.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second call so bindings cannot be cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releasing each bound field keeps the activity from holding views after its layout is
        // gone.
        target.mTvPushName = null;
        target.mTvTotalTime = null;
        target.mRbPlayImmediate = null;
        target.mRbPlayWithdate = null;
        target.mRgPalyDelay = null;
        target.mTimePicker = null;
        target.mRcDeviceList = null;
        target.mRcTaskDetailList = null;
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

        // Removing each listener drops the view's reference to the target held by the anonymous
        // listener.
        view2131296723.setOnClickListener(null);
        view2131296723 = null;
        view2131296702.setOnClickListener(null);
        view2131296702 = null;
        view2131296722.setOnClickListener(null);
        view2131296722 = null;

        // Done last, so a later unbind sees null and throws.
        this.target = null;
    }
}
