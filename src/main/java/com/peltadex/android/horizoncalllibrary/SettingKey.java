/*
 * Each constant's name is the shared-preferences key it is stored and read under.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Names of the stored settings.
 */
public enum SettingKey {
    UserExt, UserPIN, DeviceID, UnreadCount
}
