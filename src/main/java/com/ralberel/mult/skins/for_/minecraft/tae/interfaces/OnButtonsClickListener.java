/*
 * Declares the play, stop, next, back and pause controls that the player's notification buttons
 * drive.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.interfaces;

public interface OnButtonsClickListener {

    void startPlay();

    void stopPlay();

    void next();

    void back();

    void pause();
}
