package app.wifi.core.util.dialog;

import android.app.Activity;

import app.wifi.tools.main.PermissionDismissListener;

/**
 * The same job as PermissionDismissListener, under the name Ip_Information uses.
 */
public class PermissionOkListener extends PermissionDismissListener {
    public PermissionOkListener(Activity activity) {
        super(activity);
    }
}
