/*
 * Wires the search screen's views into the fields of an AudioSearchActivity and routes clicks from
 * three views to its onViewClicked, and can undo all of it. The constructor looks up each view
 * under the given source root, casts it to the field's type and stores it on the target. The three
 * clickable views are also kept in this object's view-numbered fields, so unbind can later detach
 * their listeners. unbind must run at most once, after the constructor, and leaves every view
 * field it set on the target null.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xa.heard.R;
import com.xa.heard.widget.FlowLayout;

public class AudioSearchActivity_ViewBinding<T extends AudioSearchActivity> implements Unbinder {
  /**
   * Held until unbind, and a null here is how a second unbind is detected.
   */
  protected T target;

  /**
   * The left title-bar image, held only so unbind can clear its click listener.
   */
  private View view2131296503;

  private View view2131297141;

  private View view2131296583;

  @UiThread
  public AudioSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field in the quoted text, when
    // the id is missing under source or the view is not of the given class. A layout change
    // therefore fails here instead of later through a null field.
    target.mEtSerach = Utils.findRequiredViewAsType(source, R.id.et_serach, "field 'mEtSerach'", EditText.class);
    target.mFlHotSearch = Utils.findRequiredViewAsType(source, R.id.fl_hot_search, "field 'mFlHotSearch'", FlowLayout.class);
    target.mRcDefaultData = Utils.findRequiredViewAsType(source, R.id.rc_default_data, "field 'mRcDefaultData'", RecyclerView.class);
    target.mRcAudioList = Utils.findRequiredViewAsType(source, R.id.rc_audio_list, "field 'mRcAudioList'", RecyclerView.class);
    target.mLlHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'mLlHotSearch'", LinearLayout.class);
    target.mLlSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'mLlSearchResult'", LinearLayout.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mTvSearchCount = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mTvSearchCount'", TextView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    // This view both fills a field and takes clicks, so it is found once, cast separately, and the
    // same instance is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.img_title_bar_left, "field 'mImgTitleBarLeft' and method 'onViewClicked'");
    target.mImgTitleBarLeft = Utils.castView(view, R.id.img_title_bar_left, "field 'mImgTitleBarLeft'", ImageView.class);
    view2131296503 = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // so a double tap reaches onViewClicked once. All three listeners pass the clicked view to the
    // same method, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'mTvSearchCancel' and method 'onViewClicked'");
    target.mTvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'mTvSearchCancel'", TextView.class);
    view2131297141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomPlay = Utils.findRequiredViewAsType(source, R.id.bottom_play, "field 'mBottomPlay'", LinearLayout.class);
    target.mIvControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'mIvControl'", ImageView.class);
    target.mIvDeleted = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDeleted'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
    // iv_search_org has a click handler but no field, so only the listener is attached and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search_org, "method 'onViewClicked'");
    view2131296583 = view;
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
    // A second unbind, or any call after the target has been cleared, fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSerach = null;
    target.mFlHotSearch = null;
    target.mRcDefaultData = null;
    target.mRcAudioList = null;
    target.mLlHotSearch = null;
    target.mLlSearchResult = null;
    target.mRlSearch = null;
    target.mTvSearchCount = null;
    target.mSrlRefresh = null;
    target.mImgTitleBarLeft = null;
    target.mTvSearchCancel = null;
    target.mBottomPlay = null;
    target.mIvControl = null;
    target.mIvDeleted = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mRlPlay = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // back into the released activity.
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;

    // Cleared last so that the guard above trips on any later call.
    this.target = null;
  }
}
