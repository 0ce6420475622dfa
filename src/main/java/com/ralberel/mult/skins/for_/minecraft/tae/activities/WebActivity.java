package com.ralberel.mult.skins.for_.minecraft.tae.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.utils.htmls.PrivatePolicy;

/**
 * Shows the privacy policy when the "type" extra is "private", else the assets page named by the
 * "html" extra.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = (WebView) findViewById(R.id.webView);
        // The constant comes first, so a missing type extra falls through to the html page.
        if ("private".equals(getIntent().getStringExtra("type"))) {
            webView.loadDataWithBaseURL(null, PrivatePolicy.getText(this), "text/html", "UTF-8", null);
        } else {
            // The html extra is a path relative to the assets folder.
            webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("html"));
        }
    }
}
