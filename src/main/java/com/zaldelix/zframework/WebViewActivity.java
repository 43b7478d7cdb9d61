/*
 * Title-less browser activity that loads the "url" intent extra in a WebView and keeps every later
 * link inside that same WebView.
 */
package com.zaldelix.zframework;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends Activity {
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String url = getIntent().getStringExtra("url");
        // requestFeature must run before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WebView webView = new WebView(this);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            // Loading the link here and returning true keeps navigation in this view rather than
            // handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link);
                return true;
            }
        });
        setContentView(webView);
    }

    /**
     * Finishing on pause discards the page once the screen is left, so returning to it needs a new
     * start.
     */
    public void onPause() {
        super.onPause();
        finish();
    }
}
