/*
 * Reads the whole data.json asset into one JSONObject and writes its sections to the database in a
 * fixed order: texts, sounds, videos, styles, screens, then navigation. The order matters because
 * the rows that others point to are stored first. TextOptions rows are made by options before the
 * row that uses them, screens exist before their tabs and images, and each tab exists before its
 * child items and images. A missing required key makes getString or getJSONArray throw
 * JSONException, which stops loading part way with the earlier rows already stored. App calls this
 * only when the screen table is empty.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db;

import android.content.Context;

import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.NavigationItem;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Image;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Sound;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Text;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Video;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.ButtonStyle;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.TextOptions;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens.Navigation;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens.Screen;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Fills the empty tables from assets/data.json: texts, sounds, videos, button styles, screens with
 * their tabs (nested through "items") and images, and one navigation item per entry.
 */
public class DataLoader {

    public static void load(Context context) throws Exception {
        DatabaseHelper helper = HelperFactory.getHelper();
        InputStream in = context.getAssets().open("data.json");
        // The \\A delimiter matches only at the start of the input, so next() returns the whole
        // stream as one string.
        JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
        JSONArray list = data.getJSONArray("texts");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            // optBoolean gives false when "default" is absent.
            helper.getTextDAO().create(new Text(o.getString("key"), o.optBoolean("default"),
                    o.getString("lang"), o.getString("text")));
        }
        list = data.getJSONArray("sounds");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            helper.getSoundDao().create(new Sound(o.getString("id"), o.getString("title"), o.getString("value")));
        }
        list = data.getJSONArray("videos");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            helper.getVideoDao().create(new Video(o.getString("id"), o.getString("value"),
                    options(o.optJSONObject("title")), options(o.optJSONObject("description"))));
        }
        list = data.getJSONArray("styles");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            // The caption is a text row of its own, under the style's id.
            Text text = new Text(o.getString("id"), false, "", o.getString("text"));
            helper.getTextDAO().create(text);
            // optString turns missing strings into "", and a missing size or radius becomes -1.
            helper.getButtonStyleDao().create(new ButtonStyle(o.getString("id"), text,
                    o.optString("color"), o.optString("font"), o.optString("position"), o.optString("icon"),
                    o.optInt("size", -1), o.optInt("radius", -1), o.optString("background")));
        }
        list = data.getJSONArray("screens");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            Screen screen = new Screen(o.getString("id"), o.getString("type"),
                    options(o.optJSONObject("description")), o.optString("descriptionBgType"),
                    o.optString("descriptionBg"), o.optString("bgType"), o.optString("bg"));
            // Created before its images and tabs so they can refer to the stored row.
            helper.getScreenDao().create(screen);
            images(o, null, screen);
            // A screen with no "tabs" array passes null, which tabs treats as no tabs.
            tabs(o.optJSONArray("tabs"), screen, null);
        }
        Navigation navigation = new Navigation();
        // One Navigation row owns every navigation item created below.
        helper.getNavigationDao().create(navigation);
        list = data.getJSONArray("navigation");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            NavigationItem item = new NavigationItem(navigation, o.getString("screen"));
            item.setTitle(options(o.getJSONObject("title")));
            item.setImage(o.getString("image"));
            item.setColor(o.getString("color"));
            // The position is the item's index as text, "0", "1" and so on, keeping the JSON
            // order.
            item.setPosition(String.valueOf(i));
            helper.getNavigationItemDao().create(item);
        }
    }

    /**
     * Stores the tabs of a screen, or with a parent tab its items, and theirs in turn.
     */
    private static void tabs(JSONArray list, Screen screen, TabItem parent) throws Exception {
        // The null check in the loop condition makes a missing array a no-op.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            String id = o.getString("id"), type = o.getString("type"), name = o.getString("name"),
                    value = o.optString("value"), icon = o.optString("icon"), style = o.optString("style");
            // Top-level tabs belong to the screen and nested items to their parent tab, never to
            // both.
            TabItem tab = parent == null ? new TabItem(screen, id, type, name, value, icon, style)
                    : new TabItem(parent, id, type, name, value, icon, style);
            tab.setTitle(options(o.optJSONObject("title")));
            tab.setDescription(options(o.optJSONObject("description")));
            tab.setBg(o.optString("bgType"), o.optString("bg"));
            HelperFactory.getHelper().getTabItemDao().create(tab);
            // These images are tied to the tab alone, with a null screen.
            images(o, tab, null);
            // Recurses into "items", so the depth follows the JSON nesting; with no such key, the
            // call returns at once.
            tabs(o.optJSONArray("items"), null, tab);
        }
    }

    private static void images(JSONObject o, TabItem tab, Screen screen) throws Exception {
        JSONArray names = o.optJSONArray("images");
        for (int i = 0; names != null && i < names.length(); i++) {
            // Each string in "images" becomes one Image row, and a missing array adds none.
            HelperFactory.getHelper().getImageDao().create(new Image(tab, screen, names.getString(i)));
        }
    }

    /**
     * Stores a TextOptions row and returns it; null for no object.
     */
    private static TextOptions options(JSONObject o) throws Exception {
        if (o == null) {
            return null;
        }
        // "text" is required, while a missing color or font becomes "".
        TextOptions options = new TextOptions(o.getString("text"), o.optString("color"), o.optString("font"));
        HelperFactory.getHelper().getTextOptionsDao().create(options);
        return options;
    }
}
