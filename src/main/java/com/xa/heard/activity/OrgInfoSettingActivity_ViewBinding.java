/*
 * Binds OrgInfoSettingActivity's views by id and sends clicks on the image and area rows to
 * onViewClicked; unbind reverses all of it. Each lookup is required, so a missing id or wrong view
 * type fails when binding runs. The two clickable rows are kept in fields so unbind can remove
 * their listeners.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class OrgInfoSettingActivity_ViewBinding<T extends OrgInfoSettingActivity> implements Unbinder {
  protected T target;

  private View llImageSelectView;

  private View llTypeSelectView;

  @UiThread
  public OrgInfoSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtEditFeild = Utils.findRequiredViewAsType(source, R.id.et_edit_feild, "field 'mEtEditFeild'", EditText.class);
    target.mTilFeild = Utils.findRequiredViewAsType(source, R.id.til_feild, "field 'mTilFeild'", TextInputLayout.class);
    target.mIvImageIcon = Utils.findRequiredViewAsType(source, R.id.iv_image_icon, "field 'mIvImageIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_image_select, "field 'mLlImageSelect' and method 'onViewClicked'");
    target.mLlImageSelect = Utils.castView(view, R.id.ll_image_select, "field 'mLlImageSelect'", LinearLayout.class);
    llImageSelectView = view;
    // DebouncingOnClickListener ignores a second click that follows too quickly, so one tap does
    // not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_type_value, "field 'mTvTypeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type_select, "field 'mLlTypeSelect' and method 'onViewClicked'");
    target.mLlTypeSelect = Utils.castView(view, R.id.ll_type_select, "field 'mLlTypeSelect'", LinearLayout.class);
    llTypeSelectView = view;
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
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtEditFeild = null;
    target.mTilFeild = null;
    target.mIvImageIcon = null;
    target.mLlImageSelect = null;
    target.mTvTypeValue = null;
    target.mLlTypeSelect = null;

    // Listeners are removed from the kept row views, so the rows no longer hold references back to
    // the activity.
    llImageSelectView.setOnClickListener(null);
    llImageSelectView = null;
    llTypeSelectView.setOnClickListener(null);
    llTypeSelectView = null;

    this.target = null;
  }
}
