/*
 * Binds the logo image and the four option text views of a SelectLogoNameFragment layout and
 * routes a click on any option to its onViewClicked. Each option view is saved here so unbind can
 * detach its listener after clearing the fragment's fields; unbind works once and throws if
 * repeated.
 */
package com.dalmerio.android.app.footballclublogoquiz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerio.android.app.footballclublogoquiz.R;

public class SelectLogoNameFragment_ViewBinding implements Unbinder {
  private SelectLogoNameFragment target;

  private View option1View;
  private View option2View;
  private View option3View;
  private View option4View;

  public SelectLogoNameFragment_ViewBinding(final SelectLogoNameFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type raises an exception naming the quoted field, so the layout
    // must define imgLogo and option1 to option4.
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'mLogoImageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.option1, "field 'mOption1TextView' and method 'onViewClicked'");
    target.mOption1TextView = Utils.castView(view, R.id.option1, "field 'mOption1TextView'", TextView.class);
    option1View = view;
    // All four options share onViewClicked, which receives the tapped view and looks up its index
    // in the fragment's option list, so the views bound here must be the same objects placed in
    // that list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.option2, "field 'mOption2TextView' and method 'onViewClicked'");
    target.mOption2TextView = Utils.castView(view, R.id.option2, "field 'mOption2TextView'", TextView.class);
    option2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.option3, "field 'mOption3TextView' and method 'onViewClicked'");
    target.mOption3TextView = Utils.castView(view, R.id.option3, "field 'mOption3TextView'", TextView.class);
    option3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.option4, "field 'mOption4TextView' and method 'onViewClicked'");
    target.mOption4TextView = Utils.castView(view, R.id.option4, "field 'mOption4TextView'", TextView.class);
    option4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLogoNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so the check above rejects any later
    // call.
    this.target = null;

    target.mLogoImageView = null;
    target.mOption1TextView = null;
    target.mOption2TextView = null;
    target.mOption3TextView = null;
    target.mOption4TextView = null;

    // Removing the listeners drops the anonymous classes that capture the fragment.
    option1View.setOnClickListener(null);
    option1View = null;
    option2View.setOnClickListener(null);
    option2View = null;
    option3View.setOnClickListener(null);
    option3View = null;
    option4View.setOnClickListener(null);
    option4View = null;
  }
}
