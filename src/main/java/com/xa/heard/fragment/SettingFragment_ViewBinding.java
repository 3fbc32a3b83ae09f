// Generated code from Butter Knife. Do not modify!
package com.xa.heard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of SettingFragment to its fields and to one click handler, and undoes that in
 * unbind. One instance serves one target and can be unbound once.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. Unbind sets it to null, and that null is how a repeated unbind is caught.
   */
  private SettingFragment target;

  /**
   * Each view field below keeps one clickable view so unbind can remove its listener. There are
   * fifteen, one for each listener set in the constructor.
   */
  private View view2131297553;

  private View view2131297543;

  private View view2131297554;

  private View view2131296882;

  private View view2131297542;

  private View view2131297559;

  private View view2131297552;

  private View view2131297550;

  private View view2131297544;

  private View view2131297551;

  private View view2131297549;

  private View view2131297547;

  private View view2131297546;

  private View view2131297545;

  private View view2131297555;

  /**
   * Must run on the main thread. Every id is looked up under source. A missing id, or a view of
   * the wrong class, throws at once with the quoted field or method text in the message, so a
   * layout change fails here rather than at first use.
   */
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: one lookup feeds the target field, the view field kept for
    // unbind, and the listener.
    View view;
    // tv_connector is bound for display only, with no listener and no view field.
    target.tv_connector = Utils.findRequiredViewAsType(source, R.id.tv_connector, "field 'tv_connector'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_org_info, "field 'mLlOrgInfo' and method 'onViewClicked'");
    target.mLlOrgInfo = Utils.castView(view, R.id.ll_org_info, "field 'mLlOrgInfo'", LinearLayout.class);
    view2131297553 = view;
    // Every listener forwards to the same target.onViewClicked(View), so that method must tell the
    // fifteen views apart by the View it receives, for example by its id.
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter, not this.target, so this call still reaches the
        // fragment after unbind nulls the field. Only removing the listener stops it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon' and method 'onViewClicked'");
    target.mIvUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    view2131297543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields: they are found and cast, and no listener is attached.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_org_manage, "field 'mLlOrgManage' and method 'onViewClicked'");
    target.mLlOrgManage = Utils.castView(view, R.id.ll_org_manage, "field 'mLlOrgManage'", LinearLayout.class);
    view2131297554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLlAdminItems through mTvxpireTime are likewise display-only, so unbind nulls them but has
    // no listener of theirs to remove.
    target.mLlAdminItems = Utils.findRequiredViewAsType(source, R.id.ll_admin_items, "field 'mLlAdminItems'", LinearLayout.class);
    target.mTvOrgInfo = Utils.findRequiredViewAsType(source, R.id.org_info, "field 'mTvOrgInfo'", TextView.class);
    target.mOrgManager = Utils.findRequiredViewAsType(source, R.id.org_manager, "field 'mOrgManager'", TextView.class);
    target.mTvCoinCount = Utils.findRequiredViewAsType(source, R.id.coincount, "field 'mTvCoinCount'", TextView.class);
    target.mTvxpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'mTvxpireTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'mRlUserInfo' and method 'onViewClicked'");
    target.mRlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'mRlUserInfo'", RelativeLayout.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound for clicks only. The target gets no field, and the view
    // field is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_edit_info, "method 'onViewClicked'");
    view2131297542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onViewClicked'");
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg_notify, "method 'onViewClicked'");
    view2131297552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_common, "method 'onViewClicked'");
    view2131297550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    view2131297544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_center, "method 'onViewClicked'");
    view2131297551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coin_change, "method 'onViewClicked'");
    view2131297549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_acount_set, "method 'onViewClicked'");
    view2131297547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_acount_msg, "method 'onViewClicked'");
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_acount_active, "method 'onViewClicked'");
    view2131297545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the fifteen listeners. Unbind clears the listeners in this same order.
    view = Utils.findRequiredView(source, R.id.ll_reflect, "method 'onViewClicked'");
    view2131297555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before any clearing, so a repeated
    // call fails at the check instead of clearing twice.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the twelve target fields set in the constructor, so the fragment stops holding
    // references into this layout.
    target.tv_connector = null;
    target.mLlOrgInfo = null;
    target.mIvUserIcon = null;
    target.mTvName = null;
    target.mTvOrgName = null;
    target.mLlOrgManage = null;
    target.mLlAdminItems = null;
    target.mTvOrgInfo = null;
    target.mOrgManager = null;
    target.mTvCoinCount = null;
    target.mTvxpireTime = null;
    target.mRlUserInfo = null;

    // Removing each listener also drops, from the view, the fragment that the listener captured.
    // The view field is then nulled.
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
    view2131297543.setOnClickListener(null);
    view2131297543 = null;
    view2131297554.setOnClickListener(null);
    view2131297554 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131297542.setOnClickListener(null);
    view2131297542 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131297552.setOnClickListener(null);
    view2131297552 = null;
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
    view2131297544.setOnClickListener(null);
    view2131297544 = null;
    view2131297551.setOnClickListener(null);
    view2131297551 = null;
    view2131297549.setOnClickListener(null);
    view2131297549 = null;
    view2131297547.setOnClickListener(null);
    view2131297547 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131297545.setOnClickListener(null);
    view2131297545 = null;
    view2131297555.setOnClickListener(null);
    view2131297555 = null;
  }
}
