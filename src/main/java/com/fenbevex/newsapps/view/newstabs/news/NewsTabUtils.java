/*
 * Maps a width to a column count: above 1000 gives 3, above 700 gives 2, anything else 1. Exactly
 * 1000 gives 2.
 */
package com.fenbevex.newsapps.view.newstabs.news;

public class NewsTabUtils {

    public static int columnCountForScreenWidth(int width) {
        int spanCount;
        if (width > 1000) {
            spanCount = 3;
        } else if (width > 700) {
            spanCount = 2;
        } else {
            spanCount = 1;
        }
        return spanCount;
    }

}
