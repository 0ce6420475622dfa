package com.ralberel.mult.skins.for_.minecraft.tae.utils;

/**
 * Helpers for stored video links.
 */
public class VideoUtils {

    /**
     * True when the link's host is youtube.com or youtu.be (any subdomain, scheme optional).
     */
    public static boolean isYoutubeLink(String link) {
        // Whole-string match: "youtu.be/x" matches and "youtube.community" does not. A null link
        // throws.
        return link.matches("(?i)(https?://)?([\\w-]+\\.)*(youtube\\.com|youtu\\.be)([/?#].*)?");
    }
}
