// Stand-in for the styled alert dialog library: listener of the negative button.
package com.styled.alert.dialog;

import android.app.Dialog;

public interface OnNegativeListener {
    void onNegative(Dialog dialog);
}
