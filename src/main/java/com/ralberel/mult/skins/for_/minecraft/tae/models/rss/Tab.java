/*
 * Holds a tab's display name and its TypeTab kind as a plain mutable value, set once through the
 * constructor and changeable later through the setters.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.models.rss;

import com.ralberel.mult.skins.for_.minecraft.tae.db.enumerations.TypeTab;

public class Tab {

    private String name;
    private TypeTab typeTab;

    /**
     * Neither argument is checked, so a null name or type is stored as given.
     */
    public Tab(String name, TypeTab typeTab) {
        this.name = name;
        this.typeTab = typeTab;

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TypeTab getTypeTab() {
        return typeTab;
    }

    public void setTypeTab(TypeTab typeTab) {
        this.typeTab = typeTab;
    }
}
