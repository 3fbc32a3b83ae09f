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
import com.xa.heard.widget.StepView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds five views of CreateOrgActivity (a StepView, an icon, two edit texts and an area text) and
 * routes three clickable views to onViewClicked.
 */
public class CreateOrgActivity_ViewBinding implements Unbinder {
  private CreateOrgActivity target;

  /**
   * The three View fields hold the icon row, next button and area row only so unbind can take
   * their listeners off again.
   */
  private View view2131296686;

  private View view2131297270;

  private View view2131297274;

  @UiThread
  public CreateOrgActivity_ViewBinding(CreateOrgActivity target) {
    // Requires the activity's content view to be set already, since lookups start at the window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrgActivity_ViewBinding(final CreateOrgActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks both presence and type; the first failure throws IllegalStateException,
    // and the fields after it stay unset.
    target.mSvOrgStep = Utils.findRequiredViewAsType(source, R.id.sv_org_step, "field 'mSvOrgStep'", StepView.class);
    target.mIvOrgIcon = Utils.findRequiredViewAsType(source, R.id.iv_org_icon, "field 'mIvOrgIcon'", ImageView.class);
    target.mEtOrgName = Utils.findRequiredViewAsType(source, R.id.et_org_name, "field 'mEtOrgName'", EditText.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    // ll_org_icon is only listened to and is not stored on the activity, unlike iv_org_icon above.
    view = Utils.findRequiredView(source, R.id.ll_org_icon, "method 'onViewClicked'");
    view2131296686 = view;
    // Debouncing drops repeated taps until the main thread re-enables clicks, so one quick double
    // tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_next and ll_area use the same handler, so onViewClicked must branch on the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131297270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onViewClicked'");
    view2131297274 = view;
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
    CreateOrgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The bound fields are cleared in binding order so the activity holds no views after unbind.
    target.mSvOrgStep = null;
    target.mIvOrgIcon = null;
    target.mEtOrgName = null;
    target.mTvArea = null;
    target.mEtAddress = null;

    // Removing the listeners matters because each anonymous listener captures target.
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131297270.setOnClickListener(null);
    view2131297270 = null;
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
  }
}
