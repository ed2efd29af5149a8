package com.dalmerio.android.app.footballclublogoquiz.database.model;

import com.dalmerio.android.app.footballclublogoquiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the main screen's bottom sheet: string resources of its name and of the link it
 * opens, and a logo drawable. The entries are fixed; they are not stored in the database.
 */
public class PromotionApp {
    private final int nameResId;
    private final int logoResId;
    private final int linkResId;

    private PromotionApp(int nameResId, int logoResId, int linkResId) {
        this.nameResId = nameResId;
        this.logoResId = logoResId;
        this.linkResId = linkResId;
    }

    /**
     * A new list on every call: this quiz's own store page, then a store search for more
     * quizzes.
     */
    public static List<PromotionApp> getAll() {
        List<PromotionApp> apps = new ArrayList<>();
        apps.add(new PromotionApp(R.string.promotion_rate,
                R.drawable.promotion_rate, R.string.playstore_app_link));
        apps.add(new PromotionApp(R.string.promotion_more_quizzes,
                R.drawable.promotion_more_quizzes, R.string.promotion_more_quizzes_link));
        return apps;
    }

    /** The string resource of the name; TextView.setText(int) resolves it. */
    public int getNameResId() {
        return nameResId;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public int getLinkResId() {
        return linkResId;
    }
}
