/*
 * List entry that carries only a title string, fixed at construction.
 */
package com.fenbevex.newsapps.model.push;

public class PushTitleItem implements PushItem{

    private String title;

    public PushTitleItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
