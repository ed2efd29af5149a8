// Stand-in for the view animation library: the builder of an animation. Effects apply to the
// views named last (c_2.a or a(View...)) and all play together; c() starts them.
package com.b.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private View[] views;
    private long duration = 1000L;
    private long startDelay;
    private int repeatCount;
    private int repeatMode = ValueAnimator.RESTART;
    private b_2.a_2 startListener;
    private b_2.b_3 stopListener;

    a_2(View... views) {
        this.views = views;
    }

    /** Further effects apply to these views, played together with the earlier ones. */
    public a_2 a(View... views) {
        this.views = views;
        return this;
    }

    /** Scale (both axes) through these values. */
    public a_2 f(float... values) {
        return add(values, "scaleX", "scaleY");
    }

    /** Alpha through these values. */
    public a_2 c(float... values) {
        return add(values, "alpha");
    }

    /** Vertical position (the view's y) through these values. */
    public a_2 b(float... values) {
        return add(values, "y");
    }

    /** Pulse: grows a little and back. */
    public a_2 f() {
        return add(new float[]{1f, 1.1f, 1f}, "scaleX", "scaleY");
    }

    /** Rotate: one full turn. */
    public a_2 g() {
        return add(new float[]{0f, 360f}, "rotation");
    }

    /** Fade out. */
    public a_2 h() {
        return add(new float[]{1f, 0f}, "alpha");
    }

    /** Fade in. */
    public a_2 i() {
        return add(new float[]{0f, 1f}, "alpha");
    }

    /** Heartbeat: two beats. */
    public a_2 j() {
        return add(new float[]{1f, 1.25f, 1f, 1.15f, 1f}, "scaleX", "scaleY");
    }

    /** Zoom out: shrinks away while fading. */
    public a_2 k() {
        add(new float[]{1f, 0f}, "scaleX", "scaleY");
        return add(new float[]{1f, 0f}, "alpha");
    }

    /** Duration in ms. */
    public a_2 a(long duration) {
        this.duration = duration;
        return this;
    }

    /** Start delay in ms. */
    public a_2 b(long delay) {
        startDelay = delay;
        return this;
    }

    /** Repeat count (ValueAnimator.INFINITE for ever). */
    public a_2 a(int count) {
        repeatCount = count;
        return this;
    }

    /** Repeat mode (ValueAnimator.RESTART or REVERSE). */
    public a_2 b(int mode) {
        repeatMode = mode;
        return this;
    }

    public a_2 a(b_2.a_2 listener) {
        startListener = listener;
        return this;
    }

    public a_2 a(b_2.b_3 listener) {
        stopListener = listener;
        return this;
    }

    /** Builds and starts the animation. */
    public c_2 c() {
        AnimatorSet set = new AnimatorSet();
        for (ObjectAnimator animator : animators) {
            animator.setRepeatCount(repeatCount);
            animator.setRepeatMode(repeatMode);
        }
        set.playTogether(new ArrayList<Animator>(animators));
        set.setDuration(duration);
        set.setStartDelay(startDelay);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.a();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.a();
                }
            }
        });
        set.start();
        return new c_2(set);
    }

    private a_2 add(float[] values, String... properties) {
        for (View view : views) {
            PropertyValuesHolder[] holders = new PropertyValuesHolder[properties.length];
            for (int p = 0; p < properties.length; p++) {
                holders[p] = PropertyValuesHolder.ofFloat(properties[p], values);
            }
            animators.add(ObjectAnimator.ofPropertyValuesHolder(view, holders));
        }
        return this;
    }
}
