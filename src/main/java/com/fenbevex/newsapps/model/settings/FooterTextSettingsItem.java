/*
 * Settings item that holds one footer string given at construction.
 */
package com.fenbevex.newsapps.model.settings;

public class FooterTextSettingsItem extends SettingsItem {
    private String text;

    public FooterTextSettingsItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
