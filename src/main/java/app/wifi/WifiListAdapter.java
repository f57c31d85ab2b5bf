/*
 * Backs a RecyclerView of the Wi-Fi networks held in wifiList. Each row shows the SSID, a signal
 * icon chosen from the level, and a status icon that depends on whether the network is the
 * connected one, is active and saved, or neither. Row clicks go to WifiItemClickListener. The
 * static showPasswordDialog builds the password dialog and wires its buttons and eye icons to the
 * connect, cancel, show and hide listeners. The adapter's wifiManager, fetched during binding, is
 * shared with the connect listener.
 */
package app.wifi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.dotech.iwifidatamanager.MainActivity;
import com.pribeza.dotech.iwifidatamanager.R;

import java.util.ArrayList;

/**
 * RecyclerView adapter used to hold WiFi network connection information
 */
public class WifiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Replaced by the constructor argument, so the adapter reads the caller's own list and sees
     * later changes to it once notified.
     */
    public ArrayList<WifiNetwork> wifiList = new ArrayList<>();
    public Activity activity;
    /**
     * Null until the first onBindViewHolder call; ConnectWifiListener reads it, so a row must be
     * bound before a connect happens.
     */
    public WifiManager wifiManager;

    public WifiListAdapter(Activity activity, ArrayList<WifiNetwork> wifiList)
    {
        this.activity = activity;
        this.wifiList = wifiList;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every row uses the same layout, so the single view type 0 is returned.
        return 0;
    }

    @Override
    public int getItemCount()
    {
        return wifiList.size();
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so a row's id changes when its position does.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates without attaching to the parent, because RecyclerView adds the row view itself.
        return new WifiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wifi_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
    {
        final WifiViewHolder holder = (WifiViewHolder)viewHolder;
        // Any exception while binding, such as an out-of-range position, is printed and leaves the
        // row partly bound.
        try {
            wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            holder.ssidText.setText(wifiList.get(position).ssid);

            // The signal level picks one of four icons: -45 gives ic_singal_1. Both -50 and -60
            // give ic_singal_2 because that branch is tested first. -65 gives ic_signal_3, and -75
            // gives ic_singal_4.
            if (wifiList.get(position).level > -50) {
                holder.signalIcon.setImageResource(R.drawable.ic_singal_1);
            } else if (wifiList.get(position).level >= -60 && wifiList.get(position).level <= -50) {
                holder.signalIcon.setImageResource(R.drawable.ic_singal_2);
            } else if (wifiList.get(position).level >= -70 && wifiList.get(position).level <= -60) {
                holder.signalIcon.setImageResource(R.drawable.ic_signal_3);
            } else if (wifiList.get(position).level < -70) {
                holder.signalIcon.setImageResource(R.drawable.ic_singal_4);
            }

            // The connected network takes precedence over saved state, and connectIcon is hidden
            // in all three branches. Views are recycled, so each branch sets every icon to clear
            // leftovers from an earlier row.
            if (MainActivity.connectedSsid.equals(wifiList.get(position).ssid)) {
                holder.connectedIcon.setVisibility(View.VISIBLE);
                holder.matchIcon.setVisibility(View.GONE);
                holder.connectIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.GONE);

            } else if (wifiList.get(position).active == 1 && wifiList.get(position).saved == 1) {
                holder.matchIcon.setVisibility(View.VISIBLE);
                holder.connectedIcon.setVisibility(View.GONE);
                holder.connectIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.GONE);
            } else {
                holder.matchIcon.setVisibility(View.GONE);
                holder.connectedIcon.setVisibility(View.GONE);
                holder.connectIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.VISIBLE);
            }


            // A new listener is attached on every bind with this row's position and holder,
            // replacing the one left from the view's previous use.
            holder.rowLayout.setOnClickListener(new WifiItemClickListener(this,position,holder));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog for user to enter a WiFi network password.
     * @param adapter the adapter the dialog belongs to.
     * @param ssid the WiFi network's SSID.
     * @param holder the WiFi network's associated RecyclerView holder.
     * @param activity the parent Activity.
     * @param position the WiFi network's position.
     */
    public static void showPasswordDialog(WifiListAdapter adapter, String ssid, WifiViewHolder holder, Activity activity, final int position)
    {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.enter_pwd_dialogue);
        // The transparent window background and zero dim let the layout's own shape show, with the
        // list still fully visible behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.0f);
        dialog.setTitle("");
        Button okButton = dialog.findViewById(R.id.okButton);
        Button cancelButton = dialog.findViewById(R.id.cancelButton);
        EditText passwordField = dialog.findViewById(R.id.textPassword);
        ImageView showIcon = dialog.findViewById(R.id.show_pass);
        ImageView hideIcon = dialog.findViewById(R.id.hide_pass);

        // The eye icons toggle masking on the same field, and each listener flips which of the two
        // icons is visible.
        showIcon.setOnClickListener(new ShowPasswordListener(adapter,hideIcon,showIcon,passwordField));
        hideIcon.setOnClickListener(new HidePasswordListener(adapter,hideIcon,showIcon,passwordField));

        TextView ssidText = dialog.findViewById(R.id.textSSID1);
        ssidText.setText(ssid);

        // OK tries to connect with the typed password, this SSID and the row holder; cancel only
        // dismisses the dialog.
        okButton.setOnClickListener(new ConnectWifiListener(adapter,passwordField,ssid,activity,holder,dialog));
        cancelButton.setOnClickListener(new CancelDialogListener(adapter,dialog));

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Non-static inner class that looks up the row views once at creation, so binding does not
     * repeat findViewById calls.
     */
    public class WifiViewHolder extends RecyclerView.ViewHolder
    {
        public TextView ssidText;
        public ImageView signalIcon, connectedIcon, connectIcon, lockIcon, matchIcon;
        public RelativeLayout rowLayout;

        public WifiViewHolder(View view)
        {
            super(view);
            rowLayout = view.findViewById(R.id.rv);
            ssidText = view.findViewById(R.id.tv);
            connectedIcon = view.findViewById(R.id.img);
            matchIcon = view.findViewById(R.id.imgmatch);
            lockIcon = view.findViewById(R.id.imglock);
            signalIcon = view.findViewById(R.id.signal);
            connectIcon = view.findViewById(R.id.imgconnect);
        }
    }
}
