package com.fenbevex.newsapps.utils;

/**
 * Cleans an image URL taken from a feed before it is handed to Glide: surrounding whitespace is
 * trimmed, a protocol-relative URL ("//host/path") gets https, and inner spaces are encoded.
 * Returns null for a null URL and "" for a blank one, so callers can fall back to a default image.
 */
public class ImageUrlScrubber {

    public static String scrub(String url) {
        if (url == null) {
            return null;
        }
        // Trim first, so that leading and trailing spaces are dropped rather than encoded, and so
        // that " //host/a.png" still counts as protocol-relative.
        String scrubbed = url.trim();
        if (scrubbed.startsWith("//")) {
            scrubbed = "https:" + scrubbed;
        }
        return scrubbed.replace(" ", "%20");
    }
}
