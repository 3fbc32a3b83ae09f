/*
 * Looks up the six views of a TaskDetailListAdapter.TaskDetailAudioHolder by id in the inflated
 * row, stores them in the holder's fields, and clears them on unbind. Each lookup demands a view
 * of the declared class, so a layout missing one of these ids fails when the holder is built.
 * unbind nulls every field and the target, and a second call throws IllegalStateException.
 */
package com.xa.heard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class TaskDetailListAdapter$TaskDetailAudioHolder_ViewBinding<T extends TaskDetailListAdapter.TaskDetailAudioHolder>
        implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value marks the bindings as already
     * cleared.
     */
    protected T target;

    @UiThread
    public TaskDetailListAdapter$TaskDetailAudioHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.mTvAudioIcon = Utils.findRequiredViewAsType(view, R.id.tv_audio_icon, "field 'mTvAudioIcon'", ImageView.class);
        target.mTvAudioName = Utils.findRequiredViewAsType(view, R.id.tv_audio_name, "field 'mTvAudioName'", TextView.class);
        target.mTvAudioDes = Utils.findRequiredViewAsType(view, R.id.tv_audio_des, "field 'mTvAudioDes'", TextView.class);
        target.mIvAudioDetial = Utils.findRequiredViewAsType(view, R.id.iv_audio_detial, "field 'mIvAudioDetial'", ImageView.class);
        target.mLlContent = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mTvDelete = Utils.findRequiredViewAsType(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvAudioIcon = null;
        target.mTvAudioName = null;
        target.mTvAudioDes = null;
        target.mIvAudioDetial = null;
        target.mLlContent = null;
        target.mTvDelete = null;

        this.target = null;
    }
}
