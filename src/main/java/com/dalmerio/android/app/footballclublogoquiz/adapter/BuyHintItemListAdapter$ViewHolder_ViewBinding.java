/*
 * Binds a BuyHintItemListAdapter holder's buyHintItem to the row's buy_hint_item view and clears
 * it again on unbind. The lookup fails with the quoted field name if the id is missing or the view
 * has another type.
 */
package com.dalmerio.android.app.footballclublogoquiz.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.utils.view.CountDownGiftCoinView;

public class BuyHintItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
	private BuyHintItemListAdapter.ViewHolder target;

	public BuyHintItemListAdapter$ViewHolder_ViewBinding(BuyHintItemListAdapter.ViewHolder target, View source) {
		this.target = target;

		target.buyHintItem = Utils.findRequiredViewAsType(source, R.id.buy_hint_item, "field 'buyHintItem'", CountDownGiftCoinView.class);
	}

	@Override
	public void unbind() {
		BuyHintItemListAdapter.ViewHolder target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.buyHintItem = null;
	}
}
