/*
 * Bundles what one configuration update produced: the app configuration, the ratings card
 * configuration and the set of bookmark links. Each is read through a getter, and no method
 * changes them after construction.
 */
package com.fenbevex.newsapps.model;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;

import java.util.Set;

public class ConfigurationUpdateResult {

    private Configuration configuration;
    private CardConfiguration cardConfiguration;
    private Set<String> bookmarks;

    /**
     * The raw Set argument is stored as Set<String> without any check, so its elements must
     * already be strings.
     */
    public ConfigurationUpdateResult(Configuration configuration, CardConfiguration cardConfiguration, Set bookmarkLinkSet) {
        this.configuration = configuration;
        this.cardConfiguration = cardConfiguration;
        this.bookmarks = bookmarkLinkSet;

    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public CardConfiguration getCardConfiguration() {
        return cardConfiguration;
    }

    public Set<String> getBookmarks() {
        return bookmarks;
    }
}
