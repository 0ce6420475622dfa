/*
 * Declares a callback that replaces the shown fragment, given a link, back-stack flag, title and
 * style.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.interfaces;

public interface FragmentListener {
    void changeFragment(String link, boolean backStack, String title, String viewStyle);
}
