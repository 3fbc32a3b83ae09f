// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Gives two rows of RecordWordsSelectActivity click listeners that call onViewClicked(View). No
 * fields of the activity are set, so unbind() has only the listeners to remove.
 */
public class RecordWordsSelectActivity_ViewBinding implements Unbinder {
  private RecordWordsSelectActivity target;

  private View view2131297436;

  private View view2131297437;

  @UiThread
  public RecordWordsSelectActivity_ViewBinding(RecordWordsSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordWordsSelectActivity_ViewBinding(final RecordWordsSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if ll_record_voice is not in the layout; the same holds for
    // ll_record_words below.
    view = Utils.findRequiredView(source, R.id.ll_record_voice, "method 'onViewClicked'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record_words, "method 'onViewClicked'");
    view2131297437 = view;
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
    // Clears target in place rather than through a local copy, which is enough here because no
    // target fields need resetting.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Detaching the listeners drops their captured reference to the activity.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297437.setOnClickListener(null);
    view2131297437 = null;
  }
}
