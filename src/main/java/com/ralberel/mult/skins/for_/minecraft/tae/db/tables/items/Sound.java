package com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A sound the player can play: its id, its title and its path in assets.
 */
public class Sound {

    @DatabaseField(columnName = "idSound", dataType = DataType.STRING)
    private String idSound;

    @DatabaseField(columnName = "title", dataType = DataType.STRING)
    private String title;

    @DatabaseField(columnName = "value", dataType = DataType.STRING)
    private String value;

    public Sound() {
        //for ORM Lite
    }

    public Sound(String idSound, String title, String value) {
        this.idSound = idSound;
        this.title = title;
        this.value = value;
    }

    public String getSoundId() {
        return idSound;
    }

    /**
     * The title as a button caption, "Play " put before it.
     */
    public String getTitle() {
        // The raw stored title has no getter. Every caller gets it with the prefix, so a title
        // "Rain" comes back as "Play Rain".
        return "Play " + title;
    }

    public String getValue() {
        return value;
    }
}
