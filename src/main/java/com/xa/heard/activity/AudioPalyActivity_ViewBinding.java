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
import com.xa.heard.widget.TitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AudioPalyActivity's player views: twelve fields for images, bars, labels, the title bar
 * and three clickable views, plus eight click targets whose clicks all go to onViewClicked with
 * the clicked view.
 */
public class AudioPalyActivity_ViewBinding implements Unbinder {
  private AudioPalyActivity target;

  /**
   * The eight view fields keep the click targets only so that unbind can detach each listener.
   */
  private View view2131297206;

  private View view2131297210;

  private View view2131297197;

  private View view2131297209;

  private View view2131297207;

  private View view2131297211;

  private View view2131297199;

  private View view2131297200;

  @UiThread
  public AudioPalyActivity_ViewBinding(AudioPalyActivity target) {
    // Searches from the window's decor view, so the screen must have set its layout before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioPalyActivity_ViewBinding(final AudioPalyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the type differs; binding stops there, and the fields set before it stay set.
    target.mImgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'mImgBackground'", ImageView.class);
    // The seek bar and the progress bar have separate ids, and the layout must contain both.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    // The title bar is required here too, so the layout must contain a TitleBar with id title_bar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mIvPlayImg = Utils.findRequiredViewAsType(source, R.id.iv_play_img, "field 'mIvPlayImg'", ImageView.class);
    target.mTvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'mTvAudioName'", TextView.class);
    // The play view is both a field and a click target; castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'mIvAudioPlay' and method 'onViewClicked'");
    target.mIvAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'mIvAudioPlay'", ImageView.class);
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'mLlComment' and method 'onViewClicked'");
    target.mLlComment = Utils.castView(view, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order of lookups has no effect on the result, because each one reads the same source.
    target.mTvCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'mTvCommentsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'mLlCollection' and method 'onViewClicked'");
    target.mLlCollection = Utils.castView(view, R.id.ll_collection, "field 'mLlCollection'", LinearLayout.class);
    view2131297197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The previous, next, summary, push and share views are bound only for their clicks; the
    // screen keeps no field for them.
    view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onViewClicked'");
    view2131297209 = view;
    // Because the debouncing flag is shared by all these listeners, a tap on next right after a
    // tap on previous is dropped until the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_summary, "method 'onViewClicked'");
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push, "method 'onViewClicked'");
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    view2131297200 = view;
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
    AudioPalyActivity target = this.target;
    // A repeated unbind throws here, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are nulled, including mTitleBar, so the screen must not use them after
    // unbind.
    target.mImgBackground = null;
    target.mSeekBar = null;
    target.mTvTotalTime = null;
    target.mTvPlayTime = null;
    target.mTitleBar = null;
    target.mProgressBar = null;
    target.mIvPlayImg = null;
    target.mTvAudioName = null;
    target.mIvAudioPlay = null;
    target.mLlComment = null;
    target.mTvCommentsNum = null;
    target.mLlCollection = null;

    // Every listener captures target; removing them lets the screen be collected even if a view
    // outlives it.
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
  }
}
