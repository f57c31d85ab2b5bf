package app.wifi;

import android.content.SharedPreferences;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.pribeza.dotech.iwifidatamanager.MainActivity;

/**
 * Listener holding the main activity and its shared preferences
 */
public class MainPreferencesListener implements RatingDialog.Builder.RatingDialogListener
{
    public final MainActivity activity;
    public final SharedPreferences preferences;

    /**
     * Only stores the activity and preferences.
     */
    public MainPreferencesListener(MainActivity activity, SharedPreferences preferences)
    {
        this.activity = activity;
        this.preferences = preferences;
    }

    /**
     * Once the user has rated, the main screen no longer offers the dialog ("Already Submitted").
     */
    @Override
    public void onRatingSelected(float rating, boolean thresholdCleared)
    {
        preferences.edit().putBoolean("shownever", true).apply();
    }
}
