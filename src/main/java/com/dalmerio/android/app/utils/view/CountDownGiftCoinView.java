package com.dalmerio.android.app.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmerio.android.app.footballclublogoquiz.R;

import java.util.Locale;

/**
 * A gift row: the gift's name, its gift view (R.layout.gift_bonus_layout, whose addition_* views
 * the callers fill) and, once a countdown is set, a status text. While counting down the status
 * shows the time left as HH:MM:SS and taps are ignored; at zero it reads "Receive" and a tap
 * reports the claim to the OnReceiveGiftListener. The countdown length used by restartCountDown
 * comes from the countDownTime attribute (ms). A row that never gets a time (the buy-hint list)
 * only shows its name and gift view and keeps whatever click listener its owner sets.
 */
public class CountDownGiftCoinView extends LinearLayout {

    private final TextView nameText;
    private final View giftView;
    private final TextView statusText;
    private final long countDownTime;
    // True when no background came from the layout, so the row may switch its own.
    private final boolean ownBackground;

    private OnReceiveGiftListener listener;
    private CountDownTimer timer;
    private boolean countdownUsed;
    private boolean attached;
    // SystemClock.elapsedRealtime() at which the gift becomes claimable.
    private long deadline;
    private int backgroundRes;

    private final View.OnClickListener receiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getRemainingTime() > 0) {
                return;
            }
            if (listener != null) {
                listener.onReceiveGift(CountDownGiftCoinView.this);
            }
        }
    };

    public CountDownGiftCoinView(Context context) {
        this(context, null);
    }

    public CountDownGiftCoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        long length = 0;
        CharSequence name = null;
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CountDownGiftCoinView);
            try {
                length = attributes.getInt(R.styleable.CountDownGiftCoinView_countDownTime, 0);
            } finally {
                attributes.recycle();
            }
            TypedArray textAttributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            try {
                name = textAttributes.getText(0);
            } finally {
                textAttributes.recycle();
            }
        }
        countDownTime = Math.max(0, length);

        ownBackground = getBackground() == null;
        switchBackground(R.drawable.active_border_background);
        if (getPaddingLeft() == 0 && getPaddingTop() == 0
                && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            int padding = dp(8);
            setPadding(padding, padding, padding, padding);
        }

        nameText = new TextView(context);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        nameText.setTextColor(getResources().getColor(R.color.text_primary));
        nameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        nameText.setText(name);
        addView(nameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        giftView = LayoutInflater.from(context).inflate(R.layout.gift_bonus_layout, this, false);
        addView(giftView);

        statusText = new TextView(context);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        statusText.setGravity(Gravity.CENTER);
        statusText.setMinWidth(dp(80));
        statusText.setVisibility(GONE);
        LayoutParams statusParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        statusParams.leftMargin = dp(8);
        addView(statusText, statusParams);
    }

    /**
     * The inflated gift_bonus_layout; callers fill its addition_coin_icon, addition_coin_text
     * and addition_hint_text.
     */
    public View getGiftView() {
        return giftView;
    }

    public void setGiftName(String name) {
        nameText.setText(name);
    }

    /**
     * Sets the time left before the gift can be claimed and starts counting it down. 0 or less
     * makes it claimable now.
     */
    public void setTime(long remainingMillis) {
        deadline = SystemClock.elapsedRealtime() + Math.max(0, remainingMillis);
        startCountDown();
    }

    /**
     * Counts down from the time left now (as set by setTime). Restarting a running countdown
     * keeps its time.
     */
    public void startCountDown() {
        countdownUsed = true;
        cancelTimer();
        long remaining = getRemainingTime();
        if (remaining <= 0) {
            showClaimable();
            return;
        }
        showRemaining(remaining);
        // The timer runs only while attached; onAttachedToWindow starts it again.
        if (attached) {
            timer = new CountDownTimer(remaining, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    showRemaining(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    timer = null;
                    showClaimable();
                }
            }.start();
        }
    }

    /**
     * Counts down the full countDownTime again, e.g. right after a claim.
     */
    public void restartCountDown() {
        setTime(countDownTime);
    }

    /**
     * Installs the row's own tap handling, which reports taps only while the gift is claimable.
     * Null stops the reports.
     */
    public void setOnReceiveGiftListener(OnReceiveGiftListener listener) {
        this.listener = listener;
        if (listener != null) {
            setOnClickListener(receiveClickListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (countdownUsed) {
            startCountDown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        cancelTimer();
        super.onDetachedFromWindow();
    }

    private long getRemainingTime() {
        if (!countdownUsed) {
            return 0;
        }
        return Math.max(0, deadline - SystemClock.elapsedRealtime());
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showRemaining(long millis) {
        // Rounded up, so the last second shows 00:00:01 rather than 00:00:00.
        long seconds = (millis + 999) / 1000;
        statusText.setText(String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, (seconds / 60) % 60, seconds % 60));
        statusText.setTextColor(getResources().getColor(R.color.text_secondary));
        statusText.setTypeface(Typeface.DEFAULT);
        statusText.setVisibility(VISIBLE);
        switchBackground(R.drawable.gift_border_background);
    }

    private void showClaimable() {
        statusText.setText(R.string.view_gift_receive);
        statusText.setTextColor(getResources().getColor(R.color.bootstrap_brand_success));
        statusText.setTypeface(Typeface.DEFAULT_BOLD);
        statusText.setVisibility(VISIBLE);
        switchBackground(R.drawable.active_border_background);
    }

    /**
     * Only rows without a background from the layout switch theirs. A padding already set is
     * kept, since a drawable with padding would replace it.
     */
    private void switchBackground(int resId) {
        if (!ownBackground || backgroundRes == resId) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        backgroundRes = resId;
        setBackgroundResource(resId);
        if (left != 0 || top != 0 || right != 0 || bottom != 0) {
            setPadding(left, top, right, bottom);
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /**
     * Called when a claimable gift is tapped; v is the gift row, so one listener can tell rows
     * apart by id.
     */
    public interface OnReceiveGiftListener {
        void onReceiveGift(View v);
    }
}
