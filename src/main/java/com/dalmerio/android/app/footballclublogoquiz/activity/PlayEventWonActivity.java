/*
 * Shows a gift reward after a won event quiz and grants a random number of hints on the first tap.
 * The gift animation and a congratulation sound start on creation. The first tap on the gift or
 * the panel adds the hints to preferences, shows the count and swaps the gift image for the panel;
 * any later tap closes the screen. The claimed flag keeps the hints from being granted twice.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.a.a.b_2;
import com.b.a.a.c_2;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;
import com.dalmerio.android.app.footballclublogoquiz.helper.SoundEffects;
import com.dalmerio.android.app.utils.AudioPlayer;

import java.util.Random;

public class PlayEventWonActivity extends BaseQuizActivity {
  @BindView(R.id.imgGift)
  ImageView mGiftImageView;
  @BindView(R.id.txtNumHint)
  TextView mNumHintTextView;

  @BindView(R.id.txtTapAction)
  TextView mTapActionTextView;

  @BindView(R.id.gift_panel)
  LinearLayout mGiftPanel;
  c_2 giftAnimator;
  boolean claimed;

  private void startGiftAnimation() {
    // The earlier animator goes through stopGiftAnimation before giftAnimator is replaced.
    stopGiftAnimation();
    mGiftImageView.setVisibility(View.VISIBLE);

    giftAnimator = c_2.a(mGiftImageView)
      .f(1.3F)
      .a(2000L)
      .a(ValueAnimator.INFINITE)
      .b(ValueAnimator.REVERSE)
      .c();
  }

  /**
   * Returns a value from min up to max minus one, since nextInt excludes its bound; with min 3 and
   * max 8 it yields 3 to 7. max must be greater than min, or nextInt throws.
   */
  private int pickHintCount() {
    final Random random = new Random();
    final int min = getResources().getInteger(R.integer.min_event_gift_hint);

    return random.nextInt(getResources().getInteger(R.integer.max_event_gift_hint)-min) + min;
  }

  private void stopGiftAnimation() {
    if (giftAnimator != null) {
      giftAnimator.c();
    }
  }

  @Override
  protected void initContentView() {
    setContentView(R.layout.activity_play_event_won);
  }

  @Override
  protected void showGuide() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    claimed = false;
    startGiftAnimation();
    AudioPlayer.play(this, SoundEffects.soundPath("congratulation.mp3"));
  }

  @OnClick({ R.id.imgGift, R.id.gift_panel })
  public void onViewClicked() {
    // claimed separates the two taps: the first grants hints and the second closes the screen.
    if (claimed) {
      finish();
    } else {
      claimed = true;
      final int numHints = pickHintCount();
      mNumHintTextView.setText("+" + numHints);
      // The value returned by addHints is passed on to setHintCount.
      setHintCount(GamePrefs.addHints(this, numHints));
      AudioPlayer.play(this,
      SoundEffects.soundPath("picked_coin.mp3"));

      stopGiftAnimation();
      c_2.a(mGiftImageView)
        .k()
        .a(500L)
        .a(new b_2.b_3() {
          // This callback attached to the gift's animation chain changes the prompt to
          // tap-to-close and hides the gift image. It then shows the panel, which gets its own
          // animation chain.
          @Override
          public void a() {
            mTapActionTextView.setText(getString(R.string.tap_to_close));
            mGiftImageView.setVisibility(View.GONE);
            mGiftPanel.setVisibility(View.VISIBLE);
            c_2.a(mGiftPanel)
              .j()
              .a(1000L)
              .c();
          }
        })
        .c();
    }
  }
}
