/*
 * Binds BannerView's ViewPager and dot container fields to views found by id in source, and clears
 * them on unbind. The target reference doubles as state: null means the bindings are already
 * cleared, so a second unbind throws IllegalStateException.
 */
package com.xa.heard.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class BannerView_ViewBinding<T extends BannerView> implements Unbinder {

    protected T target;

    @UiThread
    public BannerView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing or the view has another
        // type; the quoted text names the field in that error.
        target.mVpBannerContent = Utils.findRequiredViewAsType(source, R.id.vp_banner_content, "field 'mVpBannerContent'", ViewPager.class);
        target.mLlDotsContainer = Utils.findRequiredViewAsType(source, R.id.ll_dots_container, "field 'mLlDotsContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        

        target.mVpBannerContent = null;
        target.mLlDotsContainer = null;

        // Dropping the target marks this binding as cleared.
        this.target = null;
    }
}
