// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import com.xa.heard.widget.PlayMenuView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds twelve playback-screen views of DevicePalyActivity, such as the name, time texts, seek and
 * progress bars and a PlayMenuView, and routes five clickable views to onViewClicked.
 */
public class DevicePalyActivity_ViewBinding implements Unbinder {
  private DevicePalyActivity target;

  /**
   * These five View fields hold the middle menu icon, silence row, list row, mission row and
   * manuscript row until unbind detaches their listeners.
   */
  private View view2131297283;

  private View view2131297288;

  private View view2131297289;

  private View view2131297287;

  private View view2131297286;

  @UiThread
  public DevicePalyActivity_ViewBinding(DevicePalyActivity target) {
    // Lookups start at the decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicePalyActivity_ViewBinding(final DevicePalyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException on a missing or mistyped view, and later
    // fields stay unset.
    target.mTvPlayName = Utils.findRequiredViewAsType(source, R.id.tv_play_name, "field 'mTvPlayName'", TextView.class);
    // mTvIndex is filled from the tv_play_index view.
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_play_index, "field 'mTvIndex'", TextView.class);
    target.mIvMenuMiddleBg = Utils.findRequiredViewAsType(source, R.id.iv_menu_middle_bg, "field 'mIvMenuMiddleBg'", ImageView.class);
    // iv_menu_middle is both stored and clickable, so one lookup feeds castView and the listener.
    view = Utils.findRequiredView(source, R.id.iv_menu_middle, "field 'mIvMenuMiddle' and method 'onViewClicked'");
    // castView checks the view is an ImageView and throws IllegalStateException otherwise.
    target.mIvMenuMiddle = Utils.castView(view, R.id.iv_menu_middle, "field 'mIvMenuMiddle'", ImageView.class);
    view2131297283 = view;
    // Debounced: taps before the posted re-enable step runs are dropped, giving one onViewClicked
    // call per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    // The seek bar and the progress bar below are separate views looked up by separate ids.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    // ll_silence is also bound both as the mLlSilence field and as a click source.
    view = Utils.findRequiredView(source, R.id.ll_silence, "field 'mLlSilence' and method 'onViewClicked'");
    target.mLlSilence = Utils.castView(view, R.id.ll_silence, "field 'mLlSilence'", LinearLayout.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPmPlayMenu = Utils.findRequiredViewAsType(source, R.id.pm_play_menu, "field 'mPmPlayMenu'", PlayMenuView.class);
    // mPbVolume is a second ProgressBar, distinct from mProgressBar above.
    target.mPbVolume = Utils.findRequiredViewAsType(source, R.id.pb_volume, "field 'mPbVolume'", ProgressBar.class);
    target.mLlDeviceVolume = Utils.findRequiredViewAsType(source, R.id.ll_device_volume, "field 'mLlDeviceVolume'", LinearLayout.class);
    // ll_tolist, ll_mission and ll_manuscript are listened to but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_tolist, "method 'onViewClicked'");
    view2131297289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click sources share this handler, which must distinguish them by p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mission, "method 'onViewClicked'");
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manuscript, "method 'onViewClicked'");
    view2131297286 = view;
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
    DevicePalyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any repeated unbind fail here.
    this.target = null;

    // Each of the twelve bound fields is nulled; a new binding added above needs a matching line
    // here.
    target.mTvPlayName = null;
    target.mTvIndex = null;
    target.mIvMenuMiddleBg = null;
    target.mIvMenuMiddle = null;
    target.mTvPlayTime = null;
    target.mSeekBar = null;
    target.mProgressBar = null;
    target.mTvTotalTime = null;
    target.mLlSilence = null;
    target.mPmPlayMenu = null;
    target.mPbVolume = null;
    target.mLlDeviceVolume = null;

    // Listeners are detached because each anonymous listener captures target.
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
  }
}
