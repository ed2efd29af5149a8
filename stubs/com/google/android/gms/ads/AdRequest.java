// Stand-in for the ad SDK's ad request: no ad ever fills it, so the network extras the caller
// adds are not kept.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    /** Error code reported for every load: the request was fine but no ad filled it. */
    static final int NO_FILL = 3;

    public static final class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
