// Stand-in for the view animation library: a running animation, started from the builder that
// c_2.a(View...) returns.
package com.b.a.a;

import android.animation.AnimatorSet;
import android.view.View;

public final class c_2 {
    private final AnimatorSet set;

    c_2(AnimatorSet set) {
        this.set = set;
    }

    /** Starts describing an animation of these views. */
    public static a_2 a(View... views) {
        return new a_2(views);
    }

    /** Cancels the animation. */
    public void c() {
        set.cancel();
    }
}
