package com.dalmerio.android.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens web links and the app's store page. A link that no installed app can open is ignored.
 */
public final class LinkUtils {
    private static final String TAG = "LinkUtils";

    private LinkUtils() {
    }

    /**
     * Opens the store app on this app's page, or the store's web page when no store app is
     * installed.
     */
    public static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        Intent intent = viewIntent(context, "market://details?id=" + packageName);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = viewIntent(context,
                    "https://play.google.com/store/apps/details?id=" + packageName);
        }
        start(context, intent);
    }

    /**
     * ACTION_VIEW on the url.
     */
    public static void openLink(Context context, String url) {
        start(context, viewIntent(context, url));
    }

    private static Intent viewIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Outside an activity the new screen needs its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.w(TAG, "No app can open " + intent.getData());
        }
    }
}
