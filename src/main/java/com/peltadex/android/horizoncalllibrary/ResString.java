package com.peltadex.android.horizoncalllibrary;

/**
 * String resource ids.
 */
public class ResString {
    public static int Text_Loading = R.string.Text_Loading;
    public static int Text_Session_Inactive = R.string.Text_Session_Inactive;
    public static int travel_page = R.string.travel_page;
    public static int conversations_page = R.string.conversations_page;
    public static int activation_host = R.string.activation_host;
}
