// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven UserInfoActivity fields to their views and sends clicks from the icon, the birthday
 * row and the gender row to target.onViewClicked(p0). unbind() nulls the fields, then removes the
 * three listeners.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * The three stored views are the click sources. They are kept only so unbind() can clear their
   * listeners.
   */
  private View view2131297478;

  private View view2131297479;

  private View view2131297480;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor-view root requires the activity's layout to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view is not of the given class. The
    // quoted text names the field in that message.
    target.mOrgInfo = Utils.findRequiredViewAsType(source, R.id.org_info, "field 'mOrgInfo'", TextView.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
    target.mTvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'mTvDeptName'", TextView.class);
    target.mTvUserGender = Utils.findRequiredViewAsType(source, R.id.tv_user_gender, "field 'mTvUserGender'", TextView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    // The icon is found untyped because it is both a field and a click source. castView then
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_user_iv_user_icon, "field 'mIvUserIvUserIcon' and method 'onViewClicked'");
    target.mIvUserIvUserIcon = Utils.castView(view, R.id.iv_user_iv_user_icon, "field 'mIvUserIvUserIcon'", ImageView.class);
    view2131297478 = view;
    // onViewClicked gets the clicked view as p0, so one method serves all three sources and can
    // tell them apart by p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserBrithday = Utils.findRequiredViewAsType(source, R.id.tv_user_brithday, "field 'mTvUserBrithday'", TextView.class);
    // ll_brithday is only a click source, with no field set on the activity.
    view = Utils.findRequiredView(source, R.id.ll_brithday, "method 'onViewClicked'");
    view2131297479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_gender, like the birthday row, gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.ll_gender, "method 'onViewClicked'");
    view2131297480 = view;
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
    // Taking target and nulling it first makes a second unbind() throw instead of repeating the
    // work.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrgInfo = null;
    target.mTvOrgName = null;
    target.mTvDeptName = null;
    target.mTvUserGender = null;
    target.mEtUserName = null;
    target.mIvUserIvUserIcon = null;
    target.mTvUserBrithday = null;

    // Each listener is removed before its stored view is dropped. Otherwise the views would keep
    // the anonymous listeners and, through them, the activity.
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297479.setOnClickListener(null);
    view2131297479 = null;
    view2131297480.setOnClickListener(null);
    view2131297480 = null;
  }
}
