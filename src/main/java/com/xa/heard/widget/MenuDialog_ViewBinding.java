/*
 * Binds MenuDialog's fourteen view fields to views in a given layout and clears them again. The
 * constructor looks each id up in source with Utils.findRequiredViewAsType, which fails if a view
 * is missing or has the wrong type. unbind nulls every field and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.xa.heard.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class MenuDialog_ViewBinding<T extends MenuDialog> implements Unbinder {

    protected T target;

    @UiThread
    public MenuDialog_ViewBinding(T target, View source) {
        // Kept so unbind can reach the same dialog; null marks the bindings as cleared.
        this.target = target;

        // The quoted text names the field in the error raised when the view is missing or
        // mistyped.
        target.mIvMenu1 = Utils.findRequiredViewAsType(source, R.id.iv_menu1, "field 'mIvMenu1'", ImageView.class);
        target.mIvMenu2 = Utils.findRequiredViewAsType(source, R.id.iv_menu2, "field 'mIvMenu2'", ImageView.class);
        target.mIvMenu3 = Utils.findRequiredViewAsType(source, R.id.iv_menu3, "field 'mIvMenu3'", ImageView.class);
        target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
        target.mLlMenu1 = Utils.findRequiredViewAsType(source, R.id.ll_menu1, "field 'mLlMenu1'", LinearLayout.class);
        target.mLlMenu2 = Utils.findRequiredViewAsType(source, R.id.ll_menu2, "field 'mLlMenu2'", LinearLayout.class);
        target.mLlMenu3 = Utils.findRequiredViewAsType(source, R.id.ll_menu3, "field 'mLlMenu3'", LinearLayout.class);
        target.mLlCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'mLlCancel'", LinearLayout.class);
        target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu1, "field 'mTvMenu1'", TextView.class);
        target.mTvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu2, "field 'mTvMenu2'", TextView.class);
        target.mTvMenu3 = Utils.findRequiredViewAsType(source, R.id.tv_menu3, "field 'mTvMenu3'", TextView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        

        // Nulling every field releases the dialog's references to the views.
        target.mIvMenu1 = null;
        target.mIvMenu2 = null;
        target.mIvMenu3 = null;
        target.mIvCancel = null;
        target.mLlMenu1 = null;
        target.mLlMenu2 = null;
        target.mLlMenu3 = null;
        target.mLlCancel = null;
        target.mIvTitle = null;
        target.mTvTitle = null;
        target.mTvMenu1 = null;
        target.mTvMenu2 = null;
        target.mTvMenu3 = null;
        target.mTvCancel = null;

        // Clearing the target makes any later unbind fail at the check above.
        this.target = null;
    }
}
