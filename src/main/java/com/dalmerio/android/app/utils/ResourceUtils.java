package com.dalmerio.android.app.utils;

import android.content.Context;

/**
 * Looks resources up by name, for names stored as data (e.g. a product's name key).
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /**
     * The id of the app resource with that name and type ("string", "drawable" ...), or 0 when
     * there is none.
     */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
