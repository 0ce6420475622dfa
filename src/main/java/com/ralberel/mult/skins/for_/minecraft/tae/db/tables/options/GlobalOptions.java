package com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options;

import com.j256.ormlite.field.DatabaseField;

/**
 * Table of app-wide options; nothing reads its rows, so it keeps only its id.
 */
public class GlobalOptions {

    /**
     * The only column, so a row holds nothing but its generated key.
     */
    @DatabaseField(generatedId = true)
    private int id;
}
