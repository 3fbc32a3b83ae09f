/*
 * Binds the activity's three views on construction and clears them on unbind. Each id is looked up
 * under the source view and cast; a missing view fails with a message naming the field. unbind
 * nulls the fields, then the target, so a second call throws.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class PublisherAuthorActivity_ViewBinding<T extends PublisherAuthorActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public PublisherAuthorActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRcAuthorSelected = Utils.findRequiredViewAsType(source, R.id.rc_author_selected, "field 'mRcAuthorSelected'", RecyclerView.class);
    target.mLlAuthorContent = Utils.findRequiredViewAsType(source, R.id.ll_author_content, "field 'mLlAuthorContent'", LinearLayout.class);
    target.mRcAuthor = Utils.findRequiredViewAsType(source, R.id.rc_author, "field 'mRcAuthor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcAuthorSelected = null;
    target.mLlAuthorContent = null;
    target.mRcAuthor = null;

    this.target = null;
  }
}
