package com.peltadex.android.horizoncalllibrary;

/**
 * View ids.
 */
public class ResId {
    public static int buttonBack = R.id.buttonBack;
    public static int buttonRefresh = R.id.buttonRefresh;
    public static int buttonShowConversations = R.id.buttonShowConversations;
    public static int textViewTitle = R.id.textViewTitle;
    public static int textViewBadge = R.id.textViewBadge;
    public static int webViewContent = R.id.webViewContent;
    public static int webViewAnimatedLoading = R.id.webViewAnimatedLoading;
}
