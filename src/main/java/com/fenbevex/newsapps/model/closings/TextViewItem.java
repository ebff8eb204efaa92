/*
 * Closings item that holds one text string, fixed at construction and returned unchanged.
 */
package com.fenbevex.newsapps.model.closings;

public class TextViewItem implements ClosingsItem {
    private final String text;

    public TextViewItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
