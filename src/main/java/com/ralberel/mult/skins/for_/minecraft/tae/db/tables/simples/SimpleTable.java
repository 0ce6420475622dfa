package com.ralberel.mult.skins.for_.minecraft.tae.db.tables.simples;

import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens.Screen;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * ORMLite table row linking a screen to a type string; the no-argument constructor is kept because
 * ORMLite builds rows through it.
 */
public class SimpleTable {

    public static final String NAME_FIELD_ID = "screen";
    public static final String NAME_FIELD_TYPE = "type";

    @DatabaseField(generatedId=true)
    private int Id;

    /**
     * Stored as the foreign key of the linked screen in the column named "screen", so only the
     * screen's id is persisted here.
     */
    @DatabaseField(columnName = NAME_FIELD_ID, foreign=true)
    private Screen screen;

    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    public SimpleTable(){

    }

    public SimpleTable(Screen screen, String type){
        this.screen = screen;
        this.type = type;
    }


    public int getId() {
        return Id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


}
