package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.peltadex.android.horizoncalllibrary.Session;

import java.util.Locale;

/**
 * A client class for the WebView in the WebViewFragment. Updates the title when a page has
 * finished loading, reports loading errors and routes external, call and web links.
 */
class WebViewNavigationClient extends WebViewClient {
    final Activity activity;
    final WebViewFragment fragment;

    WebViewNavigationClient(WebViewFragment aFragment, Activity theActivity) {
        fragment = aFragment;
        activity = theActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        String title = fragment.contentView.getTitle();
        fragment.titleView.setText(title);
        WebViewFragment.currentUrl = url;
        fragment.contentView.clearHistory();

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        Toast.makeText(activity.getBaseContext(),
                "Error " + errorCode + " : " + description, Toast.LENGTH_SHORT)
                .show();
        fragment.showError("Error " + errorCode);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (!Session.isActive()) {
            MainActivity.showStatus(activity, MainActivity.STATUS_INACTIVE);
            fragment.showError(WebViewFragment.sessionErrorText);
        } else if (url.toLowerCase(Locale.getDefault()).startsWith(
                MainActivity.externalUrlPrefix)) {
            Uri uri = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            fragment.startActivity(i);

        } else if (fragment.isTelUrl(url)) {
            MainActivity.placeCall(activity, fragment.telNumberFromUrl(url), true);

        } else if (fragment.isExternalUrl(url)) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(fragment.stripExternalPrefix(url))));
        } else if (url.toLowerCase(Locale.getDefault()).startsWith("http")
                || url.toLowerCase(Locale.getDefault()).startsWith("https")
                || url.toLowerCase(Locale.getDefault()).startsWith("file")) {

            WebViewFragment.prepareForLoad(view);
            view.loadUrl(url);
        } else {
            // Other schemes are handed to whichever app handles them
            try {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                fragment.startActivity(i);
            } catch (Exception e) {
                Session.logError("WebView", "Exception", e);
            }
        }
        return true;
    }

}
