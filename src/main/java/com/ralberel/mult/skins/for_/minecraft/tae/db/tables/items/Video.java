/*
 * Maps one video row for ORMLite: a string id, the link in value, and optional title and
 * description rows of TextOptions stored by their ids. The foreign fields are not auto-refreshed,
 * so a row read back holds TextOptions with only the id set. For that reason both getters fetch
 * the whole TextOptions row through the helper's DAO on every call.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items;

import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.TextOptions;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

/**
 * A video link (YouTube or a plain file) with an optional title and description.
 */
public class Video {

    @DatabaseField(columnName = "idVideo", dataType = DataType.STRING)
    private String idVideo;

    @DatabaseField(columnName = "value", dataType = DataType.STRING)
    private String value;

    /**
     * The column stores only the referenced TextOptions id, so the description passed to the
     * constructor must already have one.
     */
    @DatabaseField(columnName = "title", foreign = true)
    private TextOptions title;

    @DatabaseField(columnName = "description", foreign = true)
    private TextOptions description;

    public Video() {
        //for ORM Lite
    }

    public Video(String idVideo, String value, TextOptions title, TextOptions description) {
        this.idVideo = idVideo;
        this.value = value;
        this.title = title;
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    /**
     * Reloads the title by id, as TabItem.getTitle does; null when none is set.
     */
    public TextOptions getTitle() throws SQLException {
        if (title == null) {
            return null;
        }
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
    }

    /**
     * Same lookup as getTitle, done for the description column; SQL errors pass to the caller.
     */
    public TextOptions getDescription() throws SQLException {
        if (description == null) {
            return null;
        }
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
    }
}
