package com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Text;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * Look of a tab's button: caption, text colour and font, icon and its side, text size, corner
 * radius and background colour. Size and radius are -1 when unset.
 */
public class ButtonStyle {

    /**
     * The primary key; styleID is a separate column that nothing here makes unique.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "styleID", dataType = DataType.STRING)
    private String styleID;

    /**
     * Filled in when the style is read.
     */
    @DatabaseField(columnName = "text", foreign = true, foreignAutoRefresh = true)
    private Text text;

    @DatabaseField(columnName = "text_color", dataType = DataType.STRING)
    private String text_color;

    @DatabaseField(columnName = "font", dataType = DataType.STRING)
    private String font;

    @DatabaseField(columnName = "position", dataType = DataType.STRING)
    private String position;

    @DatabaseField(columnName = "icon", dataType = DataType.STRING)
    private String icon;

    @DatabaseField(columnName = "size", dataType = DataType.INTEGER)
    private int size;

    @DatabaseField(columnName = "radius", dataType = DataType.INTEGER)
    private int radius;

    @DatabaseField(columnName = "background", dataType = DataType.STRING)
    private String background;

    public ButtonStyle() {
        //for ORM Lite
    }

    /**
     * Arguments are stored as given and none is checked. Pass -1 for size and radius when the
     * style sets none.
     */
    public ButtonStyle(String styleID, Text text, String text_color, String font, String position,
                       String icon, int size, int radius, String background) {
        this.styleID = styleID;
        this.text = text;
        this.text_color = text_color;
        this.font = font;
        this.position = position;
        this.icon = icon;
        this.size = size;
        this.radius = radius;
        this.background = background;
    }

    /**
     * Unlike the TextOptions fields of Video and Screen, this needs no reload, because the whole
     * row is read with the style.
     */
    public Text getText() {
        return text;
    }

    public String getText_color() {
        return text_color;
    }

    public String getFont() {
        return font;
    }

    /**
     * "left" or "right": the side whose icon is shown.
     */
    public String getPosition() {
        return position;
    }

    /**
     * A drawable name.
     */
    public String getIcon() {
        return icon;
    }

    /**
     * May be -1, so test for it before handing the value to a view.
     */
    public int getSize() {
        return size;
    }

    /**
     * May be -1 too; check it separately from size.
     */
    public int getRadius() {
        return radius;
    }

    public String getBackground() {
        return background;
    }
}
