/*
 * Binds logoIcon and completedIcon of a LogoListAdapter holder to the row's logo_icon and
 * completed_icon views and nulls both on unbind. A second unbind throws IllegalStateException.
 */
package com.dalmerio.android.app.footballclublogoquiz.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerio.android.app.footballclublogoquiz.R;

public class LogoListAdapter$ViewHolder_ViewBinding implements Unbinder {
	private LogoListAdapter.ViewHolder target;

	public LogoListAdapter$ViewHolder_ViewBinding(LogoListAdapter.ViewHolder target, View source) {
		this.target = target;

		target.logoIcon = Utils.findRequiredViewAsType(source, R.id.logo_icon, "field 'logoIcon'", ImageView.class);
		target.completedIcon = Utils.findRequiredViewAsType(source, R.id.completed_icon, "field 'completedIcon'", ImageView.class);
	}

	@Override
	public void unbind() {
		LogoListAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.logoIcon = null;
		target.completedIcon = null;
	}
}
