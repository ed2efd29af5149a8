// Stand-in for the rate-this-app prompt library: how the prompt is shown.
package com.b.b.a.a;

public enum b_2 {
    DIALOG
}
