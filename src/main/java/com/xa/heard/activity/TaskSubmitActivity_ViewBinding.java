// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import com.xa.heard.widget.TitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects four fields of TaskSubmitActivity to views in its layout and routes clicks on the
 * add-image view to target.onViewClicked(). unbind() clears the fields and that listener.
 */
public class TaskSubmitActivity_ViewBinding implements Unbinder {
  private TaskSubmitActivity target;

  /**
   * Keeps the clicked view so unbind() can still reach it to remove the listener after
   * target.mIvAddImg has been nulled.
   */
  private View view2131297461;

  @UiThread
  public TaskSubmitActivity_ViewBinding(TaskSubmitActivity target) {
    // Uses the window's decor view as root, so call it only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskSubmitActivity_ViewBinding(final TaskSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // The view is first found untyped because it serves both as the mIvAddImg field and as the
    // click source. castView then checks it is an ImageView and throws with the quoted text if it
    // is not.
    view = Utils.findRequiredView(source, R.id.iv_add_img, "field 'mIvAddImg' and method 'onViewClicked'");
    target.mIvAddImg = Utils.castView(view, R.id.iv_add_img, "field 'mIvAddImg'", ImageView.class);
    view2131297461 = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so one double tap runs onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mEtGameUserId = Utils.findRequiredViewAsType(source, R.id.et_game_user_id, "field 'mEtGameUserId'", EditText.class);
    target.mEtGameSection = Utils.findRequiredViewAsType(source, R.id.et_game_section, "field 'mEtGameSection'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvAddImg = null;
    target.mEtGameUserId = null;
    target.mEtGameSection = null;

    // Removing the listener drops the anonymous class's hold on the activity, so the view no
    // longer keeps it reachable.
    view2131297461.setOnClickListener(null);
    view2131297461 = null;
  }
}
