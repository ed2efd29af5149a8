/*
 * Logo row model: static loaders read logos from the logos table through MicroOrm, and instance
 * methods save the player's progress, typed characters and the passed flag, back by _id after
 * updating the in-memory field. Each logo can carry its LogoHint, loaded separately through
 * loadHint and not written to the Parcel. Parcel reading and writing keep the same field order.
 */
package com.dalmerio.android.app.footballclublogoquiz.database.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Strings;

import com.dalmerio.android.app.footballclublogoquiz.database.DatabaseContract;
import com.dalmerio.android.app.footballclublogoquiz.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.chalup.microorm.annotations.Column;

public class Logo implements Parcelable {
    @Column("_id")
    private long id;
    /**
     * With treatNullAsDefault a NULL in this column leaves the field at its default instead of
     * failing the mapping.
     */
    @Column(value = "name", treatNullAsDefault = true)
    private String name;
    @Column("image")
    private String image;
    @Column("level_id")
    private int levelId;
    @Column("passed")
    private boolean passed;
    @Column(value = "quiz_chars", treatNullAsDefault = true)
    private String quizChars;
    @Column(value = "info", treatNullAsDefault = true)
    private String info;
    @Column(value = "player", treatNullAsDefault = true)
    private String player;
    @Column(value = "wiki_url", treatNullAsDefault = true)
    private String wikiUrl;

    /**
     * Not mapped from the cursor nor parcelled; stays null until loadHint runs and is dropped when
     * a Logo is rebuilt from a Parcel.
     */
    private LogoHint hint;

    public static List<Logo> loadRandom(Context context, int max) {
        List<Logo> logos = new ArrayList<>();
        if (context != null) {
            SQLiteDatabase database = DatabaseUtils.openReadableDatabase(context);
            if (database != null) {
                // Ordering by SQLite random() with a limit of max gives a shuffled set of up to
                // max logos across all levels; the empty selection means no WHERE clause.
                Cursor cursor = database.query("logos", DatabaseContract.LogoColumns.columns, "", null, null, null, "random()", max + "");
                if (cursor != null && cursor.moveToFirst()) {
                    logos = DatabaseUtils.mapCursorToList(cursor, Logo.class);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return logos;
    }

    public static List<Logo> loadByLevel(Context context, long levelId) {
        List<Logo> logos = new ArrayList<>();
        if (context != null) {
            SQLiteDatabase database = DatabaseUtils.openReadableDatabase(context);
            if (database != null) {
                // A level with no logos leaves the empty list.
                Cursor cursor = database.query("logos", DatabaseContract.LogoColumns.columns, "level_id=?", new String[]{levelId + ""}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    logos = DatabaseUtils.mapCursorToList(cursor, Logo.class);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return logos;
    }

    private static boolean updateLogo(Context context, long id, String[] columns, String[] values) {
        return DatabaseUtils.updateRow(context, "logos", id, columns, values);
    }

    public long getId() {
        return id;
    }

    public void setQuizChars(String quizChars) {
        this.quizChars = quizChars;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public boolean loadHint(Context context) {
        hint = LogoHint.loadForLogo(context, id);
        // Returns true when no hint could be loaded or created, so false means a hint is now
        // attached.
        return hint == null;
    }

    public boolean saveQuizChars(Context context, String quizChars) {
        setQuizChars(quizChars);
        // The field changes even if the write fails, so the object and the row can differ after a
        // false return.
        return updateLogo(context, id, new String[] {"quiz_chars"}, new String[] {this.quizChars});
    }

    public boolean savePassed(Context context, boolean passed) {
        setPassed(passed);
        // Booleans are stored as "1" or "0"; e.g. savePassed(context, true) writes passed = "1".
        return updateLogo(context, id, new String[]{"passed"}, new String[]{(passed ? 1 : 0) + ""});
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getInfo() {
        return info;
    }

    public String getPlayer() {
        return player;
    }

    public String getQuizChars() {
        return quizChars;
    }

    public String getWikiUrl() {
        return wikiUrl;
    }

    public boolean isPassed() {
        return passed;
    }

    public boolean hasWikiUrl() {
        return !Strings.isNullOrEmpty(wikiUrl);
    }

    public LogoHint getHint() {
        return hint;
    }

    public Logo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; passed is true only when the
     * stored int is 1.
     */
    protected Logo(Parcel in) {
        id = in.readLong();
        name = in.readString();
        image = in.readString();
        levelId = in.readInt();
        passed = in.readInt() == 1;
        quizChars = in.readString();
        info = in.readString();
        player = in.readString();
        wikiUrl = in.readString();
    }

    public static final Creator<Logo> CREATOR = new Creator<Logo>() {
        @Override
        public Logo createFromParcel(Parcel in) {
            return new Logo(in);
        }

        @Override
        public Logo[] newArray(int size) {
            return new Logo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeInt(levelId);
        // passed travels as 1 or 0 and is read back by comparing with 1.
        dest.writeInt(passed ? 1 : 0);
        dest.writeString(quizChars);
        dest.writeString(info);
        dest.writeString(player);
        dest.writeString(wikiUrl);
    }
}
