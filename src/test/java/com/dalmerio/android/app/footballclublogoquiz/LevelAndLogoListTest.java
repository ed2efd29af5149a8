/*
 * Checks the level list and the logo list screens. Both grids fill after the activity starts, so
 * each test waits until the adapter holds the expected count and some rows are laid out before
 * reading children. Marking a logo passed beforehand drives the progress text, the progress bar
 * width and the completed badge. Clicking an item must start the next screen with the level or
 * position passed as extras.
 */
package com.dalmerio.android.app.footballclublogoquiz;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalmerio.android.app.footballclublogoquiz.activity.LevelListActivity;
import com.dalmerio.android.app.footballclublogoquiz.activity.LogoListActivity;
import com.dalmerio.android.app.footballclublogoquiz.activity.LogoPlayActivity;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class LevelAndLogoListTest extends QuizTestBase {

    @Test
    public void levelListShowsTheLevelsWithPassedCountsAndOpensALevel() {
        List<Logo> firstLevel = Logo.loadByLevel(app(), 1);
        firstLevel.get(0).savePassed(app(), true);
        LevelListActivity activity = start(LevelListActivity.class, new Intent(app(), LevelListActivity.class));
        GridView grid = activity.findViewById(R.id.gridview_level);
        // Seven levels are expected in the grid.
        waitFor(() -> grid.getAdapter().getCount() == 7 && grid.getChildCount() > 0);

        View first = grid.getChildAt(0);
        assertEquals("Level 1", ((TextView) first.findViewById(R.id.level_name)).getText().toString());
        assertEquals("1 / " + firstLevel.size(),
                ((TextView) first.findViewById(R.id.level_progress_text)).getText().toString());
        View bar = first.findViewById(R.id.level_progress);
        // The bar's width relative to its parent should equal passed over total; for example, 1 of
        // 20 gives 0.05. The 0.015 tolerance allows for pixel rounding.
        assertEquals(1f / firstLevel.size(), bar.getWidth() / (float) ((View) bar.getParent()).getWidth(), 0.015f);

        // Clicking the second item must open level 2, with both its id and its display name as
        // extras.
        grid.performItemClick(grid.getChildAt(1), 1, grid.getAdapter().getItemId(1));
        Intent intent = nextStarted(activity, LogoListActivity.class);
        assertEquals(2L, intent.getLongExtra("level_id", 0));
        assertEquals("Level 2", intent.getStringExtra("level_name"));
    }

    @Test
    public void logoListShowsTheLevelsLogosWithThePassedBadgeAndOpensPlay() {
        List<Logo> logos = Logo.loadByLevel(app(), 2);
        logos.get(1).savePassed(app(), true);
        Intent intent = new Intent(app(), LogoListActivity.class)
                .putExtra("level_id", 2L).putExtra("level_name", "Level 2");
        LogoListActivity activity = start(LogoListActivity.class, intent);
        GridView grid = activity.findViewById(R.id.gridview_logo);
        // More than two children are needed because the third item is clicked below.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == logos.size()
                && grid.getChildCount() > 2);

        // Only the logo marked passed, at position 1, shows the completed badge.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.completed_icon).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.completed_icon).getVisibility());

        grid.performItemClick(grid.getChildAt(2), 2, 0);
        Intent play = nextStarted(activity, LogoPlayActivity.class);
        assertEquals(2L, play.getLongExtra("level_id", 0));
        // The clicked grid position becomes logo_position, and the level id is carried through
        // unchanged.
        assertEquals(2, play.getIntExtra("logo_position", -1));
    }
}
