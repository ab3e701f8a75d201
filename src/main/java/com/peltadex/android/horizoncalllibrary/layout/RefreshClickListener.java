/*
 * Reloads the fragment's current page on click, reading contentView at click time.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
        final WebViewFragment fragment;

        RefreshClickListener(WebViewFragment f) {
            fragment = f;
        }

        @Override
        public void onClick(View src) {
            fragment.contentView.reload();
        }
    }
