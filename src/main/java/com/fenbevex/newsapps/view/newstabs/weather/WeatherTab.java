/*
 * Supplies the weather feed fragment, built from the configuration stored at construction, as this
 * tab's content.
 */
package com.fenbevex.newsapps.view.newstabs.weather;

import androidx.fragment.app.Fragment;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.newstabs.Tab;

public class WeatherTab extends Tab {

    private Configuration configuration;

    public WeatherTab(String title, String iconName, Configuration configuration) {
        super(title, iconName);
        this.configuration = configuration;
    }

    @Override
    protected Fragment tabAtPosition(int position) {
        // The position is ignored, so every position gets a fragment built from the same
        // configuration.
        return WeatherFeedFragment.Companion.fragmentWithConfiguration(this.configuration);
    }
}
