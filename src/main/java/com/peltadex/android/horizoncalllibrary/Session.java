/*
 * Static helpers for the stored login. A session counts as active only while both UserExt and
 * UserPIN read non-zero, and phone numbers are reduced to dialable characters.
 */
package com.peltadex.android.horizoncalllibrary;

import android.net.Uri;
import android.util.Log;

/**
 * The user's session: whether it is active, its unread messages and its helpers.
 */
public class Session {
    public static boolean conversationsEnabled = true;
    public static String clientTag = "android";

    public static boolean isActive() {
        return SettingsHelper.getLong(SettingKey.UserExt) != 0
                && SettingsHelper.getLong(SettingKey.UserPIN) != 0;
    }

    public static int getUnreadCount() {
        return SettingsHelper.getInt(SettingKey.UnreadCount);
    }

    /**
     * Decoding comes before the replace, so an encoded plus also becomes 00. For example, "+1
     * (*2#)" becomes "001 (*2#)" and then "001*2#".
     */
    public static String normalizeNumber(String number) {
        number = Uri.decode(number).replace("+", "00");
        return number.replaceAll("[^0-9*#]", "");
    }

    public static void logError(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }
}
