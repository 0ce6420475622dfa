/*
 * Drives the launcher activity through the shared harness: each test starts the app fresh in
 * start(), then reads the fragment in the main container to see which screen is showing.
 * Navigation is done by clicking visible text, so the assertions depend on the bundled titles.
 * They also depend on idle() running pending fragment transactions before the container is read
 * again. The privacy test builds an options menu by hand and follows the dialog's link to the
 * intent it starts.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ralberel.mult.skins.for_.minecraft.tae.AppHarness;
import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.fragmets.GalleryFragment;
import com.ralberel.mult.skins.for_.minecraft.tae.fragmets.ListFragment;
import com.ralberel.mult.skins.for_.minecraft.tae.fragmets.RssFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, navigation and the privacy dialog (jobs 1, 2, 13) through the launcher. */
public class MainActivityTest extends AppHarness {

    /**
     * Set anew before each test; root is the decor view, so text searches cover the whole window,
     * navigation bar included.
     */
    private MainActivity activity;
    private View root;

    @Before
    public void start() {
        activity = startApp();
        root = activity.getWindow().getDecorView();
    }

    /**
     * Reads the container through the support fragment manager; returns null if nothing has been
     * committed there yet.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void startsOnFirstScreenUnderNavigationBar() {
        // The first screen is a list, and its row titles show at once, along with all three
        // navigation titles inside the bar view.
        assertTrue(shown() instanceof ListFragment);
        assertNotNull(findText(root, "Pick an item"));
        assertNotNull(findText(root, "News feed"));
        assertNotNull(findText(root, "Gallery page"));
        View bar = activity.findViewById(R.id.navigationBar);
        // The title is passed as the assertion message, so a failure names the missing entry.
        for (String title : new String[]{"List", "Tabs", "Gallery"})
            assertNotNull(title, findText(bar, title));
    }

    @Test
    public void navigationOpensScreensAndBackReturns() {
        // Gallery from the bar, then back to List; the list fragment instance is kept so the back
        // step can be checked by identity, not just by type.
        clickText(root, "Gallery");
        assertTrue(shown() instanceof GalleryFragment);
        clickText(root, "List");
        Fragment list = shown();
        // A list row opens the same gallery screen, this time on top of the kept list.
        clickText(root, "Gallery page");
        assertTrue(shown() instanceof GalleryFragment);
        // Robolectric's onBackPressed only finishes: run the platform's, which pops the stack.
        Shadow.directlyOn(activity, Activity.class, "onBackPressed");
        // idle lets the pop run before the container is read; assertSame proves the earlier list
        // instance came back rather than a new one.
        idle();
        assertSame(list, shown());
        // An unknown screen name leaves the shown fragment unchanged.
        activity.openScreen("nope", false);
        idle();
        assertSame(list, shown());
        // With no active network the feed row still opens the feed screen; the offline state is
        // left to that screen.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        clickText(root, "News feed");
        assertTrue(shown() instanceof RssFragment);
    }

    @Test
    public void privacyMenuItemShowsDialogLinkingToPolicy() {
        // RoboMenu gives a menu without an action bar, so onCreateOptionsMenu can be called
        // directly; the privacy entry must be the first item.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem item = menu.getItem(0);
        assertEquals("Privacy Policy", item.getTitle().toString());
        activity.onOptionsItemSelected(item);
        idle();
        // ShadowAlertDialog returns the most recently shown dialog, which is why idle runs first.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView link = (TextView) dialog.findViewById(R.id.privacy_policy_text);
        assertEquals("Privacy Policy", link.getText().toString());
        // The range 0 to 14 covers the whole 14-character title, and exactly one underline span
        // must lie in it.
        assertEquals(1, ((Spanned) link.getText()).getSpans(0, 14, UnderlineSpan.class).length);
        // Clicking the link starts the web activity with type "private", read back from
        // Robolectric's record of started activities.
        link.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("private", intent.getStringExtra("type"));
    }
}
