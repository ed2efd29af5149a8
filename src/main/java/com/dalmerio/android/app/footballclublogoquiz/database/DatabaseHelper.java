/*
 * Gives one shared helper for the bundled "logo.db" database at schema version 3, which
 * SQLiteAssetHelper copies from the app's assets.
 */
package com.dalmerio.android.app.footballclublogoquiz.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper extends SQLiteAssetHelper {
    private static DatabaseHelper instance;
    public DatabaseHelper(Context context) {
        super(context, "logo.db", null, 3);
    }

    /**
     * Synchronized so concurrent first calls build one instance; the application context is kept
     * so the static field holds no Activity.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }
}
