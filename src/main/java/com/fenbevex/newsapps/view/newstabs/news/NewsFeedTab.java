/*
 * A tab that keeps a Configuration, but whose tabAtPosition returns null for every position, so it
 * supplies no fragment.
 */
package com.fenbevex.newsapps.view.newstabs.news;

import androidx.fragment.app.Fragment;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.newstabs.Tab;

public class NewsFeedTab extends Tab {

    private Configuration configuration;

    public NewsFeedTab(String name, String icon, Configuration configuration){
        super(name, icon);
        this.configuration = configuration;
    }

    @Override
    protected Fragment tabAtPosition(int position) {
        return null;
    }
}
