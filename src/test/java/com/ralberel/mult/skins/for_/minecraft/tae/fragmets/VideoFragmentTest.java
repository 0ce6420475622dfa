/*
 * Opens the video tab through the tabs screen and checks the title and description shown from the
 * bundled data. It then clicks the thumbnail and reads the recorded intent. The player receives
 * the full watch address under its id extra, not a bare video id.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.fragmets;

import android.content.Intent;
import android.view.View;

import com.ralberel.mult.skins.for_.minecraft.tae.AppHarness;
import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.MainActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.YoutubePlayerActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The YouTube tab: title and description, and a tap on the thumbnail opens the player.
 */
public class VideoFragmentTest extends AppHarness {

    @Test
    public void videoTabOpensYoutubePlayer() {
        MainActivity activity = startApp();
        View root = activity.getWindow().getDecorView();
        clickText(root, "Tabs");
        clickText(root, "YouTube");
        assertNotNull(findText(root, "Sample clip"));
        assertNotNull(findText(root, "A short YouTube video"));
        // The click goes to the icon view rather than the text, so only the thumbnail is checked
        // as the way in.
        root.findViewById(R.id.youtubeIcon).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.youtube.com/watch?v=abcdefghijk", intent.getStringExtra("youtubeID"));
    }
}
