/*
 * Binds the five views of a featured-item row holder by id from its row view: the icon, name, play
 * count, play image and detail layout. Each field is set by a typed lookup that throws if the id
 * is absent or the view type differs. Unbind nulls all five fields and the target, so calling it
 * twice throws IllegalStateException.
 */
package com.xa.heard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class IndexPerfectAdapter$PerfectViewHolder_ViewBinding<T extends IndexPerfectAdapter.PerfectViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public IndexPerfectAdapter$PerfectViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvPrefectIcon = Utils.findRequiredViewAsType(source, R.id.tv_prefect_icon, "field 'mTvPrefectIcon'", ImageView.class);
    target.mTvPrefectName = Utils.findRequiredViewAsType(source, R.id.tv_prefect_name, "field 'mTvPrefectName'", TextView.class);
    target.mTvPrefectPlaynum = Utils.findRequiredViewAsType(source, R.id.tv_prefect_playnum, "field 'mTvPrefectPlaynum'", TextView.class);
    target.mIvPlayImg = Utils.findRequiredViewAsType(source, R.id.iv_play_img, "field 'mIvPlayImg'", ImageView.class);
    // The detail container is bound as a RelativeLayout, so the rl_detail view in the layout must
    // be one.
    target.mRlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'mRlDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPrefectIcon = null;
    target.mTvPrefectName = null;
    target.mTvPrefectPlaynum = null;
    target.mIvPlayImg = null;
    target.mRlDetail = null;

    this.target = null;
  }
}
