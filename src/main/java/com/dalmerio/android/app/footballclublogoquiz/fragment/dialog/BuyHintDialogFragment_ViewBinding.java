/*
 * Binds the hint dialog's list view and close button into the fragment and sends close-button
 * clicks to its no-argument onViewClicked. unbind() clears those fields and detaches the listener,
 * and a second call throws.
 */
package com.dalmerio.android.app.footballclublogoquiz.fragment.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.dalmerio.android.app.footballclublogoquiz.R;

public class BuyHintDialogFragment_ViewBinding implements Unbinder {
    private BuyHintDialogFragment target;

    private View closeBtnView;

    public BuyHintDialogFragment_ViewBinding(final BuyHintDialogFragment target, View source) {
        this.target = target;

        View view;
        // A missing id makes ButterKnife throw with the given description, so the layout must
        // contain both views.
        target.mInAppItemListview = Utils.findRequiredViewAsType(source, R.id.in_app_listview, "field 'mInAppItemListview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'mCloseBtn' and method 'onViewClicked'");
        target.mCloseBtn = Utils.castView(view, R.id.btn_close, "field 'mCloseBtn'", BootstrapButton.class);
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BuyHintDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInAppItemListview = null;
        target.mCloseBtn = null;

        // Detaching the listener drops the button's reference to the anonymous class, and through
        // it to the old fragment.
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
