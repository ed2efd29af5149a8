package com.dalmerio.android.app.footballclublogoquiz.database.model;

import com.dalmerio.android.app.footballclublogoquiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the main screen's bottom sheet: a name, a logo drawable and a string resource that
 * holds the link the entry opens. The entries are fixed; they are not stored in the database.
 */
public class PromotionApp {
    private final String name;
    private final int logoResId;
    private final int linkResId;

    private PromotionApp(String name, int logoResId, int linkResId) {
        this.name = name;
        this.logoResId = logoResId;
        this.linkResId = linkResId;
    }

    /**
     * A new list on every call: this quiz's own store page, then a store search for more
     * quizzes.
     */
    public static List<PromotionApp> getAll() {
        List<PromotionApp> apps = new ArrayList<>();
        apps.add(new PromotionApp("Rate this quiz",
                R.drawable.promotion_rate, R.string.playstore_app_link));
        apps.add(new PromotionApp("More quizzes",
                R.drawable.promotion_more_quizzes, R.string.promotion_more_quizzes_link));
        return apps;
    }

    public String getName() {
        return name;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public int getLinkResId() {
        return linkResId;
    }
}
