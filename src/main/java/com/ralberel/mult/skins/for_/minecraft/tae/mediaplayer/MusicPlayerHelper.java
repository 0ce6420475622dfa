/*
 * Holds one static MusicPlayer; initMusicPlayer must run before the other methods, and each call
 * replaces the held player.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.mediaplayer;

import android.content.Context;

public class MusicPlayerHelper {

    private static MusicPlayer musicPlayer;

    public static void initMusicPlayer(Context context) {
        musicPlayer = new MusicPlayer(context);
    }

    public static MusicPlayer getMusicPlayer() {
        return musicPlayer;
    }

    public static void stopMusicPlayer() {
        musicPlayer.stop();
    }
}
