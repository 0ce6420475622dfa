/*
 * Declares a callback that opens a screen by link, optionally adding it to the back stack.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.interfaces;

public interface NavigationListener {
    void openScreen(String link, boolean backStack);
}
