/*
 * Plays one video in a VideoView: it attaches a MediaController, parses the "videoLink" extra as a
 * URI and asks playback to start straight away, and the VideoView begins once the source is
 * prepared.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ralberel.mult.skins.for_.minecraft.tae.R;

/**
 * Plays the video at the "videoLink" extra, with the standard media controls.
 */
public class VideoPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoLink")));
        videoView.start();
    }
}
