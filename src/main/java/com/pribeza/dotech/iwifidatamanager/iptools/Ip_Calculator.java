/*
 * Computes a CIDR block from a dotted IPv4 address and a prefix length. updateResults packs the
 * typed octets into an int and masks it with the prefix chosen in the bit-length spinner. It then
 * shows the address range, usable host count, wildcard mask and a binary network/host/netmask
 * split. The bit-length and subnet-mask spinners mirror each other by position, and a pick in
 * either one recomputes the result. currentIp and currentBits hold the last input: onCreate loads
 * them from activity preferences, every updateResults refreshes them, a returning activity can
 * fill them, and onStop saves them.
 */
package com.pribeza.dotech.iwifidatamanager.iptools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pribeza.dotech.iwifidatamanager.R;

import ads.init.AdManager;
import ads.init.SharedState;
import i.e.b.e.AppHelpers;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity for the CIDR Calculator
 */
public class Ip_Calculator extends AppCompatActivity {

    /**
     * Loaded in onCreate and played on the address range view each time results are shown.
     */
    public Animation highlightAnimation;

    /**
     * Last input text; currentBits below is the matching prefix, and currentBits - 1 is its
     * position in both spinner lists (24 selects position 23).
     */
    public String currentIp;
    public Toolbar toolbar;
    public int currentBits;

    public AutoCompleteTextView ipInput;

    public Context context;
    /**
     * Column order matters: onActivityResult reads the IP at index 1 and the bits at index 2 of
     * the returned row.
     */
    public static final String[] projectionColumns = {
            "_id", "ip", "bits"
    };

    public Ip_Calculator() {
        this.highlightAnimation = null;
    }

    /**
     * Returns the 32 bits as four dot-separated groups of 8, a 35-character string.
     * Integer.toBinaryString drops leading zeros, so 5 gives "101" and gains 29 zeros of padding.
     * A negative int, such as any address whose first octet is 128 or more, already gives 32
     * digits.
     */
    public static String toDottedBinary(int addr) {
        try {
            String b = Integer.toBinaryString(addr);
            try {
                int length = b.length();
                if (length < 32) {
                    for (int i = 0; i < 32 - length; i++) {
                        b = "0" + b;
                    }
                }
                return b.substring(0, 8) + "." + b.substring(8, 16) + "." + b.substring(16, 24) + "." + b.substring(24, 32);
            } catch (Exception e) {
                e.printStackTrace();
                return b;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Empties the six result fields for the reset menu item; the input and spinners are left to
     * restoreInput.
     */
    public final void clearResults() {
        try {
            TextView maxAddressesView = (TextView) findViewById(R.id.maximum_addresses);
            TextView wildcardView = (TextView) findViewById(R.id.wildcard);
            TextView binaryNetworkView = (TextView) findViewById(R.id.ip_binary_network);
            TextView binaryHostView = (TextView) findViewById(R.id.ip_binary_host);
            TextView binaryNetmaskView = (TextView) findViewById(R.id.ip_binary_netmask);
            ((TextView) findViewById(R.id.address_range)).setText("");
            maxAddressesView.setText("");
            wildcardView.setText("");
            binaryNetworkView.setText("");
            binaryHostView.setText("");
            binaryNetmaskView.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String toDottedIp(int i) {
        return String.format("%d.%d.%d.%d", (0xFF000000 & i) >> 24 & 255, (0x00FF0000 & i) >> 16 & 255, (0x0000FF00 & i) >> 8 & 255, i & 255);
    }

    /**
     * Relies on both string arrays listing the same prefixes in the same order, so position i in
     * one list matches position i in the other.
     */
    public void syncBitLengthFromSubnet() {
        try {
            Spinner bitLengthSpinner = (Spinner) findViewById(R.id.bitlength);
            Spinner subnetSpinner = (Spinner) findViewById(R.id.subnetmask);
            bitLengthSpinner.setSelection(subnetSpinner.getSelectedItemPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void syncSubnetFromBitLength() {
        try {
            Spinner bitLengthSpinner = (Spinner) findViewById(R.id.bitlength);
            Spinner subnetSpinner = (Spinner) findViewById(R.id.subnetmask);
            subnetSpinner.setSelection(bitLengthSpinner.getSelectedItemPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes the stored fields back into the widgets without recomputing; callers that want
     * results call updateResults afterwards.
     */
    public final void restoreInput() {
        try {
            ipInput.setText(this.currentIp);
            ((Spinner) findViewById(R.id.bitlength)).setSelection(this.currentBits - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean updateResults(boolean showResults) {
        try {
            TextView addressRangeView = (TextView) findViewById(R.id.address_range);
            TextView maxAddressesView = (TextView) findViewById(R.id.maximum_addresses);
            TextView wildcardView = (TextView) findViewById(R.id.wildcard);
            TextView binaryNetworkView = (TextView) findViewById(R.id.ip_binary_network);
            TextView binaryHostView = (TextView) findViewById(R.id.ip_binary_host);
            TextView binaryNetmaskView = (TextView) findViewById(R.id.ip_binary_netmask);
            Spinner bitLengthSpinner = (Spinner) findViewById(R.id.bitlength);
            Spinner subnetSpinner = (Spinner) findViewById(R.id.subnetmask);
            Editable text = ipInput.getText();
            if (text == null) {
                return false;
            }
            String input = text.toString();
            int address;
            if (!input.equals("")) {
                Log.i("TAG", "updateResults: " + input);
                try {
                    // Splits into at most 4 parts, and each part is shifted in from the right, so
                    // fewer parts leave the high bytes zero: "10.1" packs to 0.0.10.1. A part that
                    // is not a number counts as 0.
                    String[] split = input.split("\\.", 4);
                    int length = split.length;
                    int index = 0;
                    address = 0;
                    while (index < length) {
                        try {
                            String part = split[index];
                            int octet;
                            try {
                                octet = Integer.parseInt(part);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                octet = 0;
                            }
                            address = (address << 8) | octet;
                            index++;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            break;
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    address = 0;
                }
            } else {
                address = 0;
            }
            String selectedBits = (String) bitLengthSpinner.getSelectedItem();
            if (selectedBits == null) {
                return false;
            }
            // Skips the first character of the selected item and parses the rest as the prefix
            // length.
            int prefixLength = Integer.parseInt(selectedBits.substring(1));
            // For prefix 24, 1 << 8 is 256, so hostMask is 255 and netMask is 0xFFFFFF00. For
            // prefix 32 the shift is 0, so hostMask is 0. For prefix 1, 1 << 31 is
            // Integer.MIN_VALUE, and subtracting 1 wraps to 0x7FFFFFFF, which is still the right
            // mask.
            int hostMask = (1 << (32 - prefixLength)) - 1;
            int netMask = ~hostMask;
            int network = address & netMask;
            String firstAddress = toDottedIp(network);
            String lastAddress = toDottedIp(network | hostMask);
            // Leaves out the network and broadcast addresses; /31 also gives 0, since hostMask is
            // 1.
            int maxAddresses = hostMask > 0 ? hostMask - 1 : 0;
            String wildcard = toDottedIp(hostMask);
            String binaryAddress = toDottedBinary(address);
            String binaryNetmask = toDottedBinary(netMask);
            // Stored before the showResults check, so onStop saves the latest input even when
            // nothing is drawn.
            this.currentIp = input;
            this.currentBits = prefixLength;
            if (showResults) {
                String range = firstAddress + " - " + lastAddress;
                addressRangeView.setText(range);
                String maxAddressesText = String.format("%d", maxAddresses);
                maxAddressesView.setText(maxAddressesText);
                wildcardView.setText(wildcard);
                // the dotted binary form has a '.' after every 8 bits
                int splitIndex = prefixLength >= 24 ? prefixLength + 3 : prefixLength >= 16 ? prefixLength + 2 : prefixLength >= 8 ? prefixLength + 1 : prefixLength;
                // For prefix 20 the cut falls at index 22 of the 35-character string: two full
                // groups, their two dots and four more bits. At exactly 8 the index is 9, so the
                // first dot stays with the network part.
                String networkPart = binaryAddress.substring(0, splitIndex);
                String hostPart = binaryAddress.substring(splitIndex);
                binaryNetworkView.setText(networkPart);
                binaryHostView.setText(hostPart);
                binaryNetmaskView.setText(binaryNetmask);
                addressRangeView.startAnimation(this.highlightAnimation);
                String selectedMask = (String) subnetSpinner.getSelectedItem();
                // The "notification" preference, off by default, decides whether these figures are
                // passed to AppHelpers.notifyIpCalculatorResult.
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("notification", false)) {
                    AppHelpers.notifyIpCalculatorResult(this.context, this.currentIp, this.currentBits, selectedMask, range, maxAddressesText, wildcard);
                }
            }
            return true;
        } catch (Exception e4) {
            e4.printStackTrace();
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 0 expects a content URI whose row holds an IP and a prefix, and request 1
        // expects the address as the "IP" extra; other request codes are ignored.
        if (requestCode == 0) {
            // Any other result leaves the fields unchanged.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri data = intent.getData();
                    if (data != null) {
                        Cursor query = getContentResolver().query(data, projectionColumns, null, null, null);
                        if (query != null) {
                            // Only the first row is read. restoreInput must run before
                            // updateResults, because updateResults reads the text field and
                            // spinner, not the fields.
                            query.moveToFirst();
                            this.currentIp = query.getString(1);
                            this.currentBits = query.getInt(2);
                            query.close();
                            restoreInput();
                            updateResults(true);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            return;
        }
        if (requestCode != 1) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // Only the text field is set; results wait for a spinner change or Calculate.
            this.currentIp = intent.getStringExtra("IP");
            ipInput.setText(this.currentIp);
        }
    }

    @Override
    public void onBackPressed() {
        // Same interstitial rule as IP_Location: at a SharedState.status of 3 or more, leaving
        // waits for the ad's onDone.
        if (SharedState.status >= 3) {
            AdManager.AdLoader.showInterstitialAd(this, new SharedState.Callback() {
                @Override
                public void onDone() {
                    Ip_Calculator.this.getOnBackPressedDispatcher().onBackPressed();
                }
            });
        } else {
            this.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ip_calculator);
        // Serves as the Context for loading the animation and for the notification call.
        this.context = this;

        AdManager.AdLoader.showBannerAd(this);
        AdManager.AdLoader.addStartAppBanner(this, (RelativeLayout) findViewById(R.id.startAppBanner));
        SharedState.status++;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTextView = (TextView) findViewById(R.id.toolbarText);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ip_Calculator.this.onBackPressed();
            }
        });
        try {
            this.highlightAnimation = AnimationUtils.loadAnimation(this.context, R.anim.highlight);
            RelativeLayout mainOuterLayout = (RelativeLayout) findViewById(R.id.main_outer_layout);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.addRule(2);
            SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
            // Values saved by onStop; a first run starts with an empty field and prefix 24.
            this.currentIp = preferences.getString("CurrentIP", "");
            this.currentBits = preferences.getInt("CurrentBits", 24);
            Spinner bitLengthSpinner = (Spinner) findViewById(R.id.bitlength);
            bitLengthSpinner.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ArrayAdapter<CharSequence> bitLengthAdapter = ArrayAdapter.createFromResource(this.context, R.array.bitlengths, R.layout.spinner_item_ipcal);
            bitLengthAdapter.setDropDownViewResource(R.layout.spinner_item_ipcal);
            bitLengthSpinner.setAdapter(bitLengthAdapter);
            Spinner subnetSpinner = (Spinner) findViewById(R.id.subnetmask);
            subnetSpinner.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ArrayAdapter<CharSequence> subnetAdapter = ArrayAdapter.createFromResource(this.context, R.array.subnets, R.layout.spinner_item_ipcal);
            subnetAdapter.setDropDownViewResource(R.layout.spinner_item_ipcal);
            subnetSpinner.setAdapter(subnetAdapter);
            bitLengthSpinner.setOnItemSelectedListener(this.bitLengthListener);
            subnetSpinner.setOnItemSelectedListener(this.subnetMaskListener);
            // Both spinners start at position currentBits - 1.
            bitLengthSpinner.setSelection(this.currentBits - 1);
            subnetSpinner.setSelection(this.currentBits - 1);
            findViewById(R.id.calculate).setOnClickListener(this.calculateListener);
            this.ipInput = (AutoCompleteTextView) findViewById(R.id.ipaddress);
            if (!this.currentIp.equals("")) {
                Log.i("TAG", "onActivityCreated:IP " + this.currentIp);
                this.ipInput.setText(this.currentIp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ipcalculator_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.reset) {
            return super.onOptionsItemSelected(menuItem);
        }
        try {
            // Restores the first-run defaults, an empty address and prefix 24; restoreInput shows
            // them and clearResults empties the output.
            this.currentIp = "";
            this.currentBits = 24;
            restoreInput();
            clearResults();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // The keyboard choice comes from the default preferences; a value other than the text
            // or custom_hex strings switches the field to a phone keypad.
            String keyboardType = defaultSharedPreferences.getString("input_keyboard", getString(R.string.custom_hex));
            AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.ipaddress);
            if (keyboardType.contentEquals(getString(R.string.text))) {
                // The custom_hex choice, which is also the default, leaves the input type as it was.
                autoCompleteTextView.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (keyboardType.contentEquals(getString(R.string.custom_hex))) {
            } else {
                autoCompleteTextView.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Runs first to copy the current text and prefix into the fields without drawing, so
            // the saved values match the screen.
            updateResults(false);
            SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("CurrentIP", this.currentIp);
            edit.putInt("CurrentBits", this.currentBits);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pick moves the subnet list to the same position and redraws; clearing the selection
     * only syncs, with no recompute.
     */
    public AdapterView.OnItemSelectedListener bitLengthListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            try {
                Ip_Calculator.this.syncSubnetFromBitLength();
                Ip_Calculator.this.updateResults(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            Ip_Calculator.this.syncSubnetFromBitLength();
        }
    };
    /**
     * Puts err_bad_ip in the range view only when updateResults returns false, that is when the
     * text or the bit-length selection is null.
     */
    public View.OnClickListener calculateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                try {
                    if (!Ip_Calculator.this.updateResults(true)) {
                        ((TextView) Ip_Calculator.this.findViewById(R.id.address_range)).setText(R.string.err_bad_ip);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    };
    /**
     * Mirror of bitLengthListener: a subnet pick moves the bit-length list to the same position,
     * then recomputes.
     */
    public AdapterView.OnItemSelectedListener subnetMaskListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            try {
                Ip_Calculator.this.syncBitLengthFromSubnet();
                Ip_Calculator.this.updateResults(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            Ip_Calculator.this.syncBitLengthFromSubnet();
        }
    };
}
