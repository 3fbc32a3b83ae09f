/*
 * Binds the words screen's input field, its counter label and its device list into the activity by
 * id, and clears them on unbind.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class WordsActivity_ViewBinding<T extends WordsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WordsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class.
    target.mEtWordsInput = Utils.findRequiredViewAsType(source, R.id.et_words_input, "field 'mEtWordsInput'", EditText.class);
    target.mTvWrodsNum = Utils.findRequiredViewAsType(source, R.id.tv_wrods_num, "field 'mTvWrodsNum'", TextView.class);
    target.mRcDeviceList = Utils.findRequiredViewAsType(source, R.id.rc_device_list, "field 'mRcDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEtWordsInput = null;
    target.mTvWrodsNum = null;
    target.mRcDeviceList = null;

    this.target = null;
  }
}
