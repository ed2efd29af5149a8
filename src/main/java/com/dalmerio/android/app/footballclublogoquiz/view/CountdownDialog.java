/*
 * Shows a caption and a large number over a transparent window and animates the count down. The
 * constructor builds the views, and onStart creates a CountDownTimer whose ticks call showNumber.
 * Its finish sets the finished flag and dismisses the dialog. onStop cancels and drops the timer,
 * so the next onStart begins a fresh full count unless finished is already set.
 */
package com.dalmerio.android.app.footballclublogoquiz.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmerio.android.app.footballclublogoquiz.R;

/**
 * Counts 3, 2, 1 (one big number a second) before a challenge starts, then dismisses itself.
 * Back and outside taps do not skip it. The owner starts the challenge from its dismiss listener
 * and checks isFinished() to dismiss a countdown that ended while it was paused.
 */
public class CountdownDialog extends Dialog {
    /**
     * Also the timer length in seconds and the upper clamp in showNumber.
     */
    private static final int COUNT_FROM = 3;

    private final TextView numberText;
    private CountDownTimer timer;
    /**
     * Set only in onFinish and never reset, so a finished dialog never counts again on a later
     * onStart.
     */
    private boolean finished;

    public CountdownDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = dp(24);
        root.setPadding(padding, padding, padding, padding);

        TextView caption = new TextView(context);
        caption.setText(R.string.view_countdown_get_ready);
        caption.setTextColor(Color.WHITE);
        caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        caption.setGravity(Gravity.CENTER);
        caption.setShadowLayer(4f, 0f, 2f, Color.BLACK);
        root.addView(caption);

        numberText = new TextView(context);
        // Shows the starting number before the first tick arrives.
        numberText.setText(String.valueOf(COUNT_FROM));
        numberText.setTextColor(Color.WHITE);
        numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 120);
        numberText.setTypeface(Typeface.DEFAULT_BOLD);
        numberText.setGravity(Gravity.CENTER);
        numberText.setShadowLayer(8f, 0f, 4f, Color.BLACK);
        root.addView(numberText);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * True once the count has reached its end.
     */
    public boolean isFinished() {
        return finished;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check stops a second timer when onStart repeats without onStop; a restart after
        // onStop runs the full three seconds again, not the time that was left.
        if (!finished && timer == null) {
            timer = new CountDownTimer(COUNT_FROM * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounded up: ticks near 3000, 2000 and 1000 ms show 3, 2 and 1.
                    showNumber((int) ((millisUntilFinished + 999) / 1000));
                }

                @Override
                public void onFinish() {
                    // Cleared so onStop has nothing to cancel after the count has ended.
                    timer = null;
                    finished = true;
                    // A count that ends while the dialog is hidden only sets finished; the owner
                    // reads isFinished and dismisses it then.
                    if (isShowing()) {
                        try {
                            dismiss();
                        } catch (Exception e) {
                            // The window is gone with its activity; nothing to dismiss.
                        }
                    }
                }
            }.start();
        }
    }

    @Override
    protected void onStop() {
        // Cancelling stops ticks to a hidden dialog, and the null lets the next onStart create a
        // new timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onStop();
    }

    private void showNumber(int number) {
        // Clamped to 1..3; e.g. a late tick at 0 ms gives (0 + 999) / 1000 = 0, shown as 1.
        numberText.setText(String.valueOf(Math.max(1, Math.min(COUNT_FROM, number))));
        // Each number starts at 1.6 times size and 30% opacity, then settles to normal over 300
        // ms.
        numberText.setScaleX(1.6f);
        numberText.setScaleY(1.6f);
        numberText.setAlpha(0.3f);
        numberText.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300L).start();
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics()));
    }
}
