package com.peltadex.android.horizoncalllibrary;

/**
 * Boolean resource ids.
 */
public class ResBool {
    public static int Preference_Uses_WebView_Compatibility = R.bool.Preference_Uses_WebView_Compatibility;
}
