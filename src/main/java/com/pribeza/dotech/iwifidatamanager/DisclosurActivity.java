/*
 * Shows the consent screen and reacts to its links and button by view id in onClick. Two links
 * open web pages through openUrl, the agreement link shows a consent dialog, and the continue
 * button records acceptance in private preferences and moves on to MainActivity. Clicks on any
 * other id are ignored.
 */
package com.pribeza.dotech.iwifidatamanager;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.wifi.DisclosureClickListener;

public class DisclosurActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Opens the given address in whatever activity handles ACTION_VIEW. If none does, it retries
     * once with the terms page, and if that also fails the error is only printed.
     */
    public void openUrl(String theURL) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(theURL));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.example/termsofservices/")));
            } catch (ActivityNotFoundException fallbackNotFound) {
                fallbackNotFound.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacyPolicy:
                openUrl("https://privacy.example/p/p.html");
                return;
            case R.id.userAgreement:
                AlertDialog.Builder ad = new AlertDialog.Builder(this);
                ad.setMessage("We would like to inform you regarding the 'Consent to Collection and Use Of Data'\n\n" + "To get Free WiFi Connection, give permission to access your Location and WiFi.\n\n" + "We store your data on your device only, we don\u2019t store them on our server.");
                // Not cancelable, so back presses and outside taps leave it open; only the Ok
                // button closes it.
                ad.setCancelable(false);
                ad.setPositiveButton("Ok", new DisclosureClickListener(this));
                ad.show();
                return;
            case R.id.agreeAndContinue:
                // IS_TERMS_ACCEPT goes in the "userPref" file. commit writes synchronously, so the
                // flag is saved before MainActivity is started.
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("userPref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("IS_TERMS_ACCEPT", true);
                editor.commit();
                try {
                    startActivity(new Intent(this, MainActivity.class));
                    // Finishing takes this screen off the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case R.id.termsOfService:
                openUrl("https://terms.example/termsofservices/");
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_content);
        TextView userAgreement = (TextView) findViewById(R.id.userAgreement);
        TextView privacyPolicy = (TextView) findViewById(R.id.privacyPolicy);
        TextView termsOfService = (TextView) findViewById(R.id.termsOfService);
        Button agreeAndContinue = (Button) findViewById(R.id.agreeAndContinue);
    }
}
