/*
 * Adds no behaviour of its own: the activity is passed up, and the inherited onClick dismisses the
 * dialog and opens settings.
 */
package app.wifi.core.util.dialog;

import android.app.Activity;

import app.wifi.tools.main.PermissionDismissListener;

/**
 * OK button of Ip_Information's permission-refused dialog: opens this app's settings screen.
 */
public class PermissionOkListener extends PermissionDismissListener {
    public PermissionOkListener(Activity activity) {
        super(activity);
    }
}
