/*
 * Adapter for the level list. Each row shows a level's name, a "passed / total" text, a progress
 * bar scaled to the level's logo count and an icon loaded from assets. The methods read the levels
 * field, which setLevels can swap, while the superclass keeps the list given to the constructor.
 * Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.dalmerio.android.app.footballclublogoquiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beardedhen.androidbootstrap.BootstrapProgressBar;
import com.beardedhen.androidbootstrap.BootstrapProgressBarGroup;
import com.beardedhen.androidbootstrap.api.defaults.DefaultBootstrapBrand;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Level;
import com.dalmerio.android.app.footballclublogoquiz.helper.AssetImageHelper;

import java.io.IOException;
import java.util.List;

public class LevelListAdapter extends ArrayAdapter {
	private List<Level> levels;
	private Context context;

	public LevelListAdapter(final Context context, final int resource, List<Level> objects) {
		super(context, resource, objects);
		this.context = context;
		setLevels(objects);
	}

	/**
	 * Returns null instead of throwing for a null list or a position outside 0 to size minus 1;
	 * getItem depends on this.
	 */
	public Level getLevel(final int position) {
		Level level = null;
		if (levels != null) {
			if (position >= 0 && position < levels.size()) {
				level = levels.get(position);
			}
		}
		return level;
	}

	public void setLevels(final List<Level> levels) {
		this.levels = levels;
	}

	@Override
	public int getCount() {
		return levels == null ? 0 : levels.size();
	}

	@Override
	public Object getItem(final int position) {
		return getLevel(position);
	}

	@Override
	public long getItemId(final int i) {
		// A null list gives id 0; otherwise the position must be in range, because it is not
		// checked here.
		return levels != null ? levels.get(i).getId() : 0L;
	}

	@Override
	public View getView(final int i, View contentView, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		Level level = levels.get(i);
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(R.layout.item_level_layout, null);
			viewHolder = new ViewHolder(contentView);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		if (level != null) {
			viewHolder.levelName.setText(level.getName());
			// Example: 7 passed out of 20 logos shows "7 / 20", sets the group's maximum to 20 and
			// the bar to 7. The bar's parent in the row layout must be a
			// BootstrapProgressBarGroup, or the cast below fails.
			String text = level.getNumPassed() + " / " + level.getNumLogo();
			viewHolder.levelProgressText.setText(text);
			((BootstrapProgressBarGroup) viewHolder.levelProgress.getParent())
					.setMaxProgress(level.getNumLogo());
			viewHolder.levelProgress.setProgress(level.getNumPassed());
			viewHolder.levelProgress.setBootstrapBrand(DefaultBootstrapBrand.WARNING);
			// An IOException from loading the icon is printed, and the name and progress set above
			// remain.
			try {
				if (false) {
					throw (IOException) null;
				}
				viewHolder.levelIcon.setImageBitmap(
						AssetImageHelper.loadLevel(context, level.getImage()));
			} catch (IOException exc) {
				exc.printStackTrace();
			}
		}
		return contentView;
	}

	static class ViewHolder {
		View rootView;
		@BindView(R.id.level_icon)
		ImageView levelIcon;
		@BindView(R.id.level_name)
		TextView levelName;
		@BindView(R.id.level_progress_text)
		TextView levelProgressText;
		@BindView(R.id.level_progress)
		BootstrapProgressBar levelProgress;

		ViewHolder(final View rootView) {
			ButterKnife.bind(this, rootView);
			this.rootView = rootView;
		}
	}
}
