/*
 * Binds the icon and name views of PlayListAdapter.PopularViewHolder and clears them on unbind.
 * PlayListAdapter builds this holder for both its item_playlist and item_playlist_playing rows, so
 * each layout needs tv_popular_icon as an ImageView and tv_popular_name as a TextView. A second
 * unbind throws because the target is already gone.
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

public class PlayListAdapter$PopularViewHolder_ViewBinding<T extends PlayListAdapter.PopularViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlayListAdapter$PopularViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvPopularIcon = Utils.findRequiredViewAsType(source, R.id.tv_popular_icon, "field 'mTvPopularIcon'", ImageView.class);
    target.mTvPopularName = Utils.findRequiredViewAsType(source, R.id.tv_popular_name, "field 'mTvPopularName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks a binding that was already cleared, so repeat calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTvPopularIcon = null;
    target.mTvPopularName = null;

    this.target = null;
  }
}
