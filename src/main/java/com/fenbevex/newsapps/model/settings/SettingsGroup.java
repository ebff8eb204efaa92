/*
 * Groups settings items under one of five integer kinds.
 */
package com.fenbevex.newsapps.model.settings;

import java.util.ArrayList;
import java.util.List;

public class SettingsGroup {

    public static final int PURCHASE = 0;
    public static final int PUSH = 1;
    public static final int ACCOUNT = 2;
    public static final int OTHER = 3;
    public static final int AUTOPLAY = 4;

    private int type;

    private List items = new ArrayList();

    public SettingsGroup(int type, List items) {
        this.type = type;
        // Copies the references into its own list, so later changes to the caller's list do not
        // show here; a null list throws.
        this.items.addAll(items);
    }

    public List getItems() {
        return items;
    }

    public int getType() {
        return type;
    }
}
