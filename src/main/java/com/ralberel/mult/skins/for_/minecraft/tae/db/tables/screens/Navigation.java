package com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens;

import com.j256.ormlite.field.DatabaseField;

/**
 * The navigation bar that NavigationItem rows belong to; only its id is stored.
 */
public class Navigation {

    /**
     * Generated key that NavigationItem rows refer to.
     */
    @DatabaseField(generatedId = true)
    private int id;
}
