/*
 * Wires LogoListActivity's grid for ButterKnife. The constructor finds gridview_logo in source and
 * stores it as a GridView, failing if it is absent, and unbind clears the field.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerio.android.app.footballclublogoquiz.R;

public class LogoListActivity_ViewBinding implements Unbinder {
  private LogoListActivity target;

  public LogoListActivity_ViewBinding(LogoListActivity target, View source) {
    this.target = target;

    target.mLogoGridView = Utils.findRequiredViewAsType(source, R.id.gridview_logo, "field 'mLogoGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    LogoListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoGridView = null;
  }
}
