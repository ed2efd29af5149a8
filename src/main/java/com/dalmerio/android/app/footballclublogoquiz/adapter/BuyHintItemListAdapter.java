/*
 * Adapter for buyable hint items: each row is a CountDownGiftCoinView that shows the item's
 * localized name with its price and the hint amount. A click on a row passes that item to the
 * registered OnHintSelectedListener. Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.dalmerio.android.app.footballclublogoquiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.utils.ResourceUtils;
import com.dalmerio.android.app.utils.view.CountDownGiftCoinView;

import java.util.List;

import iab.billing.google.play.store.helper.model.HintItem;

public class BuyHintItemListAdapter extends ArrayAdapter<HintItem> {
	/**
	 * getCount and getView read this list, so a null list gives an empty adapter.
	 */
	private List<HintItem> hintItems;
	private Context context;
	private OnHintSelectedListener hintListener;

	public BuyHintItemListAdapter(final Context context, final int resource,
	                              List<HintItem> hintItems) {
		super(context, resource, hintItems);
		this.context = context;
		this.hintItems = hintItems;
	}

	public void setOnHintSelectedListener(final OnHintSelectedListener hintListener) {
		this.hintListener = hintListener;
	}

	public int getCount() {
		return hintItems != null ? hintItems.size() : 0;
	}

	/**
	 * The name is a string resource looked up by the item's name key, followed by the price. For
	 * example, a name "Pack" and a price of 1 give "Pack = $1".
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final HintItem hintItem = hintItems.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_buy_hint_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (hintItem != null) {
			holder.buyHintItem
					.setGiftName(context.getString(
							ResourceUtils.getResourceId(context, hintItem.getNameKey(), "string"))
							+ " = $" + hintItem.getPrice());
			TextView text = (TextView) holder.buyHintItem.getGiftView()
					.findViewById(R.id.addition_hint_text);
			// The cast to long means the label never shows a fractional part.
			final long value = (long) hintItem.getHintAmount();
			text.setText("+" + value);
			holder.buyHintItem.setClickable(false);
			// The listener field is read at click time, so a listener set after the row was bound
			// still gets clicks; recycled rows get a new click handler on every bind.
			holder.buyHintItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					if (hintListener != null) {
						hintListener.onHintSelected(hintItem);
					}
				}
			});
		}

		return convertView;
	}

	public static interface OnHintSelectedListener {
		void onHintSelected(HintItem hintItem);
	}

	static class ViewHolder {
		@BindView(R.id.buy_hint_item)
		CountDownGiftCoinView buyHintItem;

		ViewHolder(final View view) {
			ButterKnife.bind(this, view);
		}
	}
}
