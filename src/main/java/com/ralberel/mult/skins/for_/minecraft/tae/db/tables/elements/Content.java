/*
 * ORMLite-mapped base for a styled piece of display content: a type tag, a raw value, and font,
 * colour, size and style columns, with subclasses adding the foreign key to their owner. getValue
 * turns the raw value into a Text. For type "text" the value is treated as a key and resolved
 * through the text DAO, first in the device's default language and then as a default text, falling
 * back to a Text that wraps the raw value. Any other type wraps the value directly.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements;

import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Text;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

public class Content {

    public static final String NAME_FIELD_VALUE = "value";
    public static final String NAME_FIELD_COLOR= "color";
    public static final String NAME_FIELD_SIZE = "size";
    public static final String NAME_FIELD_FONT = "font";
    public static final String NAME_FIELD_TYPE = "type";

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;

    @DatabaseField(columnName = NAME_FIELD_COLOR, dataType = DataType.STRING)
    private String color;

    @DatabaseField(columnName = NAME_FIELD_SIZE, dataType = DataType.INTEGER)
    private int size;

    @DatabaseField(columnName = NAME_FIELD_FONT, dataType = DataType.STRING)
    private String font;

    @DatabaseField(columnName = "style", dataType = DataType.STRING)
    private String style;


    /**
     * No-argument constructor that ORMLite uses to build instances when reading rows.
     */
    public Content() {

    }

    public Content(String type, String value, String font, String color, int size, String style) {
        this.type = type;
        this.value = value;
        this.color = color;
        this.size = size;
        this.font = font;
        this.style = style;
    }


    public int getId() {
        return Id;
    }

    public Text getValue() {
        Text text;
        // A row with a null type column makes this call throw NullPointerException, because equals
        // is called on type itself.
        if (type.equals("text")) {
            text = null;
            try {
                text = HelperFactory.getHelper().getTextDAO().getTextByLanguage(value, Locale.getDefault().getLanguage());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // SQL errors are only printed, so a failed lookup falls through to the next step just
            // like a missing row.
            if (text == null) {
                try {
                    text = HelperFactory.getHelper().getTextDAO().getDefaultText(value);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Last resort: the raw value itself becomes the displayed text, so a key with no
                // stored translation shows as the key string.
                if (text == null) {
                    text = new Text("", false, "", value);
                }
            }

        } else {
            text = new Text("", false, "", value);
        }

        return text;
    }

    public String getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }

    public String getFont(){
        return font;
    }

    public String getType(){
        return type;
    }
    public String getStyle() {
        return style;
    }
}
