/*
 * Binds OrgListActivity's search field and result list from the given root view, and sends clicks
 * on the search icon to onViewClicked. unbind clears the fields and removes that listener, and may
 * be called only once.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class OrgListActivity_ViewBinding<T extends OrgListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so that unbind can detach its listener.
   */
  private View view2131296583;

  @UiThread
  public OrgListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_serach, "field 'mEtSearch'", EditText.class);
    target.mRcJoinOrg = Utils.findRequiredViewAsType(source, R.id.rc_join_org, "field 'mRcJoinOrg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_org, "method 'onViewClicked'");
    view2131296583 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearch = null;
    target.mRcJoinOrg = null;

    view2131296583.setOnClickListener(null);
    view2131296583 = null;

    this.target = null;
  }
}
