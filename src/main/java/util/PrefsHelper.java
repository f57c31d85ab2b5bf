/*
 * Every call derives the preferences file from the activity's local class name, so different
 * screens never share values.
 */
package util;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Stores a screen's values in preferences of that screen's own, so getHistory(activity) gives back
 * the comma-joined history the same screen stored, split into its entries (null when none).
 */
public class PrefsHelper {
    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("history_" + activity.getLocalClassName(), Activity.MODE_PRIVATE);
    }

    public static String[] getHistory(Activity activity) {
        Map<String, ?> all = prefs(activity).getAll();
        // With one stored key, that key's value is split; with several, the map's iteration order
        // decides which is used. Trailing empty entries are dropped, so a,b, gives two entries.
        return all.isEmpty() ? null : String.valueOf(all.values().iterator().next()).split(",");
    }

    public static String getValue(Activity activity, String def, String key) {
        return prefs(activity).getString(key, def);
    }

    public static void putValue(Activity activity, String value, String key) {
        // apply writes to disk in the background.
        prefs(activity).edit().putString(key, value).apply();
    }
}
