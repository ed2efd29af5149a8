// Stand-in for the rate-this-app prompt library: the store the Rate button opens.
package com.b.b.a.a;

public enum d {
    GOOGLE_PLAY
}
