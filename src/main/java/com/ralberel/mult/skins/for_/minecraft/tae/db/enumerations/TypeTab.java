/*
 * Fixed set of eight tab kind constants with no fields or behaviour.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.db.enumerations;

public enum TypeTab {
    LIST,
    CONTACTS,
    SINGLEPAGE,
    RSS,
    AUDIO,
    VIDEO,
    IMAGE,
    MAIL
}
