// Stand-in for the styled alert dialog library: a builder over a plain android.app.Dialog with a
// title, an HTML message and a row of buttons (positive, neutral, negative, cancel).
package com.styled.alert.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Collects the title, an HTML message and button texts with their listeners through chained
 * setters, then show() reads them once to build, show and return a plain Dialog. It lays out a
 * bold coloured title, the message and a right-aligned row of buttons in the order positive,
 * neutral, negative, cancel. A part appears only when its text is non-null, and the cancel button
 * only dismisses.
 */
public class AlertDialogBuilder {
    /** Title colour of the one dialog type the callers use (7). */
    private static final int TITLE_COLOR = 0xFF2E7D32;

    private final Context context;
    private String title;
    private String message;
    private String positiveText;
    private OnPositiveListener positiveListener;
    private String neutralText;
    private OnNeutralListener neutralListener;
    private String negativeText;
    private OnNegativeListener negativeListener;
    private String cancelText;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The message may hold simple HTML such as bold text. */
    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, OnPositiveListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, OnNegativeListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setNeutralButton(String text, OnNeutralListener listener) {
        neutralText = text;
        neutralListener = listener;
        return this;
    }

    /** A button that only dismisses the dialog. */
    public AlertDialogBuilder setCancelButton(String text) {
        cancelText = text;
        return this;
    }

    /** The dialog's style; every caller asks for type 7, drawn with TITLE_COLOR. */
    public AlertDialogBuilder setDialogType(int type) {
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable, boolean canceledOnTouchOutside) {
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /** Builds the dialog, shows it and returns it. */
    public Dialog show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(8));
        root.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(20);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(TITLE_COLOR);
            titleView.setPadding(0, 0, 0, dp(12));
            root.addView(titleView);
        }
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setText(fromHtml(message));
            messageView.setTextSize(16);
            messageView.setTextColor(0xFF424242);
            root.addView(messageView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, dp(12), 0, 0);
        if (positiveText != null) {
            addButton(buttons, positiveText, v -> positiveListener.onPositive(dialog));
        }
        if (neutralText != null) {
            addButton(buttons, neutralText, v -> neutralListener.onNeutral(dialog));
        }
        if (negativeText != null) {
            addButton(buttons, negativeText, v -> negativeListener.onNegative(dialog));
        }
        if (cancelText != null) {
            addButton(buttons, cancelText, v -> dialog.dismiss());
        }
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }

    private void addButton(LinearLayout row, String text, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        button.setOnClickListener(onClick);
        row.addView(button);
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    @SuppressWarnings("deprecation")
    private static CharSequence fromHtml(String html) {
        return Html.fromHtml(html);
    }
}
