/*
 * Binds the close button of PlayEventLostDialogFragment and sends its taps to onViewClicked. The
 * fragment keeps the returned Unbinder and calls unbind in onDestroyView, which clears the button
 * field and removes the listener.
 */
package com.dalmerio.android.app.footballclublogoquiz.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.dalmerio.android.app.footballclublogoquiz.R;

public class PlayEventLostDialogFragment_ViewBinding implements Unbinder {
  private PlayEventLostDialogFragment target;

  private View viewCloseBtn;

  public PlayEventLostDialogFragment_ViewBinding(final PlayEventLostDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.btn_close, "field 'mCloseBtn'", BootstrapButton.class);
    viewCloseBtn = view;
    // Debounced, so a quick double tap calls onViewClicked, and so dismiss and the onClosed
    // callback, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlayEventLostDialogFragment target = this.target;
    // The unbinder is only valid once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;

    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
  }
}
