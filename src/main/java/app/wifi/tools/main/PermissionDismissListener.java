/*
 * Dismisses the dialog first, then starts the system's application details screen for the running
 * package.
 */
package app.wifi.tools.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * OK of the "permission refused for good" dialog: takes the user to this app's settings screen.
 */
public class PermissionDismissListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public PermissionDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The package URI is how ACTION_APPLICATION_DETAILS_SETTINGS picks the app, and
        // getPackageName makes it follow whatever package is running.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
