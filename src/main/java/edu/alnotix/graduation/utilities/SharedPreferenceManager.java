/*
 * Wraps one private SharedPreferences file with string and int accessors. Every instance opens the
 * same named file, so a value put through one instance is read by any other.
 */
package edu.alnotix.graduation.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the session and the stored labels in one private preferences file.
 */
public class SharedPreferenceManager {

    private static final String PREF_NAME = "app_user_sp";
    private final SharedPreferences preferences;

    public SharedPreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so an immediate read
        // sees the new value without waiting for the disk.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Gives "" for a key that was never stored.
     */
    public String getString(String key) {
        // A key stored with putInt must be read with getInt; reading it as a string throws
        // ClassCastException.
        return preferences.getString(key, "");
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Gives 0 for a key that was never stored.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }
}
