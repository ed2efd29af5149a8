// Stand-in for the styled alert dialog library: listener of the neutral button.
package com.styled.alert.dialog;

import android.app.Dialog;

public interface OnNeutralListener {
    void onNeutral(Dialog dialog);
}
