package com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options;

import com.ralberel.mult.skins.for_.minecraft.tae.db.dao.TextDAO;
import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Text;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

/**
 * A text key shown in a colour and a font (a path in assets), both optional.
 */
public class TextOptions {

    /**
     * The id that Video and Screen store as a foreign key and later reload this row by, through
     * getID.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    /**
     * Passed to TextDAO as the key to look up. It is shown as is only when no Text row matches.
     */
    @DatabaseField(columnName = "text", dataType = DataType.STRING)
    private String text;

    @DatabaseField(columnName = "color", dataType = DataType.STRING)
    private String color;

    @DatabaseField(columnName = "font", dataType = DataType.STRING)
    private String font;

    public TextOptions() {
        //for ORM Lite
    }

    public TextOptions(String text, String color, String font) {
        this.text = text;
        this.color = color;
        this.font = font;
    }

    public int getID() {
        return id;
    }

    /**
     * The key's text for the device language, else its default text, else the key itself, as
     * TabItem.getName does. SQL errors are only printed.
     */
    public Text getText() {
        Text value = null;
        try {
            TextDAO dao = HelperFactory.getHelper().getTextDAO();
            // getLanguage gives a code such as "en", so the language column must hold that form to
            // match.
            value = dao.getTextByLanguage(text, Locale.getDefault().getLanguage());
            if (value == null) {
                value = dao.getDefaultText(text);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // If the key itself is null, the fallback's text is null too.
        return value != null ? value : new Text("", false, "", text);
    }

    public String getColor() {
        return color;
    }

    public String getFont() {
        return font;
    }
}
