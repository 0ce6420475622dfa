/*
 * Drives the player and viewer activities the way the first screen launches them, then checks what
 * they load or play. open taps a row and builds the activity from the intent the main activity
 * started, while play builds the music player directly for a sound id. The music tests share the
 * one MusicPlayer from MusicPlayerHelper, which is set up again before each test. They name its
 * current track by matching data sources against the three bundled sounds, expected in the order
 * bell, chime, beep and wrapping at both ends.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.activities;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralberel.mult.skins.for_.minecraft.tae.AppHarness;
import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.mediaplayer.MusicPlayer;
import com.ralberel.mult.skins.for_.minecraft.tae.mediaplayer.MusicPlayerHelper;
import com.ralberel.mult.skins.for_.minecraft.tae.sharedpreferences.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page, video, YouTube and music players, opened from the first screen's list.
 */
public class ActivitiesTest extends AppHarness {

    private final Application app = RuntimeEnvironment.getApplication();
    private MusicPlayer player;

    /** A fresh shared player for this app, failing as a device would; a source is named by its offset. */
    @Before
    public void freshPlayer() {
        // Every source reports a 300 ms duration and no preparation delay, so players become
        // prepared without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // An asset descriptor becomes the text of its start offset; a sound starting at byte 4096
        // gets source 4096. Assets share one package file, so the offset tells the sounds apart.
        DataSource.setFileDescriptorTransform((fd, offset) -> "" + offset);
        MusicPlayerHelper.initMusicPlayer(app);
        player = MusicPlayerHelper.getMusicPlayer();
        // A call made in a state the real player rejects fails the test instead of being ignored.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
    }

    /** Taps the row on the first screen and starts the activity it asks for. */
    private <T extends Activity> T open(String row, Class<T> type) {
        Activity main = startApp();
        clickText(main.getWindow().getDecorView(), row);
        // This takes the intent off the started list; building the activity from it carries its
        // extras along.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private MediaPlayerActivity play(String id) {
        return Robolectric.buildActivity(MediaPlayerActivity.class, new Intent().putExtra("SONG_ID", id)).setup().get();
    }

    private String track() throws IOException {
        for (String id : new String[]{"bell", "chime", "beep"}) {
            // Worked out the same way as the transform above, so the strings are equal when this
            // sound is loaded.
            String offset = "" + app.getAssets().openFd("sounds/" + id + ".wav").getStartOffset();
            if (DataSource.toDataSource(offset).equals(shadowOf(player).getDataSource())) {
                return id;
            }
        }
        return null;
    }

    private void assertTrack(String id, boolean playing) throws IOException {
        assertEquals(id, track());
        assertEquals(playing, player.isPlaying());
    }

    /** The files this process has open, counted as the system lists them. */
    private static int openFiles() {
        // Relies on a /proc file system, as on Linux.
        return new File("/proc/self/fd").list().length;
    }

    private void complete() {
        shadowOf(player).invokeCompletionListener();
    }

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        idle();
    }

    @Test
    public void webActivityShowsAssetPageOrPolicyWithAppName() {
        WebView page = open("About", WebActivity.class).findViewById(R.id.webView);
        assertEquals("file:///android_asset/html/about.html", shadowOf(page).getLastLoadedUrl());
        WebView policy = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("type", "private"))
                .setup().get().findViewById(R.id.webView);
        String html = shadowOf(policy).getLastLoadDataWithBaseURL().data;
        // The policy page is loaded as HTML text with the app name from resources put in, and a
        // fixed name must not appear in it.
        assertTrue(html.contains("describes how " + app.getString(R.string.app_name) + " Holdings"));
        assertFalse(html.contains("Lumora"));
    }

    @Test
    public void videoPlayerPlaysLink() {
        VideoView video = open("Video clip", VideoPlayerActivity.class).findViewById(R.id.videoView);
        // The row's stored link reaches the VideoView unchanged.
        assertEquals("http://media.example.com/clip.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void youtubePlayerLoadsLink() {
        WebView web = open("YouTube video", YoutubePlayerActivity.class).findViewById(R.id.youtubeWebView);
        assertEquals("http://www.youtube.com/watch?v=abcdefghijk", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void musicPlayerPlaysChosenSoundWithOngoingNotification() throws Exception {
        Activity activity = open("Chime", MediaPlayerActivity.class);
        assertTrack("chime", true);
        // The chosen sound id is kept in the shared preferences.
        assertEquals("chime", new SharedPrefs(app).getSoundID());
        assertNotNull(findText(activity.getWindow().getDecorView(), "Unknown track"));
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The notification must be ongoing so the user can't swipe it away; its expanded view
        // shows the track title.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        TextView title = n.bigContentView.apply(app, null).findViewById(R.id.notificationTitle);
        assertEquals("Unknown track", title.getText().toString());
        play("beep");
        assertTrack("beep", true);
    }

    @Test
    public void nextAndBackWrapAtTheEnds() throws Exception {
        Activity activity = play("beep");
        activity.findViewById(R.id.playerNext).performClick();
        assertTrack("bell", true);
        activity.findViewById(R.id.playerBack).performClick();
        assertTrack("beep", true);
        int before = openFiles();
        for (int i = 0; i < 20; i++)
            activity.findViewById(R.id.playerNext).performClick();
        // Twenty opens that are closed show how much the count grows without any leak. Twenty
        // track changes may add no more than that.
        int loads = openFiles();
        for (int i = 0; i < 20; i++)
            app.getAssets().openFd("sounds/bell.wav").close();
        assertTrue("track changes leave files open", loads - before <= openFiles() - loads);
    }

    @Test
    public void repeatAndShuffleChooseWhatFollowsTheLastTrack() throws Exception {
        Activity activity = play("beep");
        activity.findViewById(R.id.playerRepeat).performClick();
        // The first repeat press loops the current track, so completion keeps beep.
        assertTrue(player.isLooping());
        complete();
        assertEquals("beep", track());
        activity.findViewById(R.id.playerRepeat).performClick();
        complete();
        // The second press moves on after the last track, wrapping to bell and playing it.
        assertTrack("bell", true);
        activity.findViewById(R.id.playerRepeat).performClick();
        activity.findViewById(R.id.playerBack).performClick();
        complete();
        // After the third press and a step back to beep, completion still moves to bell but leaves
        // it stopped.
        assertTrack("bell", false);
        activity.findViewById(R.id.playerBack).performClick();
        activity.findViewById(R.id.playerPlay).performClick();
        activity.findViewById(R.id.playerShuffle).performClick();
        complete();
        assertNotNull(track());
        // With shuffle on, completion picks one of the three sounds and keeps playing.
        assertTrue(player.isPlaying());
    }

    @Test
    public void notificationButtonsReachThePlayer() throws Exception {
        play("chime");
        // send runs posted work, so the broadcast has been handled before the checks. Next from
        // chime gives beep, and WIDGET_BUTTON toggles between pause and play.
        send(MusicPlayer.WIDGET_BUTTON_NEXT);
        assertTrack("beep", true);
        send(MusicPlayer.WIDGET_BUTTON);
        assertFalse(player.isPlaying());
        send(MusicPlayer.WIDGET_BUTTON);
        assertTrue(player.isPlaying());
    }
}
