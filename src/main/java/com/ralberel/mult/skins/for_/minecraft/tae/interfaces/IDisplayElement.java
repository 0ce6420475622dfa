/*
 * Declares a single no-argument method that displays an element.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.interfaces;

public interface IDisplayElement {
    void displayElement();
}
