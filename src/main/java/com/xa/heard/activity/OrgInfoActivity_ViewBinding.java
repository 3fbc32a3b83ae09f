// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the organization info screen's text and icon views, and sends taps on eleven views to one
 * onViewClicked: the phone and email texts, their edit icons, the exit text and six rows.
 */
public class OrgInfoActivity_ViewBinding implements Unbinder {
  private OrgInfoActivity target;

  /**
   * The eleven View fields exist only so unbind can detach each click listener; six of the views
   * they hold have no activity field.
   */
  private View view2131297089;

  private View view2131296538;

  private View view2131297034;

  private View view2131296536;

  private View view2131297038;

  private View view2131296689;

  private View view2131296686;

  private View view2131296685;

  private View view2131296684;

  private View view2131296660;

  private View view2131296659;

  /**
   * Uses the decor view as the lookup root, so the content view must already be set.
   */
  @UiThread
  public OrgInfoActivity_ViewBinding(OrgInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and the first missing or mistyped view throws IllegalStateException,
   * leaving the later fields unbound.
   */
  @UiThread
  public OrgInfoActivity_ViewBinding(final OrgInfoActivity target, View source) {
    this.target = target;

    View view;
    // org_icon is bound as a TextView, while iv_org_icon is the ImageView.
    target.mOrgIcon = Utils.findRequiredViewAsType(source, R.id.org_icon, "field 'mOrgIcon'", TextView.class);
    target.mIvOrgIcon = Utils.findRequiredViewAsType(source, R.id.iv_org_icon, "field 'mIvOrgIcon'", ImageView.class);
    target.mIvEditIcon = Utils.findRequiredViewAsType(source, R.id.iv_edit_org_icon, "field 'mIvEditIcon'", ImageView.class);
    target.mOrgName = Utils.findRequiredViewAsType(source, R.id.org_name, "field 'mOrgName'", TextView.class);
    target.mIvEditName = Utils.findRequiredViewAsType(source, R.id.iv_edit_name, "field 'mIvEditName'", ImageView.class);
    target.mOrgQcr = Utils.findRequiredViewAsType(source, R.id.org_qcr, "field 'mOrgQcr'", TextView.class);
    target.mIvEditArea = Utils.findRequiredViewAsType(source, R.id.iv_edit_area, "field 'mIvEditArea'", ImageView.class);
    // The phone text is both a field and a click target; its edit icon and the ll_edit_phone row
    // below are also wired to onViewClicked, so three views can send a phone tap.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_phone, "field 'mIvEditPhone' and method 'onViewClicked'");
    target.mIvEditPhone = Utils.castView(view, R.id.iv_edit_phone, "field 'mIvEditPhone'", ImageView.class);
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The email text works like the phone text: the text, the iv_edit_email icon and the
    // ll_edit_email row all send taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'mTvEmail' and method 'onViewClicked'");
    target.mTvEmail = Utils.castView(view, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_email, "field 'mIvEditEmail' and method 'onViewClicked'");
    target.mIvEditEmail = Utils.castView(view, R.id.iv_edit_email, "field 'mIvEditEmail'", ImageView.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrgAddress = Utils.findRequiredViewAsType(source, R.id.tv_org_address, "field 'mTvOrgAddress'", TextView.class);
    target.mIvEditAddress = Utils.findRequiredViewAsType(source, R.id.iv_edit_address, "field 'mIvEditAddress'", ImageView.class);
    target.mTvOrgArea = Utils.findRequiredViewAsType(source, R.id.tv_org_area, "field 'mTvOrgArea'", TextView.class);
    target.mIvEditIndustry = Utils.findRequiredViewAsType(source, R.id.iv_edit_industry, "field 'mIvEditIndustry'", ImageView.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
    // The exit text is the only click target in this group that is not part of an edit row.
    view = Utils.findRequiredView(source, R.id.tv_exit_org, "field 'mTvExitOrg' and method 'onViewClicked'");
    target.mTvExitOrg = Utils.castView(view, R.id.tv_exit_org, "field 'mTvExitOrg'", TextView.class);
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mEtOrgName is checked as a TextView, so an EditText under et_org_name also passes, since
    // EditText extends TextView.
    target.mEtOrgName = Utils.findRequiredViewAsType(source, R.id.et_org_name, "field 'mEtOrgName'", TextView.class);
    target.mTvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'mTvManager'", TextView.class);
    // The six rows from here on are bound for clicks only, with no activity field.
    view = Utils.findRequiredView(source, R.id.ll_org_qcr, "method 'onViewClicked'");
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_org_icon, "method 'onViewClicked'");
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_org_area, "method 'onViewClicked'");
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_org_address, "method 'onViewClicked'");
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_phone, "method 'onViewClicked'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_email, "method 'onViewClicked'");
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws; otherwise nulls all nineteen fields and detaches all eleven listeners,
   * so the captured activity no longer stays reachable through these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrgInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrgIcon = null;
    target.mIvOrgIcon = null;
    target.mIvEditIcon = null;
    target.mOrgName = null;
    target.mIvEditName = null;
    target.mOrgQcr = null;
    target.mIvEditArea = null;
    target.mTvPhone = null;
    target.mIvEditPhone = null;
    target.mTvEmail = null;
    target.mIvEditEmail = null;
    target.mTvOrgAddress = null;
    target.mIvEditAddress = null;
    target.mTvOrgArea = null;
    target.mIvEditIndustry = null;
    target.mTvOrgName = null;
    target.mTvExitOrg = null;
    target.mEtOrgName = null;
    target.mTvManager = null;

    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
  }
}
