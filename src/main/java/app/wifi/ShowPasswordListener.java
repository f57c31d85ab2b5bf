package app.wifi;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Listener for showing the password text in cleartext
 */
public class ShowPasswordListener implements View.OnClickListener
{
    public final ImageView showIcon;
    public final ImageView hideIcon;
    public final EditText passwordField;

    public ShowPasswordListener(WifiListAdapter adapter, ImageView showIcon, ImageView hideIcon, EditText passwordField)
    {
        this.showIcon = showIcon;
        this.hideIcon = hideIcon;
        this.passwordField = passwordField;
    }

    /**
     * Makes showIcon visible and hides hideIcon so only one toggle shows, then drops masking so
     * the password reads as plain text.
     */
    @Override
    public void onClick(View v)
    {
        showIcon.setVisibility(View.VISIBLE);
        hideIcon.setVisibility(View.GONE);
        passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }
}
