/*
 * Binds the seven views of a scene row onto a ListenAdapter.ListenViewHolder by id and clears them
 * again. The constructor looks up each view in the inflated row and casts it to the type of its
 * field. unbind nulls those fields and drops the target, so each binding can be unbound only once.
 */
package com.xa.heard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class ListenAdapter$ListenViewHolder_ViewBinding<T extends ListenAdapter.ListenViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListenAdapter$ListenViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type,
    // and the quoted field name appears in the message.
    target.mTvSceneTime = Utils.findRequiredViewAsType(source, R.id.tv_scene_time, "field 'mTvSceneTime'", TextView.class);
    target.mSceneName = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'mSceneName'", TextView.class);
    target.mTvSceneCount = Utils.findRequiredViewAsType(source, R.id.tv_scene_count, "field 'mTvSceneCount'", TextView.class);
    target.mTvSceneDuration = Utils.findRequiredViewAsType(source, R.id.tv_scene_duration, "field 'mTvSceneDuration'", TextView.class);
    target.mImgPlayScene = Utils.findRequiredViewAsType(source, R.id.img_play_scene, "field 'mImgPlayScene'", ImageView.class);
    target.mImgHeardlearn = Utils.findRequiredViewAsType(source, R.id.img_heardlearn, "field 'mImgHeardlearn'", ImageView.class);
    target.mImgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'mImgBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The end of the first unbind sets target to null, so a second call fails here instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSceneTime = null;
    target.mSceneName = null;
    target.mTvSceneCount = null;
    target.mTvSceneDuration = null;
    target.mImgPlayScene = null;
    target.mImgHeardlearn = null;
    target.mImgBackground = null;

    // Dropping the reference keeps this object from holding the holder and its views after
    // unbinding.
    this.target = null;
  }
}
