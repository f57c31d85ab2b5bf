/*
 * Untitled confirmation dialog in which the yes button opens the system Wi-Fi settings screen
 * through the given context and the no button just closes it. The buttons exist only after
 * onCreate has inflated the layout and made this dialog their listener.
 */
package app.wifi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.pribeza.dotech.iwifidatamanager.R;

public class ForgetWifiDialog extends Dialog implements View.OnClickListener {


    public Button yesButton;
    public Button noButton;
    public Context context;

    public ForgetWifiDialog(Context ctx) {
        super(ctx);
        this.context = ctx;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.btn_no:
                dismiss();
                break;
            default:
                break;
        }
        // Reached after every branch, so yes also closes the dialog once the settings screen has
        // been launched.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // requestWindowFeature has to come before setContentView or Android throws; any
            // failure in this setup is only logged, leaving the buttons unwired.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.forget_wifi_dialogue);

            yesButton = (Button) findViewById(R.id.btn_yes);
            noButton = (Button) findViewById(R.id.btn_no);

            yesButton.setOnClickListener(this);
            noButton.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
