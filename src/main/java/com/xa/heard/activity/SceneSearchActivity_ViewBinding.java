/*
 * Connects nineteen view fields of SceneSearchActivity to views found in the source hierarchy,
 * including the search box, the hot-search flow layout, two RecyclerViews, a refresh layout and a
 * bottom play bar. Three views get click listeners that all call onViewClicked: the select-all
 * checkbox, the multi-select label and iv_search_org. The last has no field on the activity and is
 * held only here. unbind nulls every field, detaches the three listeners and clears target, and a
 * second call throws IllegalStateException.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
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
import com.xa.heard.widget.TitleBar;

public class SceneSearchActivity_ViewBinding<T extends SceneSearchActivity> implements Unbinder {
  /**
   * The bound activity; null once unbind has run.
   */
  protected T target;

  /**
   * These three fields keep the views that got listeners, so unbind can detach them.
   */
  private View view2131296326;

  private View view2131297078;

  private View view2131296583;

  @UiThread
  public SceneSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given type, so a layout
    // change surfaces here rather than later as a null field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mEtSerach = Utils.findRequiredViewAsType(source, R.id.et_serach, "field 'mEtSerach'", EditText.class);
    target.mFlHotSearch = Utils.findRequiredViewAsType(source, R.id.fl_hot_search, "field 'mFlHotSearch'", FlowLayout.class);
    target.mRcDefaultData = Utils.findRequiredViewAsType(source, R.id.rc_default_data, "field 'mRcDefaultData'", RecyclerView.class);
    target.mRcAudioList = Utils.findRequiredViewAsType(source, R.id.rc_audio_list, "field 'mRcAudioList'", RecyclerView.class);
    target.mLlHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'mLlHotSearch'", LinearLayout.class);
    target.mLlSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'mLlSearchResult'", LinearLayout.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mTvSearchCount = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mTvSearchCount'", TextView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    // The checkbox is both stored on the activity and wired to onViewClicked, which must then tell
    // it apart by view id.
    View view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'mCbSelectAll' and method 'onViewClicked'");
    target.mCbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the multi-select label: field plus click handler.
    view = Utils.findRequiredView(source, R.id.tv_muti_select, "field 'mTvMutiSelect' and method 'onViewClicked'");
    target.mTvMutiSelect = Utils.castView(view, R.id.tv_muti_select, "field 'mTvMutiSelect'", TextView.class);
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom play bar and its icon, name and time views are only looked up; they get no
    // listeners here.
    target.mBottomPlay = Utils.findRequiredViewAsType(source, R.id.bottom_play, "field 'mBottomPlay'", LinearLayout.class);
    target.mIvControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'mIvControl'", ImageView.class);
    target.mIvDeleted = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDeleted'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
    // This view is wired for clicks only and never assigned to the activity, so view2131296583 is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_search_org, "method 'onViewClicked'");
    view2131296583 = view;
    // Debounced like the other two, so a rapid repeat tap is dropped.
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
    // Repeating unbind fails here instead of on a null field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mEtSerach = null;
    target.mFlHotSearch = null;
    target.mRcDefaultData = null;
    target.mRcAudioList = null;
    target.mLlHotSearch = null;
    target.mLlSearchResult = null;
    target.mRlSearch = null;
    target.mTvSearchCount = null;
    target.mSrlRefresh = null;
    target.mCbSelectAll = null;
    target.mTvMutiSelect = null;
    target.mBottomPlay = null;
    target.mIvControl = null;
    target.mIvDeleted = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mRlPlay = null;

    // All three listeners are detached, including the one on the view the activity never stored.
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;

    // Clearing target last marks the binding as finished for the guard above.
    this.target = null;
  }
}
