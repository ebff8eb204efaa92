/*
 * Immutable holder of one tab's values, set once in the constructor; AHBottomNavigation reads the
 * title and drawable when it builds item views, and a null drawable gives an empty icon.
 */
package com.fenbevex.newsapps.view.bottomnavigation;

import android.graphics.drawable.Drawable;

/**
 * One tab of {@link AHBottomNavigation}: its title, icon and colour.
 */
public class AHBottomNavigationItem {

    private final String title;
    private final Drawable drawable;
    private final int color;

    public AHBottomNavigationItem(String title, Drawable drawable, int color) {
        this.title = title;
        this.drawable = drawable;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getColor() {
        return color;
    }
}
