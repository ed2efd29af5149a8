/*
 * Wires the ask-join dialog's views into the fragment: the constructor looks up each required view
 * in the inflated layout, stores it in the fragment's fields and routes both button clicks to
 * onViewClicked, and unbind() reverses all of that. The fragment creates this through
 * ButterKnife.bind in onCreateView and calls unbind() from onDestroyView, so each binding pairs
 * with exactly one unbind.
 */
package com.dalmerio.android.app.footballclublogoquiz.fragment.dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.dalmerio.android.app.footballclublogoquiz.R;

public class AskJoinEventDialogFragment_ViewBinding implements Unbinder {
    private AskJoinEventDialogFragment target;

    /**
     * The button views are kept here so unbind() can still detach their listeners after the
     * fragment's fields have been nulled.
     */
    private View cancelBtnView;
    private View joinBtnView;

    public AskJoinEventDialogFragment_ViewBinding(final AskJoinEventDialogFragment target, View source) {
        this.target = target;

        View view;
        // The description text goes into the exception ButterKnife throws when the id is missing
        // from the layout, so a layout without this button fails at bind time rather than on first
        // use.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mCancelBtn' and method 'onViewClicked'");
        target.mCancelBtn = Utils.castView(view, R.id.btn_cancel, "field 'mCancelBtn'", BootstrapButton.class);
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_join, "field 'mJoinBtn' and method 'onViewClicked'");
        target.mJoinBtn = Utils.castView(view, R.id.btn_join, "field 'mJoinBtn'", BootstrapButton.class);
        joinBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mDontShowAgainTodayCheckbox = Utils.findRequiredViewAsType(source, R.id.cbx_dont_show_again_today, "field 'mDontShowAgainTodayCheckbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        AskJoinEventDialogFragment target = this.target;
        // Clearing target first makes a second unbind() fail with this exception instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCancelBtn = null;
        target.mJoinBtn = null;
        target.mDontShowAgainTodayCheckbox = null;

        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        joinBtnView.setOnClickListener(null);
        joinBtnView = null;
    }
}
