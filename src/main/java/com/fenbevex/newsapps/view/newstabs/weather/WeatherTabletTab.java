/*
 * Picks the tablet weather content: the map-and-feed split fragment when Play services are
 * available, otherwise the plain feed fragment, both built from the stored configuration.
 */
package com.fenbevex.newsapps.view.newstabs.weather;

import androidx.fragment.app.Fragment;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.newstabs.Tab;

public class WeatherTabletTab extends Tab {

    private Configuration configuration;
    /**
     * Defaults to true, so the split fragment is used unless setHasPlayServices(false) runs before
     * the fragment is requested.
     */
    private boolean hasPlayServices = true;

    public WeatherTabletTab(String name, String title, Configuration configuration) {
        super(name, title);
        this.configuration = configuration;
    }

    public void setHasPlayServices(boolean hasPlayServices) {
        this.hasPlayServices = hasPlayServices;
    }

    @Override
    protected Fragment tabAtPosition(int position) {
        // The position is ignored, and only the Play services flag decides which fragment is
        // returned.
        if (hasPlayServices) {
            return MapWeatherSplitFragment.fragmentWithConfiguration(configuration);
        } else {
            return WeatherFeedFragment.Companion.fragmentWithConfiguration(configuration);
        }
    }
}
