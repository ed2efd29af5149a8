/*
 * Wires LevelListActivity's grid for ButterKnife. The constructor finds gridview_level in source
 * and stores it as a GridView, failing if it is absent, and unbind clears the field.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerio.android.app.footballclublogoquiz.R;

public class LevelListActivity_ViewBinding implements Unbinder {
  private LevelListActivity target;

  public LevelListActivity_ViewBinding(LevelListActivity target, View source) {
    this.target = target;

    target.mLevelGridView = Utils.findRequiredViewAsType(source, R.id.gridview_level, "field 'mLevelGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    LevelListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevelGridView = null;
  }
}
