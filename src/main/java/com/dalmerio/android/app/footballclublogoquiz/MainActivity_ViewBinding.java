/*
 * Binds MainActivity's views for ButterKnife. The constructor looks up each required view in
 * source, casts the five buttons into the activity's fields and sets the container and list
 * fields. It also attaches debouncing click listeners that all forward to MainActivity.onClick. It
 * keeps its own reference to each clicked view so that unbind can detach the listeners and clear
 * every field, and unbind may run only once.
 */
package com.dalmerio.android.app.footballclublogoquiz;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View startGameView;
  private View oneMinuteChallengeView;
  private View settingView;
  private View rateUsView;
  private View exitView;
  private View connectView;

  /**
   * findRequiredView throws if an id is absent from source, and castView throws if the view is not
   * a BootstrapButton. The quoted text names the field and method for that error message.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_start_game, "field 'mStartGameBtn' and method 'onClick'");
    target.mStartGameBtn = Utils.castView(view, R.id.btn_start_game, "field 'mStartGameBtn'", BootstrapButton.class);
    startGameView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one_minute_challenge, "field 'mOneMinuteChallengeBtn' and method 'onClick'");
    target.mOneMinuteChallengeBtn = Utils.castView(view, R.id.btn_one_minute_challenge, "field 'mOneMinuteChallengeBtn'", BootstrapButton.class);
    oneMinuteChallengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'mSettingBtn' and method 'onClick'");
    target.mSettingBtn = Utils.castView(view, R.id.btn_setting, "field 'mSettingBtn'", BootstrapButton.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate_us, "field 'mRateUsBtn' and method 'onClick'");
    target.mRateUsBtn = Utils.castView(view, R.id.btn_rate_us, "field 'mRateUsBtn'", BootstrapButton.class);
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mExitBtn' and method 'onClick'");
    target.mExitBtn = Utils.castView(view, R.id.btn_exit, "field 'mExitBtn'", BootstrapButton.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPromotionAppContainer = Utils.findRequiredViewAsType(source, R.id.promotionAppContainer, "field 'mPromotionAppContainer'", LinearLayout.class);
    target.mPromotionAppListView = Utils.findRequiredViewAsType(source, R.id.rclPromotionApps, "field 'mPromotionAppListView'", RecyclerView.class);
    // This id has a listener but no field, so only its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_connect, "method 'onClick'");
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared before anything else, so a second call hits the null check and throws.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mStartGameBtn = null;
    target.mOneMinuteChallengeBtn = null;
    target.mSettingBtn = null;
    target.mRateUsBtn = null;
    target.mExitBtn = null;
    target.mPromotionAppContainer = null;
    target.mPromotionAppListView = null;

    // Removing the listeners stops these views from holding the activity through their click
    // handlers.
    startGameView.setOnClickListener(null);
    startGameView = null;
    oneMinuteChallengeView.setOnClickListener(null);
    oneMinuteChallengeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    connectView.setOnClickListener(null);
    connectView = null;
  }
}
