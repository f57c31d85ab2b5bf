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
    public final ImageView hideIcon;
    public final ImageView showIcon;
    public final EditText passwordField;

    public ShowPasswordListener(WifiListAdapter adapter, ImageView hideIcon, ImageView showIcon, EditText passwordField)
    {
        this.hideIcon = hideIcon;
        this.showIcon = showIcon;
        this.passwordField = passwordField;
    }

    /**
     * Makes hideIcon visible and hides showIcon so only one toggle shows, then drops masking so
     * the password reads as plain text.
     */
    @Override
    public void onClick(View v)
    {
        hideIcon.setVisibility(View.VISIBLE);
        showIcon.setVisibility(View.GONE);
        passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }
}
