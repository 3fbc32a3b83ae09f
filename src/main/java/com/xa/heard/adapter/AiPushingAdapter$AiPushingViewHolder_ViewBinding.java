/*
 * Connects the eight views of one pushed-item row to the fields of
 * AiPushingAdapter.AiPushingViewHolder by id, and nulls them again on unbind. The holder's fields
 * are package-private, which lets this class, in the same package, assign them directly.
 */
package com.xa.heard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class AiPushingAdapter$AiPushingViewHolder_ViewBinding<T extends AiPushingAdapter.AiPushingViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AiPushingAdapter$AiPushingViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Despite the field's name, the icon is looked up and cast as an ImageView, which matches the
    // holder's declared type.
    target.mTvPushIcon = Utils.findRequiredViewAsType(source, R.id.tv_push_icon, "field 'mTvPushIcon'", ImageView.class);
    target.mTvPushName = Utils.findRequiredViewAsType(source, R.id.tv_push_name, "field 'mTvPushName'", TextView.class);
    target.mTvTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_time_label, "field 'mTvTimeLabel'", TextView.class);
    target.mTvPushLength = Utils.findRequiredViewAsType(source, R.id.tv_push_length, "field 'mTvPushLength'", TextView.class);
    target.mTvPushDate = Utils.findRequiredViewAsType(source, R.id.tv_push_date, "field 'mTvPushDate'", TextView.class);
    target.mTvPushTime = Utils.findRequiredViewAsType(source, R.id.tv_push_time, "field 'mTvPushTime'", TextView.class);
    // The content block and the delete area are bound separately. The adapter resizes the first
    // and attaches the delete click to the second.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mRlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'mRlDelete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbound, the instance cannot be reused, since a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvPushIcon = null;
    target.mTvPushName = null;
    target.mTvTimeLabel = null;
    target.mTvPushLength = null;
    target.mTvPushDate = null;
    target.mTvPushTime = null;
    target.mLlContent = null;
    target.mRlDelete = null;

    this.target = null;
  }
}
