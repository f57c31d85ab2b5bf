/*
 * Dialog click listener that ignores its constructor argument and does nothing when a dialog
 * button is clicked.
 */
package app.wifi;

import android.content.DialogInterface;

import com.pribeza.dotech.iwifidatamanager.DisclosurActivity;

public class DisclosureClickListener implements DialogInterface.OnClickListener {
    public DisclosureClickListener(DisclosurActivity disclosureActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
