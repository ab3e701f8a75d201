package com.peltadex.android.horizoncalllibrary;

/**
 * Layout resource ids.
 */
public class ResLayout {
    public static int webview_fragment = R.layout.webview_fragment;
}
