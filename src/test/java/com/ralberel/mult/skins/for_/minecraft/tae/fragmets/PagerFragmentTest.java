/*
 * Opens the tabs screen, walks the tab strip in order, clicks each tab and runs pending work. It
 * then checks that the pager's current child fragment has the expected class and is visible. names
 * and types are parallel arrays, and the strip must hold exactly as many tabs as names.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.fragmets;

import android.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralberel.mult.skins.for_.minecraft.tae.AppHarness;
import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tabs screen: one tab per tab item, titled with its name, showing a fragment chosen by type.
 */
public class PagerFragmentTest extends AppHarness {

    @Test
    public void tabsShowFragmentsByType() {
        MainActivity activity = startApp();
        clickText(activity.getWindow().getDecorView(), "Tabs");
        Fragment pager = activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The tab layout's first child holds one view per tab, each a TextView carrying the tab's
        // title.
        ViewGroup strip = (ViewGroup) ((ViewGroup) pager.getView().findViewById(R.id.tabLayout)).getChildAt(0);
        String[] names = {"Sound", "Page", "Link", "Clip", "YouTube", "Feed", "Pictures", "More"};
        Class<?>[] types = {ButtonFragment.class, ButtonFragment.class, ButtonFragment.class,
                ButtonFragment.class, VideoFragment.class, RssFragment.class, GalleryFragment.class,
                ListFragment.class};
        assertEquals(names.length, strip.getChildCount());
        for (int i = 0; i < names.length; i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            assertEquals(names[i], tab.getText().toString());
            tab.performClick();
            // idle lets the pager settle on the clicked page before its fragment is read.
            idle();
            // Pages live in the pager's child fragment manager, not the activity's.
            Fragment page = pager.getChildFragmentManager().findFragmentById(R.id.screenPager);
            // The tab name is the message, so a mismatch says which tab failed.
            assertEquals(names[i], types[i], page.getClass());
            assertTrue(names[i], page.isVisible());
        }
    }
}
