/*
 * Connects SceneDetailsActivity's six view fields to views found in the source hierarchy and sends
 * taps on four of them to onViewClicked. Each view given a listener is also kept in a private
 * field so unbind can detach it. unbind clears the activity's fields and listeners and then
 * target, so a second call finds target null and throws IllegalStateException.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class SceneDetailsActivity_ViewBinding<T extends SceneDetailsActivity> implements Unbinder {
  /**
   * The bound activity; set to null at the end of unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * These four fields hold the views that got click listeners, only so unbind can remove them.
   */
  private View view2131297144;

  private View view2131297090;

  private View view2131296303;

  private View view2131296326;

  @UiThread
  public SceneDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onViewClicked'");
    target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    view2131297144 = view;
    // A DebouncingOnClickListener drops a click arriving right after another, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast, and get no listener field.
    target.mRcSeriseAudioList = Utils.findRequiredViewAsType(source, R.id.rc_serise_audio_list, "field 'mRcSeriseAudioList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'mBtnBottom' and method 'onViewClicked'");
    target.mBtnBottom = Utils.castView(view, R.id.btn_bottom, "field 'mBtnBottom'", Button.class);
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'mCbSelectAll' and method 'onViewClicked'");
    target.mCbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgPlayAll = Utils.findRequiredViewAsType(source, R.id.iv_play_all, "field 'mImgPlayAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_play_all, "field 'mTvPlayAll' and method 'onViewClicked'");
    target.mTvPlayAll = Utils.castView(view, R.id.tv_play_all, "field 'mTvPlayAll'", TextView.class);
    view2131297090 = view;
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
    // Guards against a second unbind, after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSelectAll = null;
    target.mRcSeriseAudioList = null;
    target.mBtnBottom = null;
    target.mCbSelectAll = null;
    target.mImgPlayAll = null;
    target.mTvPlayAll = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;

    this.target = null;
  }
}
