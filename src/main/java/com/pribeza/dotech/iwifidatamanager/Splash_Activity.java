/*
 * Shows a full-screen splash for 1000 ms, then opens MainActivity if the "IS_TERMS_ACCEPT" flag in
 * the "userPref" preferences is true, otherwise DisclosurActivity, and finishes itself so back
 * does not return here.
 */
package com.pribeza.dotech.iwifidatamanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class Splash_Activity extends AppCompatActivity {
    public Splash_Activity splashActivity;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flag are set before super.onCreate and setContentView,
        // because features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Kept so the inner runnable can use this activity as the Intent's context.
        splashActivity  = this;

        handler.postDelayed(new NavigateRunnable(), 1000);


    }

    @Override
    public void onDestroy() {
        // Leaving within the first second cancels the pending navigation.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    public class NavigateRunnable implements Runnable {

        @Override
        public void run() {

            // A missing key reads as false, so a first launch goes to the disclosure screen.
            if(getApplicationContext().getSharedPreferences("userPref", Context.MODE_PRIVATE).getBoolean("IS_TERMS_ACCEPT", false)){
                startActivity(new Intent(splashActivity, MainActivity.class));
            }else {
                startActivity(new Intent(splashActivity, DisclosurActivity.class));
            }

            finish();
        }
    }
}
