/*
 * ORMLite-mapped tab item built on SimpleTable, whose constructor takes a screen and a type. An
 * item either belongs to a Screen or, through the self-referencing tab_item foreign column, to a
 * parent TabItem, so items can nest. Besides plain strings for name, id, value, icon, style and
 * background, it references title and description TextOptions, which are reloaded by id on access.
 * getName resolves the stored name as a text key in the default language, then as a default text,
 * and otherwise shows the raw name. getItems asks the tab item DAO's getItemsFromTab for items
 * using this item's getId().
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements;

import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Text;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.TextOptions;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens.Screen;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.simples.SimpleTable;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

public class TabItem extends SimpleTable {

    public static final String NAME_FIELD_DESCRIPTION = "description";
    public static final String NAME_FIELD_TITLE = "title";

    public static final String NAME_FIELD_BACKGROUND_TYPE = "background_type";
    public static final String NAME_FIELD_BACKGROUND_VALUE = "background_value";
    public static final String NAME_FIELD_ID_TAB_ITEM = "idTabItem";
    public static final String NAME_FIELD_NAME = "name";
    public static final String NAME_FIELD_VALUE = "value";
    public static final String NAME_FIELD_TAB_ITEM = "tab_item";
    public static final String NAME_FIELD_ICON = "icon";

    @DatabaseField(columnName = NAME_FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = NAME_FIELD_ID_TAB_ITEM, dataType = DataType.STRING)
    private String idTabItem;

    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;

    @DatabaseField(columnName = NAME_FIELD_ICON, dataType = DataType.STRING)
    private String icon;

    @DatabaseField(columnName = "style", dataType = DataType.STRING)
    private String style;

    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;

    @DatabaseField(columnName = NAME_FIELD_DESCRIPTION, foreign = true)
    private TextOptions description;

    /**
     * Background columns are read back through getTypeBg and getValueBg and written by this class
     * only through setBg.
     */
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_TYPE, dataType = DataType.STRING)
    private String typeBg;

    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_VALUE, dataType = DataType.STRING)
    private String valueBg;

    /**
     * Reference to a parent item; it stays null for items created with the Screen constructor.
     */
    @DatabaseField(columnName = NAME_FIELD_TAB_ITEM, foreign = true)
    private TabItem tabItem;

    public TabItem() {
        super();//for ORM Lite
    }

    /**
     * Top-level item: passes the screen to SimpleTable and leaves the parent tabItem null.
     */
    public TabItem(Screen screen, String id_item, String type, String name, String value, String icon, String style) {
        super(screen, type);
        this.name = name;
        this.idTabItem = id_item;
        this.value = value;
        this.icon = icon;
        this.style = style;

    }

    public TabItem(TabItem tabItem, String id_item, String type, String name, String value, String icon, String style) {
        // Nested item: no screen is passed to SimpleTable, so the item is linked only through its
        // parent reference.
        super(null, type);
        this.name = name;
        this.idTabItem = id_item;
        this.value = value;
        this.icon = icon;
        this.style = style;
        this.tabItem = tabItem;

    }

    public void setValue(String media) {
        this.value = media;
    }

    public String getValue() {
        return value;
    }

    public Text getName() {
        Text text = null;
        try {
            text = HelperFactory.getHelper().getTextDAO().getTextByLanguage(name, Locale.getDefault().getLanguage());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Database errors are printed and treated like a missing text, so the next fallback is
        // still tried.
        if (text == null) {
            try {
                text = HelperFactory.getHelper().getTextDAO().getDefaultText(name);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // With no stored text, the raw name becomes the text, so this method returns a
            // non-null Text whatever the lookups give.
            if (text == null) {
                text = new Text("", false, "", name);
            }
        }

        return text;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdTabItem() {
        return idTabItem;
    }

    public String getIcon() {
        return icon;
    }


    public TextOptions getTitle() throws SQLException {
        // Returns null for an item without a title instead of throwing; otherwise the full
        // TextOptions row is fetched again by id, which can still be null if that row is gone.
        if (title == null) {
            return null;
        }
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(this.title.getID());
    }

    public void setTitle(TextOptions title) {
        this.title = title;
    }

    public TextOptions getDescription() throws SQLException {
        // Same pattern as getTitle: a missing description reference gives null, and a present one
        // is reloaded by its id.
        if (description == null) {
            return null;
        }
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(this.description.getID());
    }

    public void setDescription(TextOptions description) {
        this.description = description;
    }

    public String getTypeBg() {
        return typeBg;
    }

    /**
     * Type and value are set as a pair, so this class never changes one without the other.
     */
    public void setBg(String typeBg, String valueBg) {
        this.typeBg = typeBg;
        this.valueBg = valueBg;
    }

    public String getValueBg() {
        return valueBg;
    }

    public String getStyle() {
        return style;
    }


    /**
     * Runs a fresh query on each call, keyed by this item's getId(), with no caching of the
     * result.
     */
    public List<TabItem> getItems() throws SQLException {
        return HelperFactory.getHelper().getTabItemDao().getItemsFromTab(getId());
    }


}
