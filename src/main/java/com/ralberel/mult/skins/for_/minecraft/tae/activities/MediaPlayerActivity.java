/*
 * Connects this screen to the process-wide MusicPlayer kept by MusicPlayerHelper, created on first
 * use with the application context. onCreate loads every stored sound into the player, starts at
 * the requested id and saves that id in SharedPrefs. The player then reports through
 * onStateChanged and onTrackChanged. Every callback and every button press ends in refresh, which
 * redraws all labels, the cover and the button states from the player's current state. With no
 * sounds loaded, the buttons do nothing.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.mediaplayer.MusicPlayer;
import com.ralberel.mult.skins.for_.minecraft.tae.mediaplayer.MusicPlayerHelper;
import com.ralberel.mult.skins.for_.minecraft.tae.sharedpreferences.SharedPrefs;

/**
 * Plays all sounds in the shared player, starting with the one in the "SONG_ID" extra, and shows
 * the track with back, play/pause, next, repeat and shuffle controls.
 */
public class MediaPlayerActivity extends Activity implements MusicPlayer.MusicPlayerListener {

    /**
     * Button words by repeat mode, indexed by NO_REPEATE, SINGLE_TRACK_REPEATE and REPEATE_ALL.
     */
    private static final String[] REPEATE_NAMES = {"Repeat off", "Repeat one", "Repeat all"};
    /**
     * The shared player, set in onCreate before any click or callback can reach it.
     */
    private MusicPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        // Created only when none exists yet; later visits reuse the same player object.
        if (MusicPlayerHelper.getMusicPlayer() == null) {
            MusicPlayerHelper.initMusicPlayer(getApplicationContext());
        }
        player = MusicPlayerHelper.getMusicPlayer();
        // Registers this activity so that player state changes redraw the screen.
        player.setMusicPlayerListener(this);
        String id = getIntent().getStringExtra("SONG_ID");
        try {
            // Any exception, from the DAO or from init, is only logged, and the screen is still
            // drawn by refresh below.
            player.setSounds(HelperFactory.getHelper().getSoundDao().getAllSounds());
            if (!player.isEmpty()) {
                player.init(id);
                // The id is saved in SharedPrefs only after init returns without throwing.
                new SharedPrefs(this).setSoundID(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when loading failed, so the labels then show their defaults.
        refresh();
    }

    /**
     * Handles the control buttons (android:onClick in the layout); back and next need a sound.
     */
    public void onControlClick(View v) {
        // Returns before refresh, so an empty player leaves the screen unchanged too.
        if (player.isEmpty()) {
            return;
        }
        switch (v.getId()) {
            case R.id.playerBack:
                player.back();
                break;
            case R.id.playerPlay:
                // Toggles on the player's live state rather than on a stored flag.
                if (player.isPlaying()) {
                    player.stopPlay();
                } else {
                    player.startPlay();
                }
                break;
            case R.id.playerNext:
                player.next();
                break;
            case R.id.playerRepeat:
                // The modes are 0, 1 and 2, so this cycles off, one, all.
                player.setRepeateMode((player.getRepeateMode() + 1) % 3);
                break;
            case R.id.playerShuffle:
                player.enableShuffleRepeate(!player.isShuffleEnabled());
                break;
        }
        // Redraws at once so the labels match the new play, repeat or shuffle state.
        refresh();
    }

    @Override
    public void onStateChanged(boolean stop) {
        // stop is not used, because refresh reads isPlaying itself.
        refresh();
    }

    @Override
    public void onTrackChanged() {
        refresh();
    }

    /**
     * Shows the current track's tags and cover (with MusicPlayer.setName's defaults) and the state
     * of each control.
     */
    private void refresh() {
        // A null retriever leaves track, artist and art null, so the defaults below are shown.
        MediaMetadataRetriever mmr = player.getMediaMetadataRetriever();
        String track = null;
        String artist = null;
        byte[] art = null;
        if (mmr != null) {
            track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            art = mmr.getEmbeddedPicture();
        }
        ((TextView) findViewById(R.id.playerTitle)).setText(TextUtils.isEmpty(track) ? "Unknown track" : track);
        ((TextView) findViewById(R.id.playerArtist)).setText(TextUtils.isEmpty(artist) ? "Unknown artist" : artist);
        ImageView cover = (ImageView) findViewById(R.id.playerCover);
        if (art != null) {
            // Embedded cover bytes are decoded into a bitmap; with none, the music_disk drawable
            // is shown.
            cover.setImageBitmap(BitmapFactory.decodeByteArray(art, 0, art.length));
        } else {
            cover.setImageResource(R.drawable.music_disk);
        }
        Button play = (Button) findViewById(R.id.playerPlay);
        play.setText(player.isPlaying() ? "Pause" : "Play");
        play.setBackgroundResource(player.isPlaying() ? R.drawable.pause_button_bg : R.drawable.play_button_bg);
        Button repeat = (Button) findViewById(R.id.playerRepeat);
        // The mode indexes REPEATE_NAMES, and the % 3 cycle in onControlClick keeps it within
        // 0..2.
        repeat.setText(REPEATE_NAMES[player.getRepeateMode()]);
        // Inactive controls are drawn at 70% opacity and active ones fully opaque.
        repeat.setAlpha(player.getRepeateMode() == MusicPlayer.NO_REPEATE ? 0.7f : 1f);
        Button shuffle = (Button) findViewById(R.id.playerShuffle);
        shuffle.setText(player.isShuffleEnabled() ? "Shuffle on" : "Shuffle off");
        shuffle.setAlpha(player.isShuffleEnabled() ? 1f : 0.7f);
    }
}
