/*
 * Binds MoreCoinDialogFragment's annotated fields to views in the given source view and routes
 * taps on four of them (close, coin exchange, Facebook share and watch video) to the fragment's
 * single onClick method, which switches on the view id. Each clickable view is also kept in its
 * own field so that unbind can remove its listener. unbind can run only once; it clears the
 * fragment's view fields and every listener this class set.
 */
package com.dalmerio.android.app.footballclublogoquiz.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.utils.view.CountDownGiftCoinView;

public class MoreCoinDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private MoreCoinDialogFragment target;

  private View viewCoinExchange;

  private View viewCloseBtn;

  private View viewFbShareApp;

  private View viewWatchVideoGift;

  /**
   * The fields are assigned directly, so they must not be private in the fragment. Any required id
   * missing from the layout throws, with the quoted text naming the field and method in the
   * message.
   */
  public MoreCoinDialogFragment_ViewBinding(final MoreCoinDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.coin_exchange, "field 'mCoinExchangeGift' and method 'onClick'");
    target.mCoinExchangeGift = Utils.castView(view, R.id.coin_exchange, "field 'mCoinExchangeGift'", LinearLayout.class);
    viewCoinExchange = view;
    // The debouncing listener drops a tap that follows another too closely, so a fast double tap
    // on exchange spends coins only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Gift and indicator views get no click listener here; gift claims reach the fragment through
    // the gift view's own listener.
    target.mHourlyGift = Utils.findRequiredViewAsType(source, R.id.hourly_gift, "field 'mHourlyGift'", CountDownGiftCoinView.class);
    target.mDailyGift = Utils.findRequiredViewAsType(source, R.id.daily_gift, "field 'mDailyGift'", CountDownGiftCoinView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mCloseBtn' and method 'onClick'");
    target.mCloseBtn = Utils.castView(view, R.id.btn_close, "field 'mCloseBtn'", BootstrapButton.class);
    viewCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_video_gift, "field 'mWatchVideoGift' and method 'onClick'");
    target.mWatchVideoGift = Utils.castView(view, R.id.watch_video_gift, "field 'mWatchVideoGift'", LinearLayout.class);
    viewWatchVideoGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAdVideoLoadingBar = Utils.findRequiredViewAsType(source, R.id.ad_video_loading_bar, "field 'mAdVideoLoadingBar'", ProgressBar.class);
    target.mExchangeBonusCoinBubble = Utils.findRequiredViewAsType(source, R.id.exchange_bonus_coin_bubble, "field 'mExchangeBonusCoinBubble'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fb_share_app, "field 'mFbShareApp' and method 'onClick'");
    target.mFbShareApp = Utils.castView(view, R.id.fb_share_app, "field 'mFbShareApp'", LinearLayout.class);
    viewFbShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoreCoinDialogFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoinExchangeGift = null;
    target.mHourlyGift = null;
    target.mDailyGift = null;
    target.mCloseBtn = null;
    target.mWatchVideoGift = null;
    target.mAdVideoLoadingBar = null;
    target.mExchangeBonusCoinBubble = null;
    target.mFbShareApp = null;

    // Listeners are removed as well as nulled, so the views no longer refer to the fragment
    // through them.
    viewCoinExchange.setOnClickListener(null);
    viewCoinExchange = null;
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewWatchVideoGift.setOnClickListener(null);
    viewWatchVideoGift = null;
    viewFbShareApp.setOnClickListener(null);
    viewFbShareApp = null;
  }
}
