package com.dalmerio.android.app.utils;

import android.view.View;
import android.widget.AbsListView;

/**
 * Helpers for list and grid views, whose children are only the rows currently shown.
 */
public final class ListViewUtils {
    private ListViewUtils() {
    }

    /**
     * The view shown for the adapter position, or null when the position is not on screen (or
     * not laid out yet).
     */
    public static View getListItemView(AbsListView grid, int position) {
        int index = position - grid.getFirstVisiblePosition();
        if (index < 0 || index >= grid.getChildCount()) {
            return null;
        }
        return grid.getChildAt(index);
    }
}
