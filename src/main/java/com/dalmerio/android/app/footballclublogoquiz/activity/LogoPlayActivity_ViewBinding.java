/*
 * Connects the activity's two navigation arrows: each view is looked up, stored on the activity's
 * field and has its clicks routed to onViewClicked through a debouncing listener. The constructor
 * runs from ButterKnife.bind, and unbind reverses every step.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerio.android.app.footballclublogoquiz.R;

public class LogoPlayActivity_ViewBinding implements Unbinder {
  private LogoPlayActivity target;

  /**
   * Both views are kept so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View viewPrevious;

  private View viewNext;

  public LogoPlayActivity_ViewBinding(final LogoPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description in its message; castView
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mPreviousBtn' and method 'onViewClicked'");
    target.mPreviousBtn = Utils.castView(view, R.id.btn_previous, "field 'mPreviousBtn'", ImageView.class);
    viewPrevious = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.btn_next, "field 'mNextBtn'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LogoPlayActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviousBtn = null;
    target.mNextBtn = null;

    // Clearing the listeners stops the views from keeping a reference to the activity through
    // target.
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
