/*
 * Binds the six view fields of RecordActivity from a layout root and routes clicks on the record
 * button, delete and save views to onViewClicked; unbind undoes every binding. The three view
 * fields are kept only so unbind can detach the click listeners it set.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  protected T target;

  private View view2131296576;

  private View view2131296651;

  private View view2131296719;

  /**
   * findRequiredView fails with the quoted description when an id is missing from the layout, so a
   * layout without any of these views stops binding at once.
   */
  @UiThread
  public RecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_record_btn, "field 'mIvRecordBtn' and method 'onViewClicked'");
    target.mIvRecordBtn = Utils.castView(view, R.id.iv_record_btn, "field 'mIvRecordBtn'", ImageView.class);
    view2131296576 = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are only looked up and cast to their field type.
    target.mTvAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'mTvAudioTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onViewClicked'");
    target.mLlDelete = Utils.castView(view, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'mLlSave' and method 'onViewClicked'");
    target.mLlSave = Utils.castView(view, R.id.ll_save, "field 'mLlSave'", LinearLayout.class);
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAudioLimit = Utils.findRequiredViewAsType(source, R.id.tv_audio_limit, "field 'mTvAudioLimit'", TextView.class);
    target.mTvRecordTips = Utils.findRequiredViewAsType(source, R.id.tv_record_tips, "field 'mTvRecordTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvRecordBtn = null;
    target.mTvAudioTime = null;
    target.mLlDelete = null;
    target.mLlSave = null;
    target.mTvAudioLimit = null;
    target.mTvRecordTips = null;

    // Listeners are removed so the views no longer hold a reference to the activity once it is
    // unbound.
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;

    this.target = null;
  }
}
