/*
 * Builds the search tab's page from the app configuration. It takes the configured search scopes,
 * falls back to a Story and Video pair when none are set, and asks SearchFragment for a fragment
 * over that scope list.
 */
package com.fenbevex.newsapps.view.newstabs.search;

import androidx.fragment.app.Fragment;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Search;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.view.newstabs.Tab;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchTab extends Tab {

    private final Search search;
    private final Configuration configuration;
    private final Urls urls;

    /**
     * configuration must be non-null here, since getSearch and getUrls are called on it directly;
     * search and urls themselves may still come back null.
     */
    public SearchTab(String title, String location, Configuration configuration) {
        super(title, location);
        this.configuration = configuration;
        this.search = configuration.getSearch();
        this.urls = configuration.getUrls();
    }

    @Override
    protected Fragment tabAtPosition(int position) {
        String fullAdUnitId = null, brandName = null, baseUrl = null;
        if (configuration != null) {
            fullAdUnitId = configuration.getFullAdUnitId();
        }
        if (configuration != null) {
            brandName = configuration.getBrandName();
        }
        if (urls != null) {
            baseUrl = urls.getBaseUrl();
        }
        ArrayList<String> scopes = new ArrayList<String>();
        if (this.search != null && this.search.getScopes() != null) {
            scopes.addAll(this.search.getScopes());
        }
        // Example: a null or empty configured scope list yields [Story, Video], while a configured
        // [Story] yields just [Story].
        if (scopes.size() == 0) {
            scopes.addAll(Arrays.asList("Story", "Video"));
        }
        return SearchFragment.Companion.fragmentWithScopes(scopes);
    }
}
