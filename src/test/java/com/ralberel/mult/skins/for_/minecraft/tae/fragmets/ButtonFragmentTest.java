/*
 * Opens the tabs screen, whose first tab is the sound button, and checks the button's look against
 * its style row and what a tap starts. The second test rewrites rows through ORMLite update
 * builders before the app starts, so the screen is built from the changed data. The sound and clip
 * tabs then point at a missing value and the style has lost its text. Taps on the resulting
 * message labels must start no activity.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.fragmets;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.ralberel.mult.skins.for_.minecraft.tae.AppHarness;
import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.MainActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.MediaPlayerActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.ButtonStyle;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sound tab's button: its style, its tap, and an unknown sound or video.
 */
public class ButtonFragmentTest extends AppHarness {

    /**
     * Each call starts a fresh activity, so data changed beforehand is what the screen loads.
     */
    private MainActivity openTabs() {
        MainActivity activity = startApp();
        clickText(activity.getWindow().getDecorView(), "Tabs");
        return activity;
    }

    @Test
    public void styledButtonPlaysItsSound() {
        MainActivity activity = openTabs();
        TextView text = findText(activity.getWindow().getDecorView(), "Ring the bell");
        // The label sits directly inside the clickable button view, so the parent carries the
        // background and both icons.
        View button = (View) text.getParent();
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        // Text size is a float in pixels, so it is compared within 0.01.
        assertEquals(20f, text.getTextSize(), 0.01f);
        // This style shows only the right-hand icon.
        assertEquals(View.VISIBLE, button.findViewById(R.id.iconButtonRight).getVisibility());
        assertEquals(View.GONE, button.findViewById(R.id.iconButtonLeft).getVisibility());
        assertTrue(button.getBackground() instanceof GradientDrawable);
        button.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The tap passes the sound's id, not a file path, to the player.
        assertEquals("bell", intent.getStringExtra("SONG_ID"));
    }

    @Test
    public void unknownSoundOrVideoIsReported() throws Exception {
        UpdateBuilder<TabItem, Integer> update = HelperFactory.getHelper().getTabItemDao().updateBuilder();
        // Both tab rows are changed in one statement by matching their ids.
        update.updateColumnValue("value", "nosuch").where().in("idTabItem", "tab-audio", "tab-clip");
        update.update();
        UpdateBuilder<ButtonStyle, Integer> style = HelperFactory.getHelper().getButtonStyleDao().updateBuilder();
        // Clearing the style's text leaves the button labelled by the unknown-sound message, which
        // the click below finds.
        style.updateColumnValue("text", null).where().eq("styleID", "full");
        style.update();
        MainActivity activity = openTabs();
        View root = activity.getWindow().getDecorView();
        clickText(root, "I can't play this song");
        clickText(root, "Clip");
        clickText(root, "I can't play this video");
        // Neither tap on an unknown sound or video reaches a player.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
