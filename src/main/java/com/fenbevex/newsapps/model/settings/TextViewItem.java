/*
 * Settings item holding one plain string set at construction.
 */
package com.fenbevex.newsapps.model.settings;

public class TextViewItem extends SettingsItem {

    private String text;

    public TextViewItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
