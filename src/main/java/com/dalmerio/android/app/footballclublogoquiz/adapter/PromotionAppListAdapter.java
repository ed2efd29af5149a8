/*
 * Shows promoted apps in a RecyclerView: each row is inflated from an item layout, gets its logo,
 * name and an alternating background from the PromotionApp at its position, and opens that app's
 * link when tapped. The adapter keeps the list it was given, which may be null, and reads it on
 * every count and bind call.
 */
package com.dalmerio.android.app.footballclublogoquiz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.database.model.PromotionApp;
import com.dalmerio.android.app.utils.LinkUtils;

import java.util.List;

public class PromotionAppListAdapter extends RecyclerView.Adapter {

    private List<PromotionApp> apps;

    public PromotionAppListAdapter(List<PromotionApp> apps) {
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView draws nothing instead of failing.
        return apps != null ? apps.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createAppViewHolder is the only place holders are made for this
        // adapter.
        bindAppItem((PromotionAppViewHolder) holder, position);
    }

    public void bindAppItem(PromotionAppViewHolder holder, int position) {
        // A position outside the list leaves the holder showing whatever it was bound to before.
        if (apps != null && position >= 0 && position < apps.size()) {
            holder.bindApp(apps.get(position), position);
        }
    }

    public PromotionAppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_layout, parent, false);
        return new PromotionAppViewHolder(view);
    }

    static class PromotionAppViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        @BindView(R.id.imgAppLogo)
        ImageView mAppLogoImg;
        @BindView(R.id.tvAppName)
        TextView mAppNameTv;

        public PromotionAppViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // ButterKnife fills mAppLogoImg and mAppNameTv here, so bindApp depends on this having
            // run.
            ButterKnife.bind(this, itemView);
        }

        private void openAppLink(PromotionApp app, View view){
            // The link text is read from a string resource id held by the app record, then handed
            // to LinkUtils with the row's context.
            String link = rootView.getResources().getString(app.getLinkResId());
            LinkUtils.openLink(rootView.getContext(), link);
        }

        void bindApp(final PromotionApp app, int position) {
            mAppLogoImg.setImageResource(app.getLogoResId());
            mAppNameTv.setText(app.getNameResId());
            // Even positions get the active border and odd ones the gift border, e.g. rows 0, 2
            // and 4 active and rows 1 and 3 gift. Setting it on every bind matters because a
            // recycled holder keeps its old background.
            if (position % 2 == 0){
                rootView.setBackgroundResource(R.drawable.active_border_background);
            } else {
                rootView.setBackgroundResource(R.drawable.gift_border_background);
            }
            // The listener is replaced on each bind so a recycled row opens the link of the app it
            // now shows.
            rootView.setOnClickListener(view -> {
                openAppLink(app, view);
            });
        }
    }
}
