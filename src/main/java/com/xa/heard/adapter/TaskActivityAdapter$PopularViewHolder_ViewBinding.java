/*
 * Fills the view fields of a TaskActivityAdapter.PopularViewHolder from an inflated row and clears
 * them again. The constructor looks up each of the eight views by id and stores it on the holder.
 * Each lookup requires the view to exist and to be of the declared class. unbind nulls every field
 * and then drops the holder reference, so a second unbind throws IllegalStateException.
 */
package com.xa.heard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class TaskActivityAdapter$PopularViewHolder_ViewBinding<T extends TaskActivityAdapter.PopularViewHolder>
        implements Unbinder {
    /**
     * The holder whose fields are filled. It becomes null once unbind has run, and unbind uses
     * that to detect a repeated call.
     */
    protected T target;

    @UiThread
    public TaskActivityAdapter$PopularViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the view or the view is not of
        // the given class. The quoted field name is used in that error message.
        target.mTvPopularIcon = Utils.findRequiredViewAsType(view, R.id.tv_popular_icon, "field 'mTvPopularIcon'", ImageView.class);
        target.mTvPopularName = Utils.findRequiredViewAsType(view, R.id.tv_popular_name, "field 'mTvPopularName'", TextView.class);
        target.mTvPopularDescrib = Utils.findRequiredViewAsType(view, R.id.tv_popular_describ, "field 'mTvPopularDescrib'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(view, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mCbSelect = Utils.findRequiredViewAsType(view, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
        target.mTvStatue = Utils.findRequiredViewAsType(view, R.id.tv_statue, "field 'mTvStatue'", TextView.class);
        target.mTvCollectionDetial = Utils.findRequiredViewAsType(view, R.id.tv_collection_detial, "field 'mTvCollectionDetial'", ImageView.class);
        target.mTvCollectionMore = Utils.findRequiredViewAsType(view, R.id.tv_collection_more, "field 'mTvCollectionMore'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvPopularIcon = null;
        target.mTvPopularName = null;
        target.mTvPopularDescrib = null;
        target.mTvScore = null;
        target.mCbSelect = null;
        target.mTvStatue = null;
        target.mTvCollectionDetial = null;
        target.mTvCollectionMore = null;

        this.target = null;
    }
}
