/*
 * Hands every download the WebView starts to another app as an ACTION_VIEW intent for its URL,
 * started from the fragment. User agent, content disposition, MIME type and length are ignored.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class WebViewDownloadListener implements DownloadListener {
        final WebViewFragment fragment;

        WebViewDownloadListener(WebViewFragment f) {
            fragment = f;
        }

        @Override
        public void onDownloadStart(String url, String userAgent,
                String contentDisposition, String mimetype, long contentLength) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
