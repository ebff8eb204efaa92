/*
 * Immutable ClosingsItem that carries only a title string fixed at construction.
 */
package com.fenbevex.newsapps.model.closings;

public class TitleItem implements ClosingsItem {

    private final String title;

    public TitleItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
