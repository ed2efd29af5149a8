// Stand-in for the particle effect library: a one-shot burst of copies of a drawable that fly
// out of a view's centre in random directions and fade away.
package com.d.a;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public final class d {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableResId;
    private final long timeToLive;
    private final Random random = new Random();
    private float minSpeed = 0.1f;
    private float maxSpeed = 0.3f;
    private int alive;

    public d(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableResId = drawableResId;
        this.timeToLive = timeToLive;
    }

    /** Speed range of the particles, in dp per millisecond. */
    public d a(float minSpeed, float maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        return this;
    }

    /** Emits count particles (at most maxParticles alive) from the emitter's centre. */
    public void a(final View emitter, final int count) {
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout) || emitter == null) {
            return;
        }
        final FrameLayout root = (FrameLayout) content;
        if (!ViewCompat.isLaidOut(emitter)) {
            // Not laid out yet: try once more after the next layout pass.
            emitter.post(() -> {
                if (ViewCompat.isLaidOut(emitter)) {
                    a(emitter, count);
                }
            });
            return;
        }
        int[] emitterPos = new int[2];
        int[] rootPos = new int[2];
        emitter.getLocationInWindow(emitterPos);
        root.getLocationInWindow(rootPos);
        float centreX = emitterPos[0] - rootPos[0] + emitter.getWidth() / 2f;
        float centreY = emitterPos[1] - rootPos[1] + emitter.getHeight() / 2f;
        float density = activity.getResources().getDisplayMetrics().density;
        int n = Math.min(count, maxParticles - alive);
        for (int i = 0; i < n; i++) {
            final ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableResId);
            root.addView(particle, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            alive++;
            // Centre the particle on the emitter once its size is known.
            particle.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            particle.setX(centreX - particle.getMeasuredWidth() / 2f);
            particle.setY(centreY - particle.getMeasuredHeight() / 2f);
            double angle = random.nextDouble() * 2 * Math.PI;
            float distance = (minSpeed + random.nextFloat() * (maxSpeed - minSpeed)) * density * timeToLive;
            particle.animate()
                    .translationXBy((float) (Math.cos(angle) * distance))
                    .translationYBy((float) (Math.sin(angle) * distance))
                    .rotationBy(random.nextInt(360) - 180)
                    .alpha(0f)
                    .setDuration(timeToLive)
                    .withEndAction(() -> {
                        root.removeView(particle);
                        alive--;
                    });
        }
    }
}
