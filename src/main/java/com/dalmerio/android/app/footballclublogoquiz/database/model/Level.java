/*
 * Level row model filled by MicroOrm, with a loader that lists every level alongside how many of
 * its logos are passed. loadLevels returns an empty list when the context is null, the database
 * can't open, or the query has no rows.
 */
package com.dalmerio.android.app.footballclublogoquiz.database.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalmerio.android.app.footballclublogoquiz.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.chalup.microorm.annotations.Column;

public class Level {
    @Column("_id")
    private long id;
    @Column("name")
    private String name;
    @Column("image")
    private String image;
    @Column("num_logo")
    private int numLogo;
    @Column("num_passed")
    private int numPassed;

    public static List<Level> loadLevels(Context context) {
        List<Level> levels = new ArrayList<>();
        if (context != null) {
            SQLiteDatabase database = DatabaseUtils.openReadableDatabase(context);
            if (database != null) {
                // The subquery counts logos whose passed equals the bound "1", per level; the LEFT
                // JOIN keeps levels with none passed and ifnull turns their missing count into 0.
                // E.g. a level with 3 passed logos gets num_passed 3, one with none gets 0.
                String query = "SELECT levels.*, ifnull(level_info.completed, 0) as num_passed\n" +
                        "FROM levels LEFT JOIN \n" +
                        "\t(SELECT logos.level_id, count(passed) as completed\n" +
                        "\t FROM logos\n" +
                        "\t WHERE passed = ?\n" +
                        "\t GROUP BY level_id) as level_info\n" +
                        "  ON levels._id = level_info.level_id\n" +
                        "GROUP BY levels._id";
                Cursor cursor = database.rawQuery(query, new String[] {"1"});
                // A failed moveToFirst means no rows, which keeps the empty list.
                if (cursor != null && cursor.moveToFirst()) {
                    levels = DatabaseUtils.mapCursorToList(cursor, Level.class);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return levels;
    }

    public long getId() {
        return id;
    }

    public int getNumPassed() {
        return numPassed;
    }

    public String getImage() {
        return image;
    }

    public String getName(){
        return name;
    }

    public int getNumLogo() {
        return numLogo;
    }
}
