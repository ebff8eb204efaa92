/*
 * Returns a URL's last "/" segment, or "" on failure.
 */
package com.fenbevex.newsapps.utils;

public class FNameExtractor
{
    public static String fname(String url) {
        try {
            // "a/b/123" gives "123"; null input gives "".
            String[] bits = url.split("/");
            String number = bits[bits.length - 1];
            return number;
        } catch (Exception ex) {
            return "";
        }
    }
}
