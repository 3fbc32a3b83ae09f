/*
 * Connects a SeriseDetailActivity to its inflated layout. The constructor looks up each required
 * view in source by resource id, casts it to the field's declared type and stores it on the
 * target. For ten of those views it also installs a debouncing click listener that forwards to
 * target.onViewClicked. The views that received listeners are kept in this object's own fields,
 * because unbind needs them to detach those listeners after it clears the target's fields. Build
 * it once on the UI thread after the layout exists, and call unbind only once, since a second call
 * throws.
 */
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

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.xa.heard.R;
import com.xa.heard.widget.scrollview.GrayScaleImageView;
import com.xa.heard.widget.scrollview.OnChangeScorllView;

/**
 * The type parameter T lets a subclass of SeriseDetailActivity reuse these bindings, with its
 * fields reached through target.
 */
public class SeriseDetailActivity_ViewBinding<T extends SeriseDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other nine
   * View fields below.
   */
  private View cbSelectAllView;

  private View tvPlayAllView;

  private View tvSelectAllView;

  private View llAddToplaylistView;

  private View llAddLocalView;

  private View llPushTodeviceView;

  private View ivPlayAllView;

  private View llChannelDetailView;

  private View llResListenView;

  private View btnBackView;

  /**
   * Each findRequired call throws if the id is absent from source, and the quoted description
   * names the field and method in that message, so a layout missing any of these ids fails here
   * rather than later with a null field.
   */
  @UiThread
  public SeriseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the same lookup result is cast into the target field and
    // also remembered in this binder's field for unbind.
    View view;
    target.mRlTopImg = Utils.findRequiredViewAsType(source, R.id.rl_top_img, "field 'mRlTopImg'", RelativeLayout.class);
    target.mIvSeriseImg = Utils.findRequiredViewAsType(source, R.id.iv_serise_img, "field 'mIvSeriseImg'", GrayScaleImageView.class);
    target.mRcSeriseAudioList = Utils.findRequiredViewAsType(source, R.id.rc_serise_audio_list, "field 'mRcSeriseAudioList'", RecyclerView.class);
    // The two-step form of findRequiredView followed by castView is used whenever a view needs
    // both a typed field and a listener; castView throws if the view is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'mCbSelectAll' and method 'onViewClicked'");
    target.mCbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    // The anonymous listener captures the final target, so it keeps the activity reachable until
    // unbind removes it. Debouncing drops clicks that arrive before the re-enable it posts has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this single method, so onViewClicked must tell them
        // apart by the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_all, "field 'mTvPlayAll' and method 'onViewClicked'");
    target.mTvPlayAll = Utils.castView(view, R.id.tv_play_all, "field 'mTvPlayAll'", TextView.class);
    tvPlayAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener use findRequiredViewAsType, which looks up and casts in one call
    // and keeps no reference in this binder.
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onViewClicked'");
    target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_toplaylist, "field 'mLlAddToplaylist' and method 'onViewClicked'");
    target.mLlAddToplaylist = Utils.castView(view, R.id.ll_add_toplaylist, "field 'mLlAddToplaylist'", LinearLayout.class);
    llAddToplaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_local, "field 'mLlAddLocal' and method 'onViewClicked'");
    target.mLlAddLocal = Utils.castView(view, R.id.ll_add_local, "field 'mLlAddLocal'", LinearLayout.class);
    llAddLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push_todevice, "field 'mLlPushTodevice' and method 'onViewClicked'");
    target.mLlPushTodevice = Utils.castView(view, R.id.ll_push_todevice, "field 'mLlPushTodevice'", LinearLayout.class);
    llPushTodeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play_all, "field 'mIvPlayAll' and method 'onViewClicked'");
    target.mIvPlayAll = Utils.castView(view, R.id.iv_play_all, "field 'mIvPlayAll'", ImageView.class);
    ivPlayAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", OnChangeScorllView.class);
    target.mTvChannelTitle = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'mTvChannelTitle'", TextView.class);
    target.mTvChannelDes = Utils.findRequiredViewAsType(source, R.id.tv_channel_des, "field 'mTvChannelDes'", TextView.class);
    target.mLlRes = Utils.findRequiredViewAsType(source, R.id.ll_res, "field 'mLlRes'", LinearLayout.class);
    target.mLlTable = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'mLlTable'", LinearLayout.class);
    target.mRlWebView = Utils.findRequiredViewAsType(source, R.id.rl_web_view, "field 'mRlWebView'", RelativeLayout.class);
    // The field mWebViewDetail is bound to the id detail_web, so the field name and the id differ;
    // search by id when changing the layout.
    target.mWebViewDetail = Utils.findRequiredViewAsType(source, R.id.detail_web, "field 'mWebViewDetail'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.ll_channel_detail, "field 'mLlChanelDetail' and method 'onViewClicked'");
    target.mLlChanelDetail = Utils.castView(view, R.id.ll_channel_detail, "field 'mLlChanelDetail'", LinearLayout.class);
    llChannelDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvChannelDetail = Utils.findRequiredViewAsType(source, R.id.tv_channel_detail, "field 'mTvChannelDetail'", TextView.class);
    // No class is passed here, so mViewChannelDetail receives the plain View with no cast check,
    // as does mViewResListen below.
    target.mViewChannelDetail = Utils.findRequiredView(source, R.id.view_channel_detail, "field 'mViewChannelDetail'");
    view = Utils.findRequiredView(source, R.id.ll_res_listen, "field 'mLlResListen' and method 'onViewClicked'");
    target.mLlResListen = Utils.castView(view, R.id.ll_res_listen, "field 'mLlResListen'", LinearLayout.class);
    llResListenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvResListen = Utils.findRequiredViewAsType(source, R.id.tv_res_listen, "field 'mTvResListen'", TextView.class);
    target.mViewResListen = Utils.findRequiredView(source, R.id.view_res_listen, "field 'mViewResListen'");
    target.mIvControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'mIvControl'", ImageView.class);
    target.mIvDeleted = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDeleted'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
    // The back button gets a listener but no field on the target, which is why its description
    // names only the method and why unbind has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so the guard and the field clearing below act on one reference.
    T target = this.target;
    // A second call finds target already null and fails here instead of running into the null
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every target field the constructor set, so the activity stops referring to views of a
    // layout being torn down.
    target.mRlTopImg = null;
    target.mIvSeriseImg = null;
    target.mRcSeriseAudioList = null;
    target.mCbSelectAll = null;
    target.mTvPlayAll = null;
    target.mLlBottomMenu = null;
    target.mTvSelectAll = null;
    target.mLlAddToplaylist = null;
    target.mLlAddLocal = null;
    target.mLlPushTodevice = null;
    target.mContainer = null;
    target.mIvPlayAll = null;
    target.mSvContent = null;
    target.mTvChannelTitle = null;
    target.mTvChannelDes = null;
    target.mLlRes = null;
    target.mLlTable = null;
    target.mRlWebView = null;
    target.mWebViewDetail = null;
    target.mLlChanelDetail = null;
    target.mTvChannelDetail = null;
    target.mViewChannelDetail = null;
    target.mLlResListen = null;
    target.mTvResListen = null;
    target.mViewResListen = null;
    target.mIvControl = null;
    target.mIvDeleted = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mRlPlay = null;

    // Removing each listener drops the anonymous instance that captured target; nulling the stored
    // view afterwards lets this binder release the view too.
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    tvPlayAllView.setOnClickListener(null);
    tvPlayAllView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    llAddToplaylistView.setOnClickListener(null);
    llAddToplaylistView = null;
    llAddLocalView.setOnClickListener(null);
    llAddLocalView = null;
    llPushTodeviceView.setOnClickListener(null);
    llPushTodeviceView = null;
    ivPlayAllView.setOnClickListener(null);
    ivPlayAllView = null;
    llChannelDetailView.setOnClickListener(null);
    llChannelDetailView = null;
    llResListenView.setOnClickListener(null);
    llResListenView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    // Cleared last; this is the state the guard above checks, so any later unbind call throws.
    this.target = null;
  }
}
