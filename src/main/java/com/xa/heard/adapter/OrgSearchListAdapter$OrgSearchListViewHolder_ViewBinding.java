/*
 * Attaches the four view fields of an OrgSearchListAdapter row holder to views found by id in the
 * row, and nulls them on unbind. Binding runs once, in the constructor, and unbind may follow
 * once.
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

public class OrgSearchListAdapter$OrgSearchListViewHolder_ViewBinding<T extends OrgSearchListAdapter.OrgSearchListViewHolder>
        implements Unbinder {
    /**
     * Becomes null after unbind, so a second unbind can be detected.
     */
    protected T target;

    /**
     * Each id must exist with the named type, otherwise binding stops with an exception naming the
     * field.
     */
    @UiThread
    public OrgSearchListAdapter$OrgSearchListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvOrgIcon = Utils.findRequiredViewAsType(source, R.id.iv_org_icon, "field 'mIvOrgIcon'", ImageView.class);
        target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
        target.mTvOrgAddress = Utils.findRequiredViewAsType(source, R.id.tv_org_address, "field 'mTvOrgAddress'", TextView.class);
        target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    }

    /**
     * A second call throws IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvOrgIcon = null;
        target.mTvOrgName = null;
        target.mTvOrgAddress = null;
        target.mTvApply = null;

        this.target = null;
    }
}
