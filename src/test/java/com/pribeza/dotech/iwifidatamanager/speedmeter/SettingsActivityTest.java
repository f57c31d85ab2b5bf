/*
 * Opens SettingsActivity, checks the three preferences and their defaults in its
 * PreferenceFragment, then changes the keyboard preference and checks that a newly built
 * Ip_Calculator applies it to its address field.
 */
package com.pribeza.dotech.iwifidatamanager.speedmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragment;
import androidx.preference.SwitchPreference;

import com.pribeza.dotech.iwifidatamanager.R;
import com.pribeza.dotech.iwifidatamanager.iptools.Ip_Calculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void listsThePreferencesAndTheCalculatorReadsAChange() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs the fragment transaction from setup now, so findFragmentById can find the fragment.
        settings.getFragmentManager().executePendingTransactions();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(3, fragment.getPreferenceScreen().getPreferenceCount());
        assertFalse(((SwitchPreference) fragment.findPreference("notification")).isChecked());
        assertTrue(((SwitchPreference) fragment.findPreference("autocomplete")).isChecked());
        ListPreference keyboard = fragment.findPreference("input_keyboard");
        assertEquals(settings.getString(R.string.custom_hex), keyboard.getValue());

        // The new value is stored in the preferences before the calculator is built, so it takes
        // effect on its first start.
        keyboard.setValue(settings.getString(R.string.text));
        Ip_Calculator calculator = Robolectric.buildActivity(Ip_Calculator.class).setup().get();
        assertEquals(InputType.TYPE_CLASS_TEXT, ((TextView) calculator.findViewById(R.id.ipaddress)).getInputType());
    }
}
