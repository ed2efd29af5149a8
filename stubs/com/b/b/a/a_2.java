// Stand-in for the rate-this-app prompt library: counts launches and, once enough were counted
// and the user has neither rated nor declined, asks for a rating (Rate now / Later / Never).
package com.b.b.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.b.b.a.a.b_2;
import com.b.b.a.a.d;

public final class a_2 {
    private static final String PREFS = "rate_prompt";
    private static final String KEY_LAUNCHES = "launch_count";
    private static final String KEY_DONE = "rated_or_declined";

    private final Context context;
    private final SharedPreferences prefs;
    private b_2 promptType = b_2.DIALOG;
    private d store = d.GOOGLE_PLAY;
    private int launchesNeeded = 10;
    private boolean debug;
    private Dialog dialog;

    public a_2(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** How the prompt is shown. */
    public a_2 a(b_2 type) {
        promptType = type;
        return this;
    }

    /** Which store the Rate button opens. */
    public a_2 a(d store) {
        this.store = store;
        return this;
    }

    /** Launches to count before the prompt shows. */
    public a_2 a(int launches) {
        launchesNeeded = launches;
        return this;
    }

    /** Debug mode: when true the prompt shows on every launch, whatever was counted or answered. */
    public a_2 a(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Counts this launch and shows the prompt when it is due. */
    public void a() {
        int launches = prefs.getInt(KEY_LAUNCHES, 0) + 1;
        prefs.edit().putInt(KEY_LAUNCHES, launches).apply();
        boolean due = launches >= launchesNeeded && !prefs.getBoolean(KEY_DONE, false);
        if ((debug || due) && promptType == b_2.DIALOG && (dialog == null || !dialog.isShowing())) {
            CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
            dialog = new AlertDialog.Builder(context)
                    .setTitle("Rate " + appName)
                    .setMessage("If you enjoy " + appName + ", please take a moment to rate it. Thanks for your support!")
                    .setPositiveButton("Rate now", (dlg, which) -> {
                        prefs.edit().putBoolean(KEY_DONE, true).apply();
                        openStorePage();
                    })
                    .setNeutralButton("Later", (dlg, which) -> prefs.edit().putInt(KEY_LAUNCHES, 0).apply())
                    .setNegativeButton("Never", (dlg, which) -> prefs.edit().putBoolean(KEY_DONE, true).apply())
                    .show();
        }
    }

    /** Dismisses the prompt if it is showing. */
    public void b() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void openStorePage() {
        String id = context.getPackageName();
        if (store == d.GOOGLE_PLAY) {
            try {
                view("market://details?id=" + id);
            } catch (ActivityNotFoundException e) {
                view("https://play.google.com/store/apps/details?id=" + id);
            }
        }
    }

    private void view(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
