/*
 * Defines how NewsViewItemFactory is built. A NewsViewItemFactoryImpl receives the configuration
 * and the ad state, weather, ratings, card, read-story, location and analytics dependencies. It is
 * then given an ad unit id for the home screen. Because the method is marked @Singleton, Dagger
 * builds it once for each component that holds it and reuses it after that.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.NewsViewItemFactory;
import com.fenbevex.newsapps.data.NewsViewItemFactoryImpl;
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.data.repository.ReadStoriesRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ViewModule {
    /**
     * The ReadStoriesRepository must be the one bound under the name "news". An unqualified
     * binding cannot satisfy this parameter.
     */
    @Provides @Singleton
    NewsViewItemFactory providesViewItemFactory(Configuration config,
                                                        IAdStateManager adStateManager,
                                                        WeatherFeedRepository weatherFeedRepository,
                                                        RatingsCardManager ratingsCardManager,
                                                        @Named("news") ReadStoriesRepository readStoriesRepository,
                                                        CardConfigurationRepository cardConfigurationRepository,
                                                        SimpleWeatherRepository weatherRepository,
                                                        LocationRepository locationRepository,
                                                        AnalyticsService analyticsService) {
        // Appends "home" to the full ad unit id with no separator. For example, "abc/" becomes
        // "abc/home". If getFullAdUnitId returns null, Java string concatenation produces
        // "nullhome".
        String adUnitId = config.getFullAdUnitId() + "home";
        // The three false values are passed by position, so their meaning is set by the
        // NewsViewItemFactoryImpl constructor. The constructor's argument order is not this
        // method's parameter order: cardConfigurationRepository comes before
        // readStoriesRepository. Reorder these arguments with care.
        return new NewsViewItemFactoryImpl(config, false, false, false, weatherFeedRepository, adStateManager, ratingsCardManager, cardConfigurationRepository, readStoriesRepository, weatherRepository, locationRepository, analyticsService)
                .withAdUnitID(adUnitId);
    }
}
