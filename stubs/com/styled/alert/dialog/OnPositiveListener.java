// Stand-in for the styled alert dialog library: listener of the positive button.
package com.styled.alert.dialog;

import android.app.Dialog;

public interface OnPositiveListener {
    void onPositive(Dialog dialog);
}
