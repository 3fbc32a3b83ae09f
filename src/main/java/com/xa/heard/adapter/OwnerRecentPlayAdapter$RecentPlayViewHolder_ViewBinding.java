/*
 * Wires the six views of one recent-play row into the fields of an
 * OwnerRecentPlayAdapter.RecentPlayViewHolder, and clears them again. The constructor looks up
 * each view by id in the source view and casts it to the field's type. unbind nulls every field
 * and then drops the target, so each binding can be unbound only once.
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

public class OwnerRecentPlayAdapter$RecentPlayViewHolder_ViewBinding<T extends OwnerRecentPlayAdapter.RecentPlayViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OwnerRecentPlayAdapter$RecentPlayViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws, naming the quoted field, if the id is missing from
        // source or the view has another type, so the row layout must hold all six ids; note that
        // mTvRecentPlayOrg receives the view with id tv_recent_play_time.
        target.mTvRecentPlayIcon = Utils.findRequiredViewAsType(source, R.id.tv_recent_play_icon, "field 'mTvRecentPlayIcon'", ImageView.class);
        target.mTvRecentPlayName = Utils.findRequiredViewAsType(source, R.id.tv_recent_play_name, "field 'mTvRecentPlayName'", TextView.class);
        target.mTvRecentPlayOrg = Utils.findRequiredViewAsType(source, R.id.tv_recent_play_time, "field 'mTvRecentPlayOrg'", TextView.class);
        target.mTvRecentPlayLength = Utils.findRequiredViewAsType(source, R.id.tv_recent_play_length, "field 'mTvRecentPlayLength'", TextView.class);
        target.mTvRecentPlayDetial = Utils.findRequiredViewAsType(source, R.id.tv_recent_play_detial, "field 'mTvRecentPlayDetial'", ImageView.class);
        target.mTvRecentPlayMore = Utils.findRequiredViewAsType(source, R.id.tv_recent_play_more, "field 'mTvRecentPlayMore'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mTvRecentPlayIcon = null;
        target.mTvRecentPlayName = null;
        target.mTvRecentPlayOrg = null;
        target.mTvRecentPlayLength = null;
        target.mTvRecentPlayDetial = null;
        target.mTvRecentPlayMore = null;

        // Dropping the target here is what makes the guard above fire on any later call.
        this.target = null;
    }
}
