/*
 * Dismisses the password dialog when the cancel button is clicked; the adapter passed to the
 * constructor is not kept.
 */
package app.wifi;

import android.app.Dialog;
import android.view.View;

/**
 * Listener for user cancelling the password dialog
 */
public class CancelDialogListener implements View.OnClickListener
{
    public final Dialog dialog;

    public CancelDialogListener(WifiListAdapter adapter, Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
