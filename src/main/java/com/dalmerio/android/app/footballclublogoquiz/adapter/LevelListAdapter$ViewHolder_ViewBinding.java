/*
 * Binds the icon, name, progress text and progress bar of a LevelListAdapter holder from a row
 * view, and nulls all four on unbind. Each lookup fails with the quoted field name when the id is
 * missing or the view has another type.
 */
package com.dalmerio.android.app.footballclublogoquiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapProgressBar;
import com.dalmerio.android.app.footballclublogoquiz.R;

public class LevelListAdapter$ViewHolder_ViewBinding implements Unbinder {
	private LevelListAdapter.ViewHolder target;

	public LevelListAdapter$ViewHolder_ViewBinding(LevelListAdapter.ViewHolder target,
	                                               View source) {
		this.target = target;

		target.levelIcon = Utils.findRequiredViewAsType(source, R.id.level_icon, "field 'levelIcon'",
				ImageView.class);
		target.levelName = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'levelName'",
				TextView.class);
		target.levelProgressText = Utils.findRequiredViewAsType(source, R.id.level_progress_text,
				"field 'levelProgressText'", TextView.class);
		target.levelProgress = Utils.findRequiredViewAsType(source, R.id.level_progress,
				"field 'levelProgress'", BootstrapProgressBar.class);
	}

	@Override
	public void unbind() {
		LevelListAdapter.ViewHolder target = this.target;
		// Throws on a second unbind, because the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.levelIcon = null;
		target.levelName = null;
		target.levelProgressText = null;
		target.levelProgress = null;
	}
}
