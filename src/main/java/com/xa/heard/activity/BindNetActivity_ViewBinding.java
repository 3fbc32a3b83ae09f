/*
 * Connects BindNetActivity to its layout. The constructor finds fifteen required views under
 * source, casts each to its field's type and stores it on the target, then makes four rows call
 * the target's onViewClicked. Those rows have no fields of their own, so each is kept in one of
 * this object's view-numbered fields only so unbind can remove its listener. unbind clears the
 * target's view fields and the listeners once, and a second call throws.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class BindNetActivity_ViewBinding<T extends BindNetActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses that to refuse a repeat call.
   */
  protected T target;

  private View view2131296681;

  private View view2131296744;

  private View view2131296657;

  private View view2131296669;

  @UiThread
  public BindNetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted field name if the id is
    // absent or the view has another class. A layout that lacks any of these views therefore fails
    // at bind time.
    target.mIvNetCheck = Utils.findRequiredViewAsType(source, R.id.iv_net_check, "field 'mIvNetCheck'", ImageView.class);
    target.mIvWifiCheck = Utils.findRequiredViewAsType(source, R.id.iv_wifi_check, "field 'mIvWifiCheck'", ImageView.class);
    target.mIvDhcpCheck = Utils.findRequiredViewAsType(source, R.id.iv_dhcp_check, "field 'mIvDhcpCheck'", ImageView.class);
    target.mIvStaitcCheck = Utils.findRequiredViewAsType(source, R.id.iv_staitc_check, "field 'mIvStaitcCheck'", ImageView.class);
    target.mRcWifiList = Utils.findRequiredViewAsType(source, R.id.rc_wifi_list, "field 'mRcWifiList'", RecyclerView.class);
    target.mEtIpAddress = Utils.findRequiredViewAsType(source, R.id.et_ip_address, "field 'mEtIpAddress'", EditText.class);
    target.mEtSubNet = Utils.findRequiredViewAsType(source, R.id.et_sub_net, "field 'mEtSubNet'", EditText.class);
    target.mEtRouter = Utils.findRequiredViewAsType(source, R.id.et_router, "field 'mEtRouter'", EditText.class);
    target.mEtDns = Utils.findRequiredViewAsType(source, R.id.et_dns, "field 'mEtDns'", EditText.class);
    target.mEtRegion = Utils.findRequiredViewAsType(source, R.id.et_region, "field 'mEtRegion'", EditText.class);
    target.mLlWifiList = Utils.findRequiredViewAsType(source, R.id.ll_wifi_list, "field 'mLlWifiList'", LinearLayout.class);
    target.mLlStaticIp = Utils.findRequiredViewAsType(source, R.id.ll_static_ip, "field 'mLlStaticIp'", LinearLayout.class);
    target.mLlStaticSet = Utils.findRequiredViewAsType(source, R.id.ll_static_set, "field 'mLlStaticSet'", LinearLayout.class);
    target.mEtPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'mEtPw'", EditText.class);
    target.mLlNetIp = Utils.findRequiredViewAsType(source, R.id.ll_net_ip, "field 'mLlNetIp'", LinearLayout.class);
    // The four rows below share one handler, and onViewClicked switches on the clicked view's id
    // to decide which choice was made.
    view = Utils.findRequiredView(source, R.id.ll_net_connect, "method 'onViewClicked'");
    view2131296681 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled.
    // A quick double tap therefore toggles the panels once and, for ll_wifi, requests one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wifi, "method 'onViewClicked'");
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dhcp, "method 'onViewClicked'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manul_static_ip, "method 'onViewClicked'");
    view2131296669 = view;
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
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvNetCheck = null;
    target.mIvWifiCheck = null;
    target.mIvDhcpCheck = null;
    target.mIvStaitcCheck = null;
    target.mRcWifiList = null;
    target.mEtIpAddress = null;
    target.mEtSubNet = null;
    target.mEtRouter = null;
    target.mEtDns = null;
    target.mEtRegion = null;
    target.mLlWifiList = null;
    target.mLlStaticIp = null;
    target.mLlStaticSet = null;
    target.mEtPw = null;
    target.mLlNetIp = null;

    // Each listener is removed before its reference is dropped, so the row can no longer call into
    // the target after unbind.
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;

    // Nulled last so that the guard above catches any later call.
    this.target = null;
  }
}
