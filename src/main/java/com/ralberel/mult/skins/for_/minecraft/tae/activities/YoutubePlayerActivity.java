package com.ralberel.mult.skins.for_.minecraft.tae.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralberel.mult.skins.for_.minecraft.tae.R;

/**
 * Shows the YouTube link in the "youtubeID" extra (a whole link, not an id) in a WebView.
 */
public class YoutubePlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        WebView webView = (WebView) findViewById(R.id.youtubeWebView);
        // The YouTube page needs JavaScript for its player.
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps YouTube's redirects inside this view instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("youtubeID"));
    }
}
