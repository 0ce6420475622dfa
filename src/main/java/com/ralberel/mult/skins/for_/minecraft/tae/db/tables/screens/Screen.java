/*
 * Maps one screen row for ORMLite: a generated int id, a string key, the screen type, an optional
 * description and two background type/value pairs. One pair is for the description area and one is
 * for the whole screen. The description is a foreign TextOptions without auto-refresh, so after a
 * read only its id is set, and getTextDescription fetches the full row through the helper's DAO.
 * Every other getter returns the stored value as it is.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens;

import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.TextOptions;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

/**
 * A screen of type "list", "tabs" or "gallery", with an optional description and backgrounds.
 * Background types are "image" (a mipmap name) or "color" (for Color.parseColor).
 */
public class Screen {

    /**
     * Assigned by ORMLite when the row is created. getId returns this number, while idScreen is
     * the string key given to the constructor.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "idScreen", dataType = DataType.STRING)
    private String idScreen;

    @DatabaseField(columnName = "type", dataType = DataType.STRING)
    private String type;

    @DatabaseField(columnName = "description", foreign = true)
    private TextOptions description;

    /**
     * Background of the description area, read by the same type rules as typeBg and valueBg.
     */
    @DatabaseField(columnName = "description_background_type", dataType = DataType.STRING)
    private String typeBgDescription;

    @DatabaseField(columnName = "description_background_value", dataType = DataType.STRING)
    private String valueBgDescription;

    @DatabaseField(columnName = "background_type", dataType = DataType.STRING)
    private String typeBg;

    @DatabaseField(columnName = "background_value", dataType = DataType.STRING)
    private String valueBg;

    public Screen() {
        //for ORM Lite
    }

    /**
     * Leaves id at 0 for ORMLite to assign. Only the id of the description passed in is written to
     * its column, so that row needs an id of its own.
     */
    public Screen(String idScreen, String type, TextOptions description, String typeBgDescription,
                  String valueBgDescription, String typeBg, String valueBg) {
        this.idScreen = idScreen;
        this.type = type;
        this.description = description;
        this.typeBgDescription = typeBgDescription;
        this.valueBgDescription = valueBgDescription;
        this.typeBg = typeBg;
        this.valueBg = valueBg;
    }

    public int getId() {
        return id;
    }

    public String getScreenId() {
        return idScreen;
    }

    public String getType() {
        return type;
    }

    /**
     * Reloads the description by id, as TabItem.getTitle does; null when none is set.
     */
    public TextOptions getTextDescription() throws SQLException {
        if (description == null) {
            return null;
        }
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
    }

    public String getTypeBgDescription() {
        return typeBgDescription;
    }

    public String getValueBgDescription() {
        return valueBgDescription;
    }

    public String getTypeBg() {
        return typeBg;
    }

    public String getValueBg() {
        return valueBg;
    }
}
