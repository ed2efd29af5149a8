// Stand-in for the view animation library: its animation listeners.
package com.b.a.a;

public interface b_2 {
    /** Called when the animation starts. */
    interface a_2 {
        void a();
    }

    /** Called when the animation ends or is cancelled. */
    interface b_3 {
        void a();
    }
}
