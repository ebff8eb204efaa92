/*
 * Settings row holding the text of a single row, set at construction.
 */
package com.fenbevex.newsapps.model.settings;

public class TextViewRowItem extends SettingsItem {

    private String rowText;

    public TextViewRowItem(String row) {
        this.rowText = row;
    }

    public String getRowText() {
        return rowText;
    }

}
