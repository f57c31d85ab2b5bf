package app.wifi;

import android.content.SharedPreferences;

import com.pribeza.dotech.iwifidatamanager.MainActivity;

/**
 * Listener holding the main activity and its shared preferences
 */
public class MainPreferencesListener implements i.d.a.c.a.a_2
{
    public final MainActivity activity;
    public final SharedPreferences preferences;

    /**
     * Only stores the activity and preferences; it adds no behaviour of its own.
     */
    public MainPreferencesListener(MainActivity activity, SharedPreferences preferences)
    {
        this.activity = activity;
        this.preferences = preferences;
    }
}
