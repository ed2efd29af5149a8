/*
 * Wraps opening the shared database, mapping cursors to model objects with MicroOrm, updating one
 * row by _id, and wiping quiz progress. The open helpers return null instead of throwing when the
 * database can't be opened, so callers check for null; the mapping helpers likewise return null
 * after printing a failed mapping.
 */
package com.dalmerio.android.app.footballclublogoquiz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.chalup.microorm.MicroOrm;

public class DatabaseUtils {
    public static SQLiteDatabase openReadableDatabase(Context context) {
        SQLiteDatabase database = null;
        try {
            database = DatabaseHelper.getInstance(context).getReadableDatabase();
        } catch (Exception e) {

        }
        return database;
    }

    /**
     * Maps the cursor's current row, so callers move the cursor onto a row first.
     */
    public static <T> T mapCursorToObject(Cursor cursor, Class<T> clazz) {
        T result = null;
        try {
            MicroOrm mapper = new MicroOrm();
            result = mapper.fromCursor(cursor, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean updateRow(Context context, String table, long id, String[] columns, String[] values) {
        SQLiteDatabase database = openWritableDatabase(context);
        // Nothing is written unless both arrays are non-null, non-empty and equal in length; e.g.
        // columns {"passed"} with values {"1"} sets passed to 1 on the row with that _id.
        if (database != null && columns != null && values != null && columns.length == values.length && columns.length > 0) {
            ContentValues cv = new ContentValues();
            for (int i = 0; i < columns.length; i++) {
                cv.put(columns[i], values[i]);
            }
            // True only if at least one row matched the id.
            return database.update(table, cv, "_id=?", new String[]{id + ""}) > 0;
        }
        return false;
    }

    public static SQLiteDatabase openWritableDatabase(Context context) {
        SQLiteDatabase database = null;
        try {
            database = DatabaseHelper.getInstance(context).getWritableDatabase();
        } catch (Exception e) {

        }
        return database;
    }

    /**
     * Maps the cursor's rows into a list of the given model type.
     */
    public static <T> List<T> mapCursorToList(Cursor cursor, Class<T> clazz) {
        List<T> list = null;
        try {
            MicroOrm mapper = new MicroOrm();
            list = mapper.listFromCursor(cursor, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Synchronized on the class so two resets don't interleave; clears passed and quiz_chars on
     * every logo and deletes all hint rows in one transaction, so both changes land together or
     * neither does.
     */
    public static synchronized boolean resetProgress(Context context) {
        SQLiteDatabase database = DatabaseUtils.openWritableDatabase(context);
        if (database != null) {
            database.beginTransaction();
            try {
                ContentValues cv = new ContentValues();
                cv.put("passed", 0);
                cv.put("quiz_chars", "");
                // The result reflects only whether any logo row changed; with an empty logos table
                // it is false even though the hint delete still commits.
                boolean result = database.update("logos", cv, null, null) > 0;
                database.execSQL("delete from logo_hints");
                database.setTransactionSuccessful();
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // endTransaction commits only if setTransactionSuccessful ran; an exception
                    // before that rolls back both changes.
                    database.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached only when the transaction threw.
            return false;
        }
        return false;
    }
}
