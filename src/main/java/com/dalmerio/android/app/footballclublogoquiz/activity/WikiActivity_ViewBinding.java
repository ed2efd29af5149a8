/*
 * Fills WikiActivity's WebView and progress bar fields from the layout when ButterKnife.bind runs.
 * Neither view gets a listener, so unbind only checks that it has not run before and nulls both
 * fields.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerio.android.app.footballclublogoquiz.R;

public class WikiActivity_ViewBinding implements Unbinder {
  private WikiActivity target;

  public WikiActivity_ViewBinding(WikiActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WikiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
