/*
 * A tab made from a title and url whose page, at any position, is a new SectionsFeedFragment.
 */
package com.fenbevex.newsapps.view.newstabs.sections;

import androidx.fragment.app.Fragment;

import com.fenbevex.newsapps.view.newstabs.Tab;

public class SectionsTab extends Tab {
    public SectionsTab(String title, String url) {
        super(title, url);
    }

    @Override
    protected Fragment tabAtPosition(int position) {
        return new SectionsFeedFragment();
    }
}
