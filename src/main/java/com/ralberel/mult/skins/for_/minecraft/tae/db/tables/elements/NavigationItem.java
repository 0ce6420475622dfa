/*
 * ORMLite-mapped entry of a navigation. It belongs to a Navigation through a foreign key, names a
 * target screen, and carries position, image and colour strings plus a foreign title stored as
 * TextOptions. The title is kept only as a foreign reference, and getTitle reloads the full
 * TextOptions row by its id on each call.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements;

import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.TextOptions;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens.Navigation;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

public class NavigationItem {

    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_ID = "navigation";
    public static final String NAME_FIELD_SCREEN = "screen";
    @DatabaseField(generatedId = true)
    private int Id;

    /**
     * Plain ORMLite foreign field without auto-refresh, so a loaded row fills in only the id of
     * this object; that is why getTitle queries again.
     */
    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;

    @DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
    private Navigation navigation;

    @DatabaseField(columnName = "position", dataType = DataType.STRING)
    private String position;

    @DatabaseField(columnName = "image", dataType = DataType.STRING)
    private String image;

    @DatabaseField(columnName = "color", dataType = DataType.STRING)
    private String color;


    @DatabaseField(columnName = NAME_FIELD_SCREEN, dataType = DataType.STRING)
    private String screen;
    public NavigationItem() {
        //for ORM Lite
    }

    /**
     * Leaves title, image, colour and position null until their setters are called.
     */
    public NavigationItem(Navigation navigation, String screen) {
       this.screen = screen;
       this.navigation = navigation;
    }
    public void setTitle(TextOptions textOption) {
        this.title = textOption;
    }

    /**
     * Throws NullPointerException when no title reference is set, unlike TabItem.getTitle, which
     * returns null in that case; the DAO may also return null if the referenced row is missing.
     */
    public TextOptions getTitle() throws SQLException {
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(this.title.getID());
    }

    public String getScreen() {
        return screen;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

}
