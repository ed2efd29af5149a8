/*
 * Connects the challenge screen's layout views to its fields and routes taps on the sound button
 * to onViewClicked. The constructor looks up the progress bar, time text, point text and sound
 * button in source, failing if any is missing or of the wrong type. It keeps the sound view so
 * unbind can detach its listener. unbind clears every bound field and that listener, and throws if
 * called a second time.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapProgressBar;
import com.dalmerio.android.app.footballclublogoquiz.R;

public class OneMinuteChallengeActivity_ViewBinding implements Unbinder {
  private OneMinuteChallengeActivity target;

  private View soundImgView;

  public OneMinuteChallengeActivity_ViewBinding(final OneMinuteChallengeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCountdownTimeProgress = Utils.findRequiredViewAsType(source, R.id.timeProgress, "field 'mCountdownTimeProgress'", BootstrapProgressBar.class);
    target.mCountTimeTimeTxt = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'mCountTimeTimeTxt'", TextView.class);
    target.mCurrentPointText = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'mCurrentPointText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSound, "field 'mSoundImg' and method 'onViewClicked'");
    target.mSoundImg = Utils.castView(view, R.id.imgSound, "field 'mSoundImg'", ImageButton.class);
    soundImgView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OneMinuteChallengeActivity target = this.target;
    // target doubles as the bound marker; it is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountdownTimeProgress = null;
    target.mCountTimeTimeTxt = null;
    target.mCurrentPointText = null;
    target.mSoundImg = null;

    soundImgView.setOnClickListener(null);
    soundImgView = null;
  }
}
