/*
 * On each touch, gives the WebView focus and shows the back button if the page has history. It
 * never hides the button, and returning false lets the WebView still handle the touch.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener {
        final WebViewFragment fragment;

        WebViewTouchListener(WebViewFragment f) {
            fragment = f;
        }

        @Override
        public boolean onTouch(View src, MotionEvent event) {
            fragment.contentView.requestFocus();
            if (fragment.contentView.canGoBack()) {
                fragment.backButton.setVisibility(View.VISIBLE);
            }
            return false;
        }
    }
