/*
 * Binds the six view fields of an OrgSelectAdapter row holder to views in its row, and releases
 * them. The constructor looks up every view by id and stores it on the holder. Unbind nulls those
 * fields and the holder reference, and it may run only once after construction.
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

public class OrgSelectAdapter$OrgListViewHolder_ViewBinding<T extends OrgSelectAdapter.OrgListViewHolder>
        implements Unbinder {
    /**
     * Null once unbind has run, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * Each lookup is required: a missing id or a view of a different type stops binding with an
     * exception naming the field.
     */
    @UiThread
    public OrgSelectAdapter$OrgListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvOrgIcon = Utils.findRequiredViewAsType(source, R.id.iv_org_icon, "field 'mIvOrgIcon'", ImageView.class);
        target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
        target.mTvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'mTvMemberNum'", TextView.class);
        target.mIvSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'mIvSelectIcon'", ImageView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    }

    /**
     * Calling this again finds target null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvOrgIcon = null;
        target.mTvOrgName = null;
        target.mTvMemberNum = null;
        target.mIvSelectIcon = null;
        target.mLlContent = null;
        target.mTvDelete = null;

        this.target = null;
    }
}
