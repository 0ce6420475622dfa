/*
 * Content row owned by a TabItem through the foreign "tab" column, sharing every display field and
 * the text-key lookup with Content.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;

public class TabItemContent extends Content {

    public static final String NAME_FIELD_ID_TAB = "tab";
    @DatabaseField(columnName = NAME_FIELD_ID_TAB, foreign = true)
    private TabItem tabItem;

    public TabItemContent() {
        super();//for ORM Lite
    }

    /**
     * The given item's id is what gets stored in the tab column.
     */
    public TabItemContent(TabItem tabItem, String type, String value, String font, String color, int size, String style) {
        super(type, value, font, color, size, style);
        this.tabItem = tabItem;
    }


}
