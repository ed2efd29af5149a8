// Stand-in for the intro overlay library: a full-screen dimmed overlay with a spot cut around a
// target view and an info bubble next to it, shown once per usage id; a tap removes it.
package co.mobiwise.materialintro.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.c.b_2;
import co.mobiwise.materialintro.c.c_2;
import co.mobiwise.materialintro.shape.ShapeType;

public class MaterialIntroView extends FrameLayout {
    private static final String PREFS = "material_intro_preferences";

    private final Builder settings;
    private final RectF spot;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ObjectAnimator dotAnimator;

    private MaterialIntroView(Context context, Builder settings, RectF spot) {
        super(context);
        this.settings = settings;
        this.spot = spot;
        setWillNotDraw(false);
        setClickable(true);
        paint.setColor(0xB3000000);
        setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(spot, Path.Direction.CW);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    private void dismiss() {
        if (dotAnimator != null) {
            dotAnimator.cancel();
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (settings.listener != null) {
            settings.listener.onUserClicked(settings.usageId);
        }
        if (settings.performClick) {
            settings.target.performClick();
        }
    }

    /** Adds the bubble (and the dot) and puts the overlay over the window's content. */
    private void attach(ViewGroup decor) {
        int margin = dp(16);
        TextView bubble = new TextView(getContext());
        bubble.setText(settings.infoText);
        bubble.setTextColor(0xFF212121);
        bubble.setTextSize(16);
        bubble.setPadding(margin, margin, margin, margin);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        bubble.setBackground(background);
        if (settings.showIcon) {
            bubble.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_info, 0, 0, 0);
            bubble.setCompoundDrawablePadding(dp(8));
        }
        LayoutParams bubbleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bubbleParams.leftMargin = margin;
        bubbleParams.rightMargin = margin;
        // Below the target when it sits in the upper half, above it otherwise.
        if (spot.centerY() < decor.getHeight() / 2f) {
            bubbleParams.gravity = Gravity.TOP;
            bubbleParams.topMargin = (int) spot.bottom + margin;
        } else {
            bubbleParams.gravity = Gravity.BOTTOM;
            bubbleParams.bottomMargin = decor.getHeight() - (int) spot.top + margin;
        }
        addView(bubble, bubbleParams);
        if (settings.dotAnimation) {
            int size = dp(24);
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xCCFFFFFF);
            dot.setBackground(circle);
            LayoutParams dotParams = new LayoutParams(size, size);
            dotParams.gravity = Gravity.TOP | Gravity.START;
            dotParams.leftMargin = (int) spot.centerX() - size / 2;
            dotParams.topMargin = (int) spot.centerY() - size / 2;
            addView(dot, dotParams);
            dotAnimator = ObjectAnimator.ofPropertyValuesHolder(dot,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 1.6f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 1.6f));
            dotAnimator.setDuration(600);
            dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dotAnimator.setRepeatMode(ValueAnimator.REVERSE);
            dotAnimator.start();
        }
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (settings.fadeIn) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(300);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final Activity activity;
        private boolean dotAnimation;
        private boolean showIcon = true;
        private boolean fadeIn;
        private boolean performClick;
        private int delayMillis;
        private String infoText;
        private View target;
        private String usageId;
        private MaterialIntroListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Whether a pulsing dot marks the target's centre. */
        public Builder b(boolean dotAnimation) {
            this.dotAnimation = dotAnimation;
            return this;
        }

        /** Whether the info bubble shows an info icon. */
        public Builder c(boolean showIcon) {
            this.showIcon = showIcon;
            return this;
        }

        /** Where the dot sits on the target: CENTER, its centre, is what this overlay does. */
        public Builder a(c_2 focusGravity) {
            return this;
        }

        /** How much of the target the spot uncovers: ALL, the whole target, is what this overlay does. */
        public Builder a(b_2 focusType) {
            return this;
        }

        /** Delay in ms before the overlay shows. */
        public Builder a(int delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        /** Whether the overlay fades in. */
        public Builder a(boolean fadeIn) {
            this.fadeIn = fadeIn;
            return this;
        }

        /** Whether tapping the overlay away also clicks the target. */
        public Builder d(boolean performClick) {
            this.performClick = performClick;
            return this;
        }

        /** The info text. */
        public Builder a(String infoText) {
            this.infoText = infoText;
            return this;
        }

        /** The spot is cut as a rectangle, the one shape the callers ask for. */
        public Builder a(ShapeType shapeType) {
            return this;
        }

        /** The target view. */
        public Builder a(View target) {
            this.target = target;
            return this;
        }

        /** The usage id: an overlay with an id that was shown before does not show again. */
        public Builder b(String usageId) {
            this.usageId = usageId;
            return this;
        }

        public Builder a(MaterialIntroListener listener) {
            this.listener = listener;
            return this;
        }

        /** Shows the overlay after the delay, unless its usage id was shown before. */
        public void b() {
            new Handler(Looper.getMainLooper()).postDelayed(this::show, delayMillis);
        }

        private void show() {
            if (activity.isFinishing() || target == null || target.getWindowToken() == null) {
                return;
            }
            SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (usageId != null) {
                if (prefs.getBoolean(usageId, false)) {
                    return;
                }
                prefs.edit().putBoolean(usageId, true).apply();
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            int[] targetPos = new int[2];
            int[] decorPos = new int[2];
            target.getLocationInWindow(targetPos);
            decor.getLocationInWindow(decorPos);
            float left = targetPos[0] - decorPos[0];
            float top = targetPos[1] - decorPos[1];
            RectF spot = new RectF(left, top, left + target.getWidth(), top + target.getHeight());
            new MaterialIntroView(activity, this, spot).attach(decor);
        }
    }
}
