/*
 * Adapter for logo rows: each row shows a logo image loaded from assets and a completed mark that
 * is visible only for passed logos. getCount and getView read the logos field, which setLogos can
 * swap. Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.dalmerio.android.app.footballclublogoquiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;
import com.dalmerio.android.app.footballclublogoquiz.helper.AssetImageHelper;

import java.util.List;

public class LogoListAdapter extends ArrayAdapter<Logo> {
	private List<Logo> logos;
	private Context context;

	public LogoListAdapter(final Context context, final int resource, List<Logo> logos) {
		super(context, resource, logos);
		this.context = context;
		this.logos = logos;
	}

	/**
	 * Changes only the list this adapter reads and does not call notifyDataSetChanged.
	 */
	public void setLogos(final List<Logo> logos) {
		this.logos = logos;
	}

	@Override
	public int getCount() {
		return logos == null ? 0 : logos.size();
	}

	@Override
	public View getView(final int i, View contentView, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		Logo logo = logos.get(i);
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(R.layout.item_logo_layout, null);
			viewHolder = new ViewHolder(contentView);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		if (logo != null) {
			// Any exception from loading or marking is caught and printed, so one bad image does
			// not stop the list from drawing.
			try {
				viewHolder.logoIcon.setImageBitmap(AssetImageHelper.loadLogo(context, logo.getImage()));
				// Visibility is set on every bind because rows are recycled: a row that last
				// showed a passed logo has to hide the mark for an unpassed one.
				if (logo.isPassed()) {
					viewHolder.completedIcon.setVisibility(View.VISIBLE);
				} else {
					viewHolder.completedIcon.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return contentView;
	}

	static class ViewHolder {
		@BindView(R.id.logo_icon)
		ImageView logoIcon;
		@BindView(R.id.completed_icon)
		ImageView completedIcon;

		ViewHolder(final View rootView) {
			ButterKnife.bind(this, rootView);
		}
	}
}
