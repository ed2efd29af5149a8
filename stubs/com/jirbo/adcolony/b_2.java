// Stand-in for the AdColony mediation extras builder: holds the consent settings and hands them
// out as a network extras bundle.
package com.jirbo.adcolony;

import android.os.Bundle;

public final class b_2 {
    private static String consentString;
    private static boolean consentRequired;

    private b_2() {
    }

    /** Sets the consent string. */
    public static void a(String consent) {
        consentString = consent;
    }

    /** Sets whether consent rules apply. */
    public static void a(boolean required) {
        consentRequired = required;
    }

    /** The extras bundle for the AdColony adapter. */
    public static Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putString("consent_string", consentString);
        bundle.putBoolean("consent_required", consentRequired);
        return bundle;
    }
}
