/*
 * Starts the app on the list screen and taps rows by their visible titles. tap() returns the next
 * activity Robolectric recorded as started, or null when a row only swaps fragments. Rows that
 * open screens are checked through the fragment in the main container, read with the platform
 * fragment manager, and popped back where a later row must be reached. The rotation test re-reads
 * activity and root after each rotateApp, because the old ones are replaced.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.fragmets;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralberel.mult.skins.for_.minecraft.tae.AppHarness;
import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.MainActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.MediaPlayerActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.VideoPlayerActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.WebActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.YoutubePlayerActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A list screen's description, the rows of a list screen and of a list tab, and where a tap on
 * each type of row goes.
 */
public class ListFragmentTest extends AppHarness {
    private MainActivity activity;
    private View root;

    @Before
    public void setUp() {
        activity = startApp();
        root = activity.getWindow().getDecorView();
    }

    /**
     * Taking the next started activity consumes it, so each tap is checked against its own start,
     * not an earlier one.
     */
    private Intent tap(String text) {
        clickText(root, text);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks the started component by class name plus one string extra.
     */
    private void assertStarts(String row, Class<?> started, String key, String value) {
        Intent intent = tap(row);
        assertEquals(started.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void screenRowsOpenByType() {
        TextView description = findText(root, "Pick an item");
        assertEquals(Color.WHITE, description.getCurrentTextColor());
        // The description's background must be a plain colour drawable; the cast fails on any
        // other kind.
        assertEquals(0xFF37474F, ((ColorDrawable) description.getBackground()).getColor());
        // Eight rows are laid out, so every row tapped below is on screen for clickText.
        assertEquals(8, ((ViewGroup) root.findViewById(R.id.screenRecyclerView)).getChildCount());
        Intent url = tap("Example site");
        // Link rows hand off to any viewer through ACTION_VIEW with the address as data, not to an
        // app activity.
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("http://www.example.com/", url.getDataString());
        assertStarts("About", WebActivity.class, "html", "html/about.html");
        assertStarts("YouTube video", YoutubePlayerActivity.class, "youtubeID",
                "http://www.youtube.com/watch?v=abcdefghijk");
        assertStarts("Video clip", VideoPlayerActivity.class, "videoLink", "http://media.example.com/clip.mp4");
        // Both sound rows use the same player and differ only in the id extra.
        assertStarts("Bell", MediaPlayerActivity.class, "SONG_ID", "bell");
        assertStarts("Chime", MediaPlayerActivity.class, "SONG_ID", "chime");
        // Fragment rows start no activity, so the returned intent is ignored.
        tap("Gallery page");
        assertTrue(shown() instanceof GalleryFragment);
        // Pops the gallery so the list, and its feed row, show again.
        activity.getFragmentManager().popBackStackImmediate();
        tap("News feed");
        assertTrue(shown() instanceof RssFragment);
    }

    @Test
    public void rowsOpenPagesAfterRotation() {
        activity = rotateApp();
        root = activity.getWindow().getDecorView();
        // After rotation, rows of the recreated list still open screens.
        tap("Gallery page");
        assertTrue(shown() instanceof GalleryFragment);
        clickText(root, "Tabs");
        clickText(root, "More");
        // After the second rotation More is tapped again before its row is used.
        activity = rotateApp();
        root = activity.getWindow().getDecorView();
        clickText(root, "More");
        tap("Back to the list");
        // The list tab's back row puts the list screen in the container.
        assertTrue(shown() instanceof ListFragment);
    }

    @Test
    public void listTabRowsOpenByType() {
        clickText(root, "Tabs");
        clickText(root, "More");
        // A list tab's link row opens its own address in a viewer, like the screen's link row.
        assertEquals("http://www.example.net/", tap("Another site").getDataString());
        tap("Back to the list");
        assertTrue(shown() instanceof ListFragment);
    }
}
