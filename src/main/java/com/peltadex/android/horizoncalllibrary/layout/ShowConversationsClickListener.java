/*
 * On click, points the fragment's shared page URL at the conversations page and loads it.
 * setPageUrl must run first, because the load reads WebViewFragment.currentUrl afterwards.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.R;

class ShowConversationsClickListener implements View.OnClickListener {
        final WebViewFragment fragment;

        ShowConversationsClickListener(WebViewFragment f) {
            fragment = f;
        }

        @Override
        public void onClick(View src) {
            WebViewFragment.setPageUrl(fragment.getResources().getString(R.string.conversations_page));
            fragment.contentView.loadUrl(WebViewFragment.currentUrl);
        }
    }
