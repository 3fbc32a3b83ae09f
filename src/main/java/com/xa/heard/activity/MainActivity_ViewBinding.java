// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.xa.heard.R;
import com.xa.heard.widget.bottomnavigation.MainMenuBottom;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the main screen's ViewPager and its custom bottom menu; neither gets a click listener, so
 * unbind only nulls the two fields.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws IllegalStateException if either id is missing or if menu_bottom is not a
   * MainMenuBottom.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mVpMainContent = Utils.findRequiredViewAsType(source, R.id.vp_main_content, "field 'mVpMainContent'", ViewPager.class);
    target.mMenuBottom = Utils.findRequiredViewAsType(source, R.id.menu_bottom, "field 'mMenuBottom'", MainMenuBottom.class);
  }

  /**
   * Throws when called after the bindings are already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpMainContent = null;
    target.mMenuBottom = null;
  }
}
