/*
 * Links ReceivedCoinActivity's three view fields to the inflated layout and wires its tap handler
 * when ButterKnife.bind runs for that activity. The constructor looks up each id in source. It
 * keeps the container view so that unbind can later detach that view's listener and null every
 * field.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerio.android.app.footballclublogoquiz.R;

public class ReceivedCoinActivity_ViewBinding implements Unbinder {
  private ReceivedCoinActivity target;

  private View receivedCoinContainerView;

  public ReceivedCoinActivity_ViewBinding(final ReceivedCoinActivity target, View source) {
    this.target = target;

    View view;
    target.mCoinTitleView = Utils.findRequiredViewAsType(source, R.id.coin_title, "field 'mCoinTitleView'", TextView.class);
    target.mReceivedCoinView = Utils.findRequiredViewAsType(source, R.id.received_coin_txt, "field 'mReceivedCoinView'", TextView.class);
    // The container is both a field and the click source for onViewClicked, so it is looked up
    // once and also kept in receivedCoinContainerView.
    view = Utils.findRequiredView(source, R.id.received_coin_container, "field 'mReceivedCoinContainer' and method 'onViewClicked'");
    target.mReceivedCoinContainer = Utils.castView(view, R.id.received_coin_container, "field 'mReceivedCoinContainer'", LinearLayout.class);
    receivedCoinContainerView = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before its posted
    // re-enable has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReceivedCoinActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoinTitleView = null;
    target.mReceivedCoinView = null;
    target.mReceivedCoinContainer = null;

    receivedCoinContainerView.setOnClickListener(null);
    receivedCoinContainerView = null;
  }
}
