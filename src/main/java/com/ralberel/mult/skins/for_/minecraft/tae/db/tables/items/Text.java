package com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * One text of a key in one language; the row flagged "default" is used when the device language
 * has none.
 */
public class Text {

    /**
     * ORMLite sets this when the row is created. A Text built with the constructor keeps 0.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "textID", dataType = DataType.STRING)
    private String textID;

    /**
     * Stored by ORMLite's SQLite types as the number 1 or 0, so TextDAO's LIKE with true (1)
     * matches only default rows.
     */
    @DatabaseField(columnName = "default", dataType = DataType.BOOLEAN)
    private boolean isDefault;

    @DatabaseField(columnName = "language", dataType = DataType.STRING)
    private String language;

    @DatabaseField(columnName = "text", dataType = DataType.STRING)
    private String text;

    public Text() {
        //for ORM Lite
    }

    /**
     * TextOptions.getText builds one of these as a fallback that is never stored. It has an empty
     * textID and language, and the key as its text.
     */
    public Text(String textID, boolean isDefault, String language, String text) {
        this.textID = textID;
        this.isDefault = isDefault;
        this.language = language;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
