/*
 * Tab that holds a configuration but supplies no fragment: tabAtPosition returns null for every
 * position, so callers get no page from it.
 */
package com.fenbevex.newsapps.view.newstabs.video;

import androidx.fragment.app.Fragment;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.newstabs.Tab;

public class VideoFeedTab extends Tab {

    private Configuration configuration;

    public VideoFeedTab(String name, String id, Configuration configuration) {
        super(name, id);
        this.configuration = configuration;
    }

    @Override
    protected Fragment tabAtPosition(int position) {
        return null;
    }
}
