/*
 * Titled section of settings rows with an integer kind, top and bottom text, and an ordered item
 * list held by reference. The constructor sends the kind through setType, and optionAtIndex reads
 * the list by position.
 */
package com.fenbevex.newsapps.model.settings;

import java.util.List;

public class SettingsSection {

    public static final int PUSH = 0;
    public static final int ACCOUNT = 1;
    public static final int OTHER = 2;
    public static final int PURCHASES = 3;
    private String bottomText;
    private String topText;
    private int type;
    private List<SettingsItem> options;

    public SettingsSection(int type, String topText, String bottomText, List<SettingsItem> options) {
        setType(type);
        this.topText = topText;
        this.bottomText = bottomText;
        this.options = options;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        // Negative kinds fall back to PUSH, so -1 becomes 0. Any other value is stored as given,
        // including values above OTHER such as PURCHASES, 3.
        if(type < 0) {
            this.type = PUSH;
        } else if(type > OTHER) {
            this.type = type;
        } else {
            this.type = type;
        }
    }

    public List<SettingsItem> getOptions() {
        return options;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setOptions(List<SettingsItem> options) {
        this.options = options;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public SettingsItem optionAtIndex(int i) {
        // Throws if the list is null or i is outside 0 to size minus one.
        return options.get(i);
    }

    public String getTopText() {
        return topText;
    }

    public String getBottomText() {
        return bottomText;
    }
}
