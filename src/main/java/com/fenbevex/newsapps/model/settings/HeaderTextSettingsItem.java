/*
 * Settings item that holds one header string given at construction.
 */
package com.fenbevex.newsapps.model.settings;

public class HeaderTextSettingsItem extends SettingsItem {
    private String text;

    public HeaderTextSettingsItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
