/*
 * Builds the hub screen, makes the toolbar's back icon close it, and wires each row to start its
 * tool activity.
 */
package com.pribeza.dotech.iwifidatamanager.iptools;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pribeza.dotech.iwifidatamanager.R;

/**
 * The IP tools hub: each row opens one tool.
 */
public class Ip_Tools extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ip_tools);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> finish());
        // rows and tools are parallel arrays: index i of one goes with index i of the other, so
        // both must keep the same order and length.
        int[] rows = {R.id.dns_lookup, R.id.ip_location, R.id.ip_calculator, R.id.ip_host_converter, R.id.ip_information, R.id.wifi_explorer};
        Class<?>[] tools = {Dns_Lookup.class, IP_Location.class, Ip_Calculator.class, Ip_Host_Converter.class, Ip_Information.class, WifiExplorer.class};
        for (int i = 0; i < rows.length; i++) {
            // Copied into a per-iteration local so each lambda captures one class rather than the
            // loop index.
            Class<?> tool = tools[i];
            findViewById(rows[i]).setOnClickListener(view -> startActivity(new Intent(this, tool)));
        }
    }
}
