/*
 * Binds the activity's annotated view fields and click handlers, and undoes that in unbind. The
 * constructor looks up each required view in the source view, casts it to the field's type and
 * assigns it to the target. The detail image and the back button get debouncing listeners that
 * both route to onViewClicked. unbind nulls the fields, detaches both listeners and clears target,
 * so a second call throws IllegalStateException.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xa.heard.R;
import com.xa.heard.widget.scrollview.GrayScaleImageView;

public class SeriseListActivityClassfy_ViewBinding<T extends SeriseListActivityClassfy> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View seriseDetialView;

  private View btnBackView;

  @UiThread
  public SeriseListActivityClassfy_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRcSeriseList = Utils.findRequiredViewAsType(source, R.id.rc_serise_list, "field 'mRcSeriseList'", RecyclerView.class);
    target.mSpSeriseType = Utils.findRequiredViewAsType(source, R.id.sp_serise_type, "field 'mSpSeriseType'", Spinner.class);
    // The same view is both assigned to a field and given a click handler; the description string
    // appears in the error raised if the view is absent.
    View view = Utils.findRequiredView(source, R.id.iv_serise_detial, "field 'mSeriseDetial' and method 'onViewClicked'");
    target.mSeriseDetial = Utils.castView(view, R.id.iv_serise_detial, "field 'mSeriseDetial'", ImageView.class);
    seriseDetialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSeriseName = Utils.findRequiredViewAsType(source, R.id.tv_serise_name, "field 'mTvSeriseName'", TextView.class);
    target.mTvSeriseDes = Utils.findRequiredViewAsType(source, R.id.tv_serise_des, "field 'mTvSeriseDes'", TextView.class);
    target.mIvSeriseImg = Utils.findRequiredViewAsType(source, R.id.iv_serise_img, "field 'mIvSeriseImg'", GrayScaleImageView.class);
    target.mIvControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'mIvControl'", ImageView.class);
    target.mIvDeleted = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDeleted'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
    // The back button has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcSeriseList = null;
    target.mSpSeriseType = null;
    target.mSeriseDetial = null;
    target.mTvSeriseName = null;
    target.mTvSeriseDes = null;
    target.mIvSeriseImg = null;
    target.mIvControl = null;
    target.mIvDeleted = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mRlPlay = null;

    // Detaching the listeners keeps the views from holding the target through their handlers.
    seriseDetialView.setOnClickListener(null);
    seriseDetialView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
