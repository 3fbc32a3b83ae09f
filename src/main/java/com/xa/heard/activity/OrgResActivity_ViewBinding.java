// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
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
 * Binds an OrgResActivity layout: its list, select-all box, bottom menu and play-bar views become
 * fields, and five controls forward taps to onViewClicked(View). unbind() nulls the fields,
 * detaches the five listeners and throws if run twice.
 */
public class OrgResActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); unbind() uses the null to refuse a
   * second run.
   */
  private OrgResActivity target;

  /**
   * The five views given click listeners, kept so unbind() can remove exactly those listeners and
   * nothing else.
   */
  private View view2131297385;

  private View view2131297185;

  private View view2131296326;

  private View view2131297179;

  private View view2131297183;

  @UiThread
  public OrgResActivity_ViewBinding(OrgResActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields and listeners are set in one pass. A missing id or wrong view class throws at that
   * lookup, leaving every later field unset and no listener installed past that point.
   */
  @UiThread
  public OrgResActivity_ViewBinding(final OrgResActivity target, View source) {
    this.target = target;

    View view;
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mRlFree = Utils.findRequiredViewAsType(source, R.id.rl_free, "field 'mRlFree'", RelativeLayout.class);
    target.mRcResList = Utils.findRequiredViewAsType(source, R.id.rc_res_list, "field 'mRcResList'", RecyclerView.class);
    target.mCbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
    // The play-all row is stored as mLlOrgResPlayall and is also clickable, so the one found view
    // is cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_org_res_playall, "field 'mLlOrgResPlayall' and method 'onViewClicked'");
    target.mLlOrgResPlayall = Utils.castView(view, R.id.ll_org_res_playall, "field 'mLlOrgResPlayall'", LinearLayout.class);
    view2131297385 = view;
    // The listener captures target, hence the final parameter, and that capture is why unbind()
    // must clear it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    // mTvMutiSelect is both a TextView field and a click target; the cast makes sure the layout's
    // view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_muti_select, "field 'mTvMutiSelect' and method 'onViewClicked'");
    target.mTvMutiSelect = Utils.castView(view, R.id.tv_muti_select, "field 'mTvMutiSelect'", TextView.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Play-bar views are plain fields with no listener from this binding.
    target.mTvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'mTvFree'", TextView.class);
    target.mBottomPlay = Utils.findRequiredViewAsType(source, R.id.bottom_play, "field 'mBottomPlay'", LinearLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mIvControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'mIvControl'", ImageView.class);
    target.mIvDeleted = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDeleted'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
    // Bound by method only, like the two rows after it: the view gets a listener but no activity
    // field.
    view = Utils.findRequiredView(source, 2131296326, "method 'onViewClicked'");
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_toplaylist, "method 'onViewClicked'");
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push_todevice, "method 'onViewClicked'");
    view2131297183 = view;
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
    OrgResActivity target = this.target;
    // Throws on a second call, because the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mRlFree = null;
    target.mRcResList = null;
    target.mCbSelectAll = null;
    target.mLlOrgResPlayall = null;
    target.mLlBottomMenu = null;
    target.mTvMutiSelect = null;
    target.mTvFree = null;
    target.mBottomPlay = null;
    target.mIvIcon = null;
    target.mIvControl = null;
    target.mIvDeleted = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mRlPlay = null;

    // Each listener is removed before its view is forgotten, so the binding holds no view and no
    // view holds the activity.
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
  }
}
