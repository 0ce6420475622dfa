package com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens.Screen;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * Gallery image of a tab or of a screen; its name is a URL or a drawable name.
 */
public class Image {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "name", dataType = DataType.STRING)
    private String name;

    /**
     * As a foreign field, only the tab's id is stored. After a query, the object holds that id
     * until it is refreshed.
     */
    @DatabaseField(columnName = "TabItem", foreign = true)
    private TabItem tabItem;

    /**
     * This is stored the same way as tabItem: only the screen's id is kept.
     */
    @DatabaseField(columnName = "Screen", foreign = true)
    private Screen screen;

    public Image() {
        //for ORM Lite
    }

    /**
     * One of tabItem and screen is null.
     */
    public Image(TabItem tabItem, Screen screen, String name) {
        this.tabItem = tabItem;
        this.screen = screen;
        this.name = name;
    }

    /**
     * This is a URL or the name of a drawable, as GalleryAdapter reads it.
     */
    public String getName() {
        return name;
    }
}
