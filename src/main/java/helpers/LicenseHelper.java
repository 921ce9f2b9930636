/*
 * Wraps the default SharedPreferences, resolving each key from a string resource id on every call.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences: the default SharedPreferences, each key being the string of its resource id.
 */
public class LicenseHelper {
    private final Context context;
    private final SharedPreferences prefs;

    public LicenseHelper(Context context) {
        this.context = context;
        // Fetched once here; every getter and setter reuses this instance.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(int keyResId, int defValue) {
        return prefs.getInt(context.getString(keyResId), defValue);
    }

    public boolean getBooleanPref(int keyResId, boolean defValue) {
        return prefs.getBoolean(context.getString(keyResId), defValue);
    }

    public void setBoolean(int keyResId, boolean value) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putBoolean(context.getString(keyResId), value).apply();
    }
}
