/*
 * Switches the JVM default locale between English, German and French and checks three routes to
 * localised text against it: a Content value, a tab name and a screen description. The locale is
 * restored in finally so later tests keep theirs. content() builds an unsaved Content row and
 * reads its value as text, which shows how the type argument decides whether the value is looked
 * up at all.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db;

import com.ralberel.mult.skins.for_.minecraft.tae.AppHarness;
import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.Content;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.TextOptions;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * Localised texts: the device language's text, else the default one, else the key itself.
 */
public class TextsTest extends AppHarness {

    /**
     * Only type and value matter here; the other constructor arguments are null or zero.
     */
    private static String content(String type, String value) {
        return new Content(type, value, null, null, 0, null).getValue().getText();
    }

    @Test
    public void languageThenDefaultThenKey() throws Exception {
        DatabaseHelper db = HelperFactory.getHelper();
        TabItem sound = db.getTabItemDao().getTab("tab-audio");
        TextOptions description = db.getScreenDao().getScreen("list").getTextDescription();
        // Each row is language, then the expected navigation label, tab name and screen
        // description; French has no texts of its own, so it gets the default ones, the same as
        // English.
        String[][] cases = {{"en", "List", "Sound", "Pick an item"},
                {"de", "Liste", "Klang", "Wähle einen Eintrag"}, {"fr", "List", "Sound", "Pick an item"}};
        Locale saved = Locale.getDefault();
        try {
            for (String[] c : cases) {
                Locale.setDefault(new Locale(c[0]));
                assertEquals(c[1], content("text", "nav-list"));
                assertEquals(c[2], sound.getName().getText());
                assertEquals(c[3], description.getText().getText());
            }
        } finally {
            // Restoring here keeps a failed assertion from leaking the changed default locale into
            // other tests.
            Locale.setDefault(saved);
        }
        // A text-type key with no row at all comes back as itself, while a non-text type returns
        // its value unchanged.
        assertEquals("no-such-key", content("text", "no-such-key"));
        assertEquals("nav-list", content("plain", "nav-list"));
        assertEquals("Page", db.getTabItemDao().getTab("tab-html").getName().getText());
        assertEquals("Plain clip", db.getVideoDao().getVideo("clip").getTitle().getText().getText());
    }
}
