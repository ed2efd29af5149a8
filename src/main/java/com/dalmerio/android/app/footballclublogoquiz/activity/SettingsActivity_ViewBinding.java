/*
 * Connects SettingsActivity's six button fields to the settings layout and sends clicks from four
 * of them into the activity's shared onClick. The two status buttons are looked up as fields only.
 * The sound group, vibrate group, reset button and reset-privacy button are also kept in their own
 * fields so that unbind can detach their listeners. ButterKnife's required lookups throw if any id
 * is absent from source, and unbind may run only once.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapButtonGroup;
import com.dalmerio.android.app.footballclublogoquiz.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View soundBtnView;

  private View vibrateBtnView;

  private View resetBtnView;

  private View resetPrivacyBtnView;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mSoundStatusBtn = Utils.findRequiredViewAsType(source, R.id.btn_sound_status, "field 'mSoundStatusBtn'", BootstrapButton.class);
    view = Utils.findRequiredView(source, R.id.btn_sound, "field 'mSoundBtn' and method 'onClick'");
    target.mSoundBtn = Utils.castView(view, R.id.btn_sound, "field 'mSoundBtn'", BootstrapButtonGroup.class);
    soundBtnView = view;
    // Each listener passes the clicked view through, and onClick tells the four sources apart by
    // its id. The debouncing base ignores a tap that arrives before its posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The vibrate status button only shows text, so it gets no listener and no stored view.
    target.mVibrateStatusBtn = Utils.findRequiredViewAsType(source, R.id.btn_vibrate_status, "field 'mVibrateStatusBtn'", BootstrapButton.class);
    view = Utils.findRequiredView(source, R.id.btn_vibrate, "field 'mVibrateBtn' and method 'onClick'");
    target.mVibrateBtn = Utils.castView(view, R.id.btn_vibrate, "field 'mVibrateBtn'", BootstrapButtonGroup.class);
    vibrateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mResetBtn' and method 'onClick'");
    target.mResetBtn = Utils.castView(view, R.id.btn_reset, "field 'mResetBtn'", BootstrapButton.class);
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_privacy, "field 'mResetPrivacyBtn' and method 'onClick'");
    target.mResetPrivacyBtn = Utils.castView(view, R.id.btn_reset_privacy, "field 'mResetPrivacyBtn'", BootstrapButton.class);
    resetPrivacyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSoundStatusBtn = null;
    target.mSoundBtn = null;
    target.mVibrateStatusBtn = null;
    target.mVibrateBtn = null;
    target.mResetBtn = null;
    target.mResetPrivacyBtn = null;

    // The anonymous listeners capture target, so removing them means the views no longer hold the
    // activity through them.
    soundBtnView.setOnClickListener(null);
    soundBtnView = null;
    vibrateBtnView.setOnClickListener(null);
    vibrateBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    resetPrivacyBtnView.setOnClickListener(null);
    resetPrivacyBtnView = null;
  }
}
