package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class WebViewBackClickListener implements View.OnClickListener {
        final WebViewFragment fragment;

        WebViewBackClickListener(WebViewFragment f) {
            fragment = f;
        }

        @Override
        public void onClick(View src) {
            if (fragment.contentView.canGoBack()) {
                fragment.contentView.goBack();
            } else {
                fragment.backButton.setVisibility(View.INVISIBLE);
            }
        }
    }
