/*
 * Tracks which hints a player used on one logo, one logo_hints row per logo. loadForLogo returns
 * the stored row or inserts a fresh one, and each changing method writes only its own column back
 * by the row's _id, so id must come from a load or a successful save before any update. Each
 * boolean setter acts once: a hint already used returns false without touching the database.
 */
package com.dalmerio.android.app.footballclublogoquiz.database.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalmerio.android.app.footballclublogoquiz.database.DatabaseContract;
import com.dalmerio.android.app.footballclublogoquiz.database.DatabaseUtils;

import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.annotations.Column;

public class LogoHint {
    @Column("_id")
    private long id;
    @Column("logo_id")
    private long logoId;
    @Column("show_info_used")
    private boolean infoUsed;
    @Column("show_player_used")
    private boolean playerUsed;
    @Column("remove_wrong_used")
    private boolean removeWrongUsed;
    @Column("num_shown_chars")
    private int numShownChars;
    @Column("ask_facebook_used")
    private boolean askFacebookUsed;
    @Column("ask_twitter_used")
    private boolean askTwitterUsed;

    public static LogoHint loadForLogo(Context context, long logoId) {
        LogoHint hint = null;
        // Logo ids of 0 or below are rejected and yield null.
        if (context != null && logoId > 0) {
            // Opened writable because a missing row is inserted on the spot.
            SQLiteDatabase database = DatabaseUtils.openWritableDatabase(context);
            if (database != null) {
                Cursor cursor = database.query("logo_hints", DatabaseContract.HintColumns.columns, "logo_id=?", new String[]{logoId + ""}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    hint = DatabaseUtils.mapCursorToObject(cursor, LogoHint.class);
                    cursor.close();
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // A new hint has every flag false and zero shown characters when it is saved.
                    hint = new LogoHint();
                    hint.setLogoId(logoId);
                    // If the insert fails the caller gets null rather than a hint carrying id -1.
                    if (!save(context, hint)) {
                        hint = null;
                    }
                }
            }
        }
        return hint;
    }

    private static boolean updateHint(Context context, long hintId, String[] columns, String[] values) {
        return DatabaseUtils.updateRow(context, "logo_hints", hintId, columns, values);
    }

    public static boolean save(Context context, LogoHint hint) {
        boolean saved = false;
        if (context != null && hint != null) {
            // MicroOrm turns each @Column field into a value; _id is removed so SQLite assigns the
            // row id.
            ContentValues values = new MicroOrm().toContentValues(hint);
            values.remove("_id");
            SQLiteDatabase database = DatabaseUtils.openWritableDatabase(context);
            if (database != null) {
                long id = database.insert("logo_hints", null, values);
                // The id is stored even when insert returns -1, but only a different id counts as
                // saved.
                hint.setId(id);
                if (id != -1L) {
                    saved = true;
                }
            }
        }
        return saved;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isInfoUsed() {
        return infoUsed;
    }

    public boolean addShownCharacter(Context context) {
        // The count rises in memory before the write and stays raised if the update fails; e.g. 2
        // shown characters become 3 and "3" is written.
        numShownChars++;
        return updateHint(context, id, new String[]{"num_shown_chars"}, new String[]{numShownChars + ""});
    }

    public void setLogoId(long logoId) {
        this.logoId = logoId;
    }

    public boolean isPlayerUsed() {
        return playerUsed;
    }

    public boolean setInfoUsed(Context context) {
        // Returns false when already used, the same as a failed write, so callers can't tell the
        // two cases apart.
        if (!isInfoUsed()) {
            infoUsed = true;
            return updateHint(context, id, new String[]{"show_info_used"}, new String[]{(this.infoUsed ? 1 : 0) + ""});
        }
        return false;
    }

    public boolean isRemoveWrongUsed() {
        return removeWrongUsed;
    }

    public boolean setPlayerUsed(Context context) {
        if (!isPlayerUsed()) {
            playerUsed = true;
            return updateHint(context, id, new String[]{"show_player_used"}, new String[]{(playerUsed ? 1 : 0) + ""});
        }
        return false;
    }

    public int getShownCharacterCount() {
        return numShownChars;
    }

    public boolean setRemoveWrongUsed(Context context) {
        if (!removeWrongUsed) {
            removeWrongUsed = true;
            return updateHint(context, id, new String[]{"remove_wrong_used"}, new String[]{(removeWrongUsed ? 1 : 0) + ""});
        }
        return false;
    }
}
