/*
 * Reads settings from the default shared preferences, keyed by the SettingKey name and returning 0
 * for a missing key. init must run before any getter, because preferences stays null until then.
 */
package com.peltadex.android.horizoncalllibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the stored settings from the app's default shared preferences.
 */
public class SettingsHelper {
    protected static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static long getLong(SettingKey key) {
        return preferences.getLong(key.name(), 0);
    }

    public static int getInt(SettingKey key) {
        return preferences.getInt(key.name(), 0);
    }
}
