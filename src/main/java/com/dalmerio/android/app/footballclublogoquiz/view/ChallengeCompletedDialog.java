/*
 * Builds a rounded result panel entirely in code and reports its buttons to a listener. The
 * constructor fills one vertical LinearLayout top to bottom with addText and addRow, and addButton
 * puts equal-width buttons in each row. It then sizes the panel with panelWidth and sets a
 * transparent window so only the panel shows. Each button reads the listener field when tapped, so
 * setListener may come after construction. captureContent redraws that same panel into a bitmap,
 * using the same panelWidth when the panel has not been laid out yet.
 */
package com.dalmerio.android.app.footballclublogoquiz.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmerio.android.app.footballclublogoquiz.R;

/**
 * Result of a one-minute challenge: the run's points, a "New record!" line when they beat the
 * best, and buttons reported to the ChallengeCompletedListener. Continue shows only when the run
 * may go on. The dialog never closes itself on a button; the owner dismisses it. Back works as
 * Close; outside taps are ignored.
 */
public class ChallengeCompletedDialog extends Dialog {
    /**
     * Cap in dp on the panel width, used only by panelWidth; on narrow screens the 90% share wins
     * instead.
     */
    private static final int PANEL_MAX_WIDTH_DP = 400;

    /**
     * The panel root that addText and addRow append to and that captureContent draws, so it must
     * be assigned before those helpers run in the constructor.
     */
    private final LinearLayout contentView;
    /**
     * Null until setListener; every click handler and onBackPressed check it at the time of the
     * event.
     */
    private ChallengeCompletedListener listener;

    public ChallengeCompletedDialog(Context context, int points, boolean isNewRecord,
                                    boolean canContinue) {
        super(context);
        // Window features must be requested before setContentView at the end of the constructor,
        // or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);

        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(20);
        contentView.setPadding(padding, padding, padding, padding);
        // This drawable is the visible card, since the window's own background is made transparent
        // below.
        GradientDrawable panel = new GradientDrawable();
        panel.setColor(color(R.color.card_background));
        panel.setCornerRadius(dp(12));
        contentView.setBackground(panel);

        TextView title = addText(R.string.view_challenge_completed_title, 22,
                color(R.color.text_primary));
        title.setTypeface(Typeface.DEFAULT_BOLD);

        // Passing 0 leaves the line empty; the points go in as a String because an int given to
        // setText would be taken as a resource id.
        TextView pointsText = addText(0, 64, color(R.color.bootstrap_brand_success));
        pointsText.setText(String.valueOf(points));
        pointsText.setTypeface(Typeface.DEFAULT_BOLD);
        addText(R.string.view_challenge_points, 16, color(R.color.text_secondary));

        // The margin is changed on the params that addText attached, which is enough because
        // nothing has been laid out yet.
        if (isNewRecord) {
            TextView record = addText(R.string.view_challenge_new_record, 20,
                    color(R.color.coin_text));
            record.setTypeface(Typeface.DEFAULT_BOLD);
            ((LinearLayout.LayoutParams) record.getLayoutParams()).topMargin = dp(8);
        }

        // Continue gets a row of its own, so its single weighted button takes the full width.
        if (canContinue) {
            LinearLayout row = addRow();
            addButton(row, R.string.view_challenge_continue, color(R.color.bootstrap_brand_success),
                    v -> {
                        if (listener != null) {
                            listener.onContinueRequested();
                        }
                    });
        }
        // Play again and Close share this row, so each takes half of it.
        LinearLayout playRow = addRow();
        addButton(playRow, R.string.view_challenge_play_again, color(R.color.colorPrimary),
                v -> {
                    if (listener != null) {
                        listener.onPlayAgainRequested();
                    }
                });
        addButton(playRow, R.string.view_challenge_close, color(R.color.text_secondary),
                v -> {
                    if (listener != null) {
                        listener.onCloseRequested();
                    }
                });
        // The two share buttons are the last row; with canContinue false the panel has three
        // button rows fewer by one.
        LinearLayout shareRow = addRow();
        addButton(shareRow, R.string.view_challenge_facebook, color(R.color.colorPrimaryDark),
                v -> {
                    if (listener != null) {
                        listener.onFacebookShare();
                    }
                });
        addButton(shareRow, R.string.view_challenge_share, color(R.color.bootstrap_brand_info),
                v -> {
                    if (listener != null) {
                        listener.onShare();
                    }
                });

        // Height wraps the content and width is explicit, matching the width captureContent
        // measures with.
        setContentView(contentView, new ViewGroup.LayoutParams(panelWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Null makes every button do nothing.
     */
    public void setListener(ChallengeCompletedListener listener) {
        this.listener = listener;
    }

    /**
     * The content drawn into a new bitmap over the panel colour, for sharing. A content view that
     * has not been laid out yet is measured at the panel width first, so the bitmap is never
     * empty.
     */
    public Bitmap captureContent() {
        // Both are 0 before the dialog has been shown and laid out, which sends capture to the
        // measuring branch.
        int width = contentView.getWidth();
        int height = contentView.getHeight();
        if (width <= 0 || height <= 0) {
            // Exact panel width and unbounded height, so the height comes from the content itself.
            contentView.measure(
                    View.MeasureSpec.makeMeasureSpec(panelWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Clamped to at least 1 because Bitmap.createBitmap rejects a zero width or height.
            width = Math.max(1, contentView.getMeasuredWidth());
            height = Math.max(1, contentView.getMeasuredHeight());
            // Layout places the children at their measured positions so draw renders them.
            contentView.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling first gives the rounded panel's transparent corners the card colour in the
        // shared image.
        canvas.drawColor(color(R.color.card_background));
        contentView.draw(canvas);
        return bitmap;
    }

    /**
     * Back reports Close when someone listens; otherwise it just cancels the dialog.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        // The dialog stays open here; closing is left to the owner's handling of Close.
        if (listener != null) {
            listener.onCloseRequested();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A text line centred in the panel; textRes 0 leaves it empty.
     */
    private TextView addText(int textRes, int sizeSp, int color) {
        TextView text = new TextView(getContext());
        // Skipping 0 keeps setText from being called with an invalid resource id.
        if (textRes != 0) {
            text.setText(textRes);
        }
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(color);
        text.setGravity(Gravity.CENTER);
        contentView.addView(text, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    private int color(int colorRes) {
        return getContext().getResources().getColor(colorRes);
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An 8 dp gap separates each button row from what is above it.
        params.topMargin = dp(8);
        contentView.addView(row, params);
        return row;
    }

    /**
     * Buttons of a row share its width equally.
     */
    private void addButton(LinearLayout row, int textRes, int color,
                           View.OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(textRes);
        button.setAllCaps(false);
        button.setTextColor(color(R.color.text_on_primary));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(6));
        button.setBackground(background);
        button.setOnClickListener(onClick);
        // Width 0 with weight 1 lets LinearLayout split the row's space evenly; height is fixed at
        // 44 dp, with 4 dp on each side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(44), 1f);
        int margin = dp(4);
        params.leftMargin = margin;
        params.rightMargin = margin;
        row.addView(button, params);
    }

    /**
     * 90% of the screen width, at most PANEL_MAX_WIDTH_DP.
     */
    private int panelWidth() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Example: 1080 px wide at density 3 gives min(972, 1200) = 972 px; 1600 px at density 2
        // gives min(1440, 800) = 800 px.
        return Math.min((int) (dm.widthPixels * 0.9f), dp(PANEL_MAX_WIDTH_DP));
    }

    private int dp(int value) {
        // Multiplies by the display density and rounds, e.g. 20 dp at density 2.75 gives 55 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics()));
    }

    /**
     * What the result's buttons report.
     */
    public interface ChallengeCompletedListener {
        void onCloseRequested();

        void onPlayAgainRequested();

        /**
         * Reported only by a dialog built with canContinue true, since otherwise no Continue
         * button exists.
         */
        void onContinueRequested();

        void onFacebookShare();

        /**
         * Facebook and generic sharing are separate callbacks; captureContent supplies an image
         * either may use.
         */
        void onShare();
    }
}
