package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

/**
 * The type Audio list activity view binding.
 * @param <T> the type parameter
 */
public class AudioListActivity_ViewBinding<T extends AudioListActivity> implements Unbinder {
    /**
     * The Target.
     */
    protected T target;

    /**
     * Instantiates a new Audio list activity view binding.
     *
     * @param target the target
     * @param source the source
     */
    @UiThread
    public AudioListActivity_ViewBinding(T target, View source) {
        // Throws when either view is missing from the layout or has the wrong type.
        this.target = target;

        target.mIdTlTabs = Utils.findRequiredViewAsType(source, R.id.id_tl_tabs, "field 'mIdTlTabs'", TabLayout.class);
        target.mIdVpContainer = Utils.findRequiredViewAsType(source, R.id.id_vp_container, "field 'mIdVpContainer'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIdTlTabs = null;
        target.mIdVpContainer = null;

        // Drops the activity reference so this binding no longer keeps it.
        this.target = null;
    }
}
