// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
 * Binds the views of an OrgManageActivity layout to the activity's fields and sends taps on seven
 * controls to its onViewClicked(View). unbind() undoes both, and may run only once per instance.
 */
public class OrgManageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null here means the bindings were already
   * released, which is how a second unbind() is detected.
   */
  private OrgManageActivity target;

  /**
   * Each of these seven fields keeps a view that got a click listener, so unbind() can detach it.
   * For the controls bound only to the method, such as the back image, the activity has no field,
   * so this is the only reference.
   */
  private View view2131297381;

  private View view2131297370;

  private View view2131297369;

  private View view2131297372;

  private View view2131297376;

  private View view2131297379;

  private View view2131297373;

  /**
   * Searches the window's decor view, so the activity must have set its content view before this
   * runs; otherwise every required lookup below throws.
   */
  @UiThread
  public OrgManageActivity_ViewBinding(OrgManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgManageActivity_ViewBinding(final OrgManageActivity target, View source) {
    this.target = target;

    // Holds the view that is both stored in a field (where one is named) and given a listener, so
    // one lookup serves both.
    View view;
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchool'", TextView.class);
    // The total-member text is a field and a click target at once: it is found a single time, cast
    // to TextView for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_total_member, "field 'mTvTotalMember' and method 'onViewClicked'");
    target.mTvTotalMember = Utils.castView(view, R.id.tv_total_member, "field 'mTvTotalMember'", TextView.class);
    view2131297381 = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onViewClicked with the tapped view, so the activity
        // has to tell the seven controls apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mTvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'mTvMsgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_school, "field 'mImgSchool' and method 'onViewClicked'");
    target.mImgSchool = Utils.castView(view, R.id.img_school, "field 'mImgSchool'", ImageView.class);
    view2131297370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
    target.mOrgManager = Utils.findRequiredViewAsType(source, R.id.org_manager, "field 'mOrgManager'", TextView.class);
    target.mImgTopBac = Utils.findRequiredViewAsType(source, R.id.img_top_bac, "field 'mImgTopBac'", ImageView.class);
    target.mRlTopicBac = Utils.findRequiredViewAsType(source, R.id.rl_topic_bac, "field 'mRlTopicBac'", RelativeLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLlContainer'", LinearLayout.class);
    target.mRcOrgList = Utils.findRequiredViewAsType(source, R.id.rc_org_list, "field 'mRcOrgList'", RecyclerView.class);
    target.mIdTlTabs = Utils.findRequiredViewAsType(source, R.id.id_tl_tabs, "field 'mIdTlTabs'", LinearLayout.class);
    // From here on the controls get listeners only; the description string names just the method
    // because no activity field is filled.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_member, "method 'onViewClicked'");
    view2131297372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_org, "method 'onViewClicked'");
    view2131297376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_org_change, "method 'onViewClicked'");
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audit_msg, "method 'onViewClicked'");
    view2131297373 = view;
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
    OrgManageActivity target = this.target;
    // A second unbind() throws instead of passing quietly, since the view fields below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSchool = null;
    target.mTvTotalMember = null;
    target.mTvMsgNum = null;
    target.mImgSchool = null;
    target.mTvMember = null;
    target.mOrgManager = null;
    target.mImgTopBac = null;
    target.mRlTopicBac = null;
    target.mLlContainer = null;
    target.mRcOrgList = null;
    target.mIdTlTabs = null;

    // Listeners are removed, not just dropped, because each anonymous listener holds the activity
    // through the captured target and would keep it reachable through the view.
    view2131297381.setOnClickListener(null);
    view2131297381 = null;
    view2131297370.setOnClickListener(null);
    view2131297370 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131297372.setOnClickListener(null);
    view2131297372 = null;
    view2131297376.setOnClickListener(null);
    view2131297376 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
  }
}
