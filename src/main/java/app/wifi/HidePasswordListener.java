/*
 * Masks the password field when the hide icon is clicked and swaps the two icons so only the show
 * icon stays visible. The show-password listener reverses both steps. The adapter passed to the
 * constructor is not stored.
 */
package app.wifi;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Listener for masking the password text
 */
public class HidePasswordListener implements View.OnClickListener
{
    public final ImageView hideIcon;
    public final ImageView showIcon;
    public final EditText passwordField;

    public HidePasswordListener(WifiListAdapter adapter, ImageView hideIcon, ImageView showIcon, EditText passwordField)
    {
        this.hideIcon = hideIcon;
        this.showIcon = showIcon;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(View v)
    {
        hideIcon.setVisibility(View.GONE);
        showIcon.setVisibility(View.VISIBLE);
        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
