/*
 * Shows the web page whose address arrives in the "wiki_url" Intent extra, in a WebView with
 * JavaScript turned on, and hides the progress bar when the page finishes loading. onCreate binds
 * the views and reads the extra, and only then sets the client and loads the page. onDestroy
 * destroys the WebView.
 */
package com.dalmerio.android.app.footballclublogoquiz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.dalmerio.android.app.footballclublogoquiz.R;

public class WikiActivity extends AppCompatActivity {

    private String wikiUrl;

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    private void onPageLoadStarted() {

    }

    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wiki);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        if (intent == null) {
            finish();
            return;
        } else {
            wikiUrl = intent.getStringExtra("wiki_url");
        }

        // When the URL is missing or empty, nothing is loaded and no client is set, so nothing in
        // this class ever hides the progress bar.
        if (!Strings.isNullOrEmpty(wikiUrl)) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            // The client's callbacks run as the page loads: onPageFinished hides the bar, and
            // onPageStarted calls onPageLoadStarted, which does nothing.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    hideProgressBar();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    onPageLoadStarted();
                }
            });
            mWebView.loadUrl(wikiUrl);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // destroy() releases the WebView. Nulling the field afterwards means the null check
            // skips it if onDestroy runs again.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
