package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.peltadex.android.horizoncalllibrary.Session;

/**
 * A client class for the WebView in the WebViewFragment. Shows the loading indicator while
 * a page is being loaded and displays the WebView when it has fully loaded.
 */
class WebViewProgressClient extends WebChromeClient {
    final Activity activity;
    final WebViewFragment fragment;

    WebViewProgressClient(WebViewFragment aFragment, Activity theActivity) {
        fragment = aFragment;
        activity = theActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.setProgress(progress * 100);
        if (progress == 100) {
            if (!Session.isActive()) {
                MainActivity.showStatus(activity, MainActivity.STATUS_INACTIVE);
                fragment.showError(WebViewFragment.sessionErrorText);
            } else {
                fragment.contentView.setVisibility(View.VISIBLE);
                fragment.loadingView.setVisibility(View.GONE);
            }
        } else {
            if (fragment.loadingView.getVisibility() != View.VISIBLE) {
                fragment.loadingView
                        .setVisibility(View.VISIBLE);
            }
            fragment.titleView
                    .setText(WebViewFragment.loadingText);
        }
    }
}
