/*
 * Builds a WebView in code, makes it the whole screen, and loads the gateway address over plain
 * HTTP.
 */
package com.pribeza.dotech.iwifidatamanager.iptools;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import i.g.a.a.wifi.WifiUtils;

/**
 * The router's admin page, at the Wi-Fi gateway's address, in a WebView.
 */
public class Router_Page extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Without a WebViewClient, links and redirects would leave for an outside browser; this
        // keeps them inside the WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl("http://" + new WifiUtils(this).getGatewayAddress());
    }
}
