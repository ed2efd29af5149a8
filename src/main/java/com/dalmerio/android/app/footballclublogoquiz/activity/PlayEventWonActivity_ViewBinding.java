/*
 * Connects the won screen's gift image, hint count text, tap prompt and gift panel to its fields,
 * failing if any is missing or of the wrong type. The gift image and the panel each get a
 * debounced click listener that calls the same onViewClicked, so a tap on either moves the
 * claim-then-close flow forward. Both clickable views are kept so unbind can remove their
 * listeners after clearing every field.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerio.android.app.footballclublogoquiz.R;

public class PlayEventWonActivity_ViewBinding implements Unbinder {
  private PlayEventWonActivity target;

  private View giftImageView;

  private View giftPanelView;

  public PlayEventWonActivity_ViewBinding(final PlayEventWonActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgGift, "field 'mGiftImageView' and method 'onViewClicked'");
    target.mGiftImageView = Utils.castView(view, R.id.imgGift, "field 'mGiftImageView'", ImageView.class);
    giftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mNumHintTextView = Utils.findRequiredViewAsType(source, R.id.txtNumHint, "field 'mNumHintTextView'", TextView.class);
    target.mTapActionTextView = Utils.findRequiredViewAsType(source, R.id.txtTapAction, "field 'mTapActionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gift_panel, "field 'mGiftPanel' and method 'onViewClicked'");
    target.mGiftPanel = Utils.castView(view, R.id.gift_panel, "field 'mGiftPanel'", LinearLayout.class);
    giftPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlayEventWonActivity target = this.target;
    // target is nulled before the fields are cleared, so this check rejects any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftImageView = null;
    target.mNumHintTextView = null;
    target.mTapActionTextView = null;
    target.mGiftPanel = null;

    // Listeners are removed from both clickable views, so neither still calls into the activity
    // after unbind.
    giftImageView.setOnClickListener(null);
    giftImageView = null;
    giftPanelView.setOnClickListener(null);
    giftPanelView = null;
  }
}
