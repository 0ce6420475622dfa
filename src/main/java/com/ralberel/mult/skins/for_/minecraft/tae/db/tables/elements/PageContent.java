/*
 * Content row tied to the Screen it appears on through a foreign "screen" column; all display
 * fields and the text lookup come from Content.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens.Screen;
import com.j256.ormlite.field.DatabaseField;

public class PageContent extends Content {

    public static final String NAME_FIELD_ID = "screen";
    @DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
    private Screen screen;

    public PageContent() {
        super();//for ORM Lite
    }

    /**
     * The owning screen's id is what gets stored in the screen column.
     */
    public PageContent(Screen screen, String type, String value, String font, String color, int size, String style) {
        super(type, value, font, color, size, style);
        this.screen = screen;
    }
}
