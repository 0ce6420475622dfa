/*
 * Reads bundled data through the DAOs the helper factory hands out and compares it as ordered,
 * comma-joined names, so the row order of each query is part of what is checked. Later lookups
 * reach rows by index in earlier results, so a change in that order breaks more than one
 * assertion. The second test runs the application's onCreate again and checks that a second start
 * adds no rows.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.ralberel.mult.skins.for_.minecraft.tae.App;
import com.ralberel.mult.skins.for_.minecraft.tae.AppHarness;
import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Image;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.ButtonStyle;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens.Screen;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The DAO lookups the screens rest on, on the bundled data, and that the data loads once.
 */
public class TablesTest extends AppHarness {

    /**
     * Any row that is not a TabItem is cast to Image, so a list of another type throws
     * ClassCastException; an empty list gives "".
     */
    private static String names(List<?> rows) {
        List<String> names = new ArrayList<>();
        for (Object row : rows) {
            names.add(row instanceof TabItem ? ((TabItem) row).getIdTabItem() : ((Image) row).getName());
        }
        return String.join(",", names);
    }

    @Test
    public void lookups() throws Exception {
        DatabaseHelper db = HelperFactory.getHelper();
        Screen tabs = db.getScreenDao().getScreen("tabs");
        assertEquals("tabs", tabs.getType());
        // Items come back in a fixed order; index 7 is the list tab and index 6 the gallery tab,
        // which the next lines rely on.
        List<TabItem> items = db.getTabItemDao().getTabsFromScreen(tabs.getId());
        assertEquals("tab-audio,tab-html,tab-url,tab-clip,tab-youtube,tab-rss,tab-gallery,tab-list", names(items));
        assertEquals("nested-url,nested-html,nested-page", names(items.get(7).getItems()));
        assertEquals("gallery_red,gallery_green", names(db.getImageDao().getImagesFromTab(items.get(6).getId())));
        // The screen's gallery holds the tab's two images plus two more, one of them remote, so
        // screen and tab lookups are separate queries.
        assertEquals("gallery_red,gallery_green,gallery_blue,http://images.example.com/photo.png",
                names(db.getImageDao().getImagesFromScreen(db.getScreenDao().getScreen("gallery").getId())));
        assertEquals("List", db.getTextDAO().getDefaultText("nav-list").getText());
        // A key with no default text row gives null rather than throwing.
        assertNull(db.getTextDAO().getDefaultText("full"));
        assertEquals("sounds/chime.wav", db.getSoundDao().getSound("chime").getValue());
        assertEquals("http://media.example.com/clip.mp4", db.getVideoDao().getVideo("clip").getValue());
        // The style reaches its label through its own text relation; the radius is compared as a
        // plain int.
        ButtonStyle style = db.getButtonStyleDao().getButtonStyle("full");
        assertEquals("Ring the bell", style.getText().getText());
        assertEquals(16, style.getRadius());
    }

    @Test
    public void secondStartLoadsNothing() throws Exception {
        // The text count is taken before the second onCreate, so any rows it added would show as a
        // difference.
        long texts = HelperFactory.getHelper().getTextDAO().countOf();
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        // The helper is released after the second start and fetched again through the factory for
        // the counts below; the screen count must stay at three.
        OpenHelperManager.releaseHelper();
        assertEquals(3, HelperFactory.getHelper().getScreenDao().countOf());
        assertEquals(texts, HelperFactory.getHelper().getTextDAO().countOf());
    }
}
