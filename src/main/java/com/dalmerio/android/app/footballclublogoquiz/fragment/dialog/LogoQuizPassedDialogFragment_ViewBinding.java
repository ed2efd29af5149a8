/*
 * Binds the passed dialog's Next button, coin text, view stub and logo image into the fragment,
 * routing Next clicks through a debouncing listener to onClick. unbind() nulls those fields and
 * detaches the listener.
 */
package com.dalmerio.android.app.footballclublogoquiz.fragment.dialog;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.dalmerio.android.app.footballclublogoquiz.R;

public class LogoQuizPassedDialogFragment_ViewBinding implements Unbinder {
    private LogoQuizPassedDialogFragment target;

    private View nextBtnView;

    public LogoQuizPassedDialogFragment_ViewBinding(final LogoQuizPassedDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextBtn' and method 'onClick'");
        target.mNextBtn = Utils.castView(view, R.id.btn_next, "field 'mNextBtn'", BootstrapButton.class);
        nextBtnView = view;
        // The debouncing listener drops a second tap that arrives before the main thread runs its
        // posted re-enable, so a quick double tap on Next reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mBonusCoinTextView = Utils.findRequiredViewAsType(source, R.id.bonus_coin_text, "field 'mBonusCoinTextView'", TextView.class);
        // The stub is found by its own id, which no longer matches once ViewStub.inflate()
        // replaces it in the hierarchy. Binding must therefore run before the fragment inflates
        // the guide, as onCreateView does.
        target.mViewStub = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'mViewStub'", ViewStub.class);
        target.mWonLogoImage = Utils.findRequiredViewAsType(source, R.id.win_icon, "field 'mWonLogoImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        LogoQuizPassedDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNextBtn = null;
        target.mBonusCoinTextView = null;
        target.mViewStub = null;
        target.mWonLogoImage = null;

        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
    }
}
