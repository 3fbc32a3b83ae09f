/*
 * Binds the nine view fields of an OrgResListAdapter row holder to views in its inflated row, and
 * clears them again. The constructor looks up each view by id under the source view and stores it
 * on the holder. Later, unbind nulls the same fields and drops the holder reference. The
 * constructor must run first, and unbind may run at most once.
 */
package com.xa.heard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class OrgResListAdapter$OrgResViewHolder_ViewBinding<T extends OrgResListAdapter.OrgResViewHolder>
        implements Unbinder {
    /**
     * This is the holder whose fields get filled. It becomes null once unbind has run, which is
     * how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Every lookup is required. A missing id, or a view of a type other than the one named, stops
     * binding with an exception, and the quoted field name is used in that message.
     */
    @UiThread
    public OrgResListAdapter$OrgResViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvCollectionIcon = Utils.findRequiredViewAsType(source, R.id.tv_collection_icon, "field 'mTvCollectionIcon'", ImageView.class);
        target.mTvCollectionName = Utils.findRequiredViewAsType(source, R.id.tv_collection_name, "field 'mTvCollectionName'", TextView.class);
        target.mTvCollectionDescribe = Utils.findRequiredViewAsType(source, R.id.tv_coll_describe, "field 'mTvCollectionDescribe'", TextView.class);
        target.mTvCollectionOrg = Utils.findRequiredViewAsType(source, R.id.tv_collection_org, "field 'mTvCollectionOrg'", TextView.class);
        target.mTvCollectionLength = Utils.findRequiredViewAsType(source, R.id.tv_collection_length, "field 'mTvCollectionLength'", TextView.class);
        target.mTvCollectionDetial = Utils.findRequiredViewAsType(source, R.id.tv_collection_detial, "field 'mTvCollectionDetial'", ImageView.class);
        target.mTvCollectionMore = Utils.findRequiredViewAsType(source, R.id.tv_collection_more, "field 'mTvCollectionMore'", ImageView.class);
        target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    }

    /**
     * A second call finds target null and throws IllegalStateException instead of clearing again.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCollectionIcon = null;
        target.mTvCollectionName = null;
        target.mTvCollectionDescribe = null;
        target.mTvCollectionOrg = null;
        target.mTvCollectionLength = null;
        target.mTvCollectionDetial = null;
        target.mTvCollectionMore = null;
        target.mCbSelect = null;
        target.mLlContent = null;

        this.target = null;
    }
}
