/*
 * Binds the two views of a promotion app row onto its view holder by looking them up by id in the
 * row's root view, and clears those fields again on unbind; the constructor must run before
 * unbind.
 */
package com.dalmerio.android.app.footballclublogoquiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerio.android.app.footballclublogoquiz.R;

public class PromotionAppListAdapter$PromotionAppViewHolder_ViewBinding implements Unbinder {
  private PromotionAppListAdapter.PromotionAppViewHolder target;

  public PromotionAppListAdapter$PromotionAppViewHolder_ViewBinding(PromotionAppListAdapter.PromotionAppViewHolder target,
      View source) {
    this.target = target;

    target.mAppLogoImg = Utils.findRequiredViewAsType(source, R.id.imgAppLogo, "field 'mAppLogoImg'", ImageView.class);
    target.mAppNameTv = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'mAppNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PromotionAppListAdapter.PromotionAppViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the same binding must not be
    // released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppLogoImg = null;
    target.mAppNameTv = null;
  }
}
