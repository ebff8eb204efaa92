/*
 * A named, titled tab whose subclasses build the fragment for a given position; only the name is
 * readable from outside.
 */
package com.fenbevex.newsapps.view.newstabs;

import androidx.fragment.app.Fragment;

public abstract class Tab {

    private final String name;

    private final String title;

    public Tab(String name, String title) {
        this.name = name;
        this.title = title;
    }

    protected abstract Fragment tabAtPosition(int position);

    public String getName() {
        return name;
    }
}
