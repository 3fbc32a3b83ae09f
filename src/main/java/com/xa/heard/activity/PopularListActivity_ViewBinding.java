// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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
 * Wires PopularListActivity's list, swipe-refresh layout, play bar and bottom menu into fields,
 * and sends taps on four controls to onViewClicked(View). unbind() undoes both and may run only
 * once.
 */
public class PopularListActivity_ViewBinding implements Unbinder {
  private PopularListActivity target;

  /**
   * Views holding listeners, kept for unbind(). The last two have no activity field, so only this
   * binding references them.
   */
  private View view2131297182;

  private View view2131297185;

  private View view2131297179;

  private View view2131297183;

  @UiThread
  public PopularListActivity_ViewBinding(PopularListActivity target) {
    // Uses the decor view as root, so it requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw on a missing id or wrong class. For example, if srl_refresh is not a
   * SwipeRefreshLayout, the cast fails here, before the activity ever touches mSrlRefresh.
   */
  @UiThread
  public PopularListActivity_ViewBinding(final PopularListActivity target, View source) {
    this.target = target;

    View view;
    target.mRcPopularList = Utils.findRequiredViewAsType(source, R.id.rc_popular_list, "field 'mRcPopularList'", RecyclerView.class);
    // The description names both the field and the method, so an error from this lookup says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.ll_colleciton_playall, "field 'mLlCollecitonPlayall' and method 'onViewClicked'");
    target.mLlCollecitonPlayall = Utils.castView(view, R.id.ll_colleciton_playall, "field 'mLlCollecitonPlayall'", LinearLayout.class);
    view2131297182 = view;
    // All four listeners forward to the same onViewClicked, which has to branch on the tapped
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomPlay = Utils.findRequiredViewAsType(source, R.id.bottom_play, "field 'mBottomPlay'", LinearLayout.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_muti_select, "field 'mTvMutiSelect' and method 'onViewClicked'");
    target.mTvMutiSelect = Utils.castView(view, R.id.tv_muti_select, "field 'mTvMutiSelect'", TextView.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The select-all box and play-bar views are plain fields; this binding gives them no listener.
    target.mCbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'mIvControl'", ImageView.class);
    target.mIvDeleted = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDeleted'", ImageView.class);
    target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
    // Bound for clicks only; the activity keeps no field for this row or the next.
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
    PopularListActivity target = this.target;
    // A second unbind() throws, since the listener fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcPopularList = null;
    target.mLlCollecitonPlayall = null;
    target.mBottomPlay = null;
    target.mSrlRefresh = null;
    target.mLlBottomMenu = null;
    target.mTvMutiSelect = null;
    target.mCbSelectAll = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mIvControl = null;
    target.mIvDeleted = null;
    target.mRlPlay = null;

    // Each listener holds the activity through the captured target, so removing it keeps these
    // views from holding the activity after it is finished.
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
  }
}
