/*
 * Declares Dagger bindings for the news tab screen: one singleton NewsTabsFactory assembled from
 * many repositories and services, and an unscoped presenter for each tab. The named qualifiers
 * news, video, sections and search tell apart feed repositories of the same type, so each
 * parameter receives its own instance. The news and video tabs get empty presenters that need no
 * dependencies. The weather, search, sections and settings presenters are built from injected
 * repositories, preferences and analytics.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.NewsViewItemFactory;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Search;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.newstabs.EmptyNewsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.NewsTabsFactory;
import com.fenbevex.newsapps.view.newstabs.NewsTabsFactoryImpl;
import com.fenbevex.newsapps.view.newstabs.news.NewsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.search.SearchTabPresenter;
import com.fenbevex.newsapps.view.newstabs.search.SearchTabPresenterImpl;
import com.fenbevex.newsapps.view.newstabs.sections.SectionsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.sections.SectionsTabPresenterImpl;
import com.fenbevex.newsapps.view.newstabs.settings.SettingsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.settings.SettingsTabPresenterImpl;
import com.fenbevex.newsapps.view.newstabs.video.EmptyVideoTabPresenter;
import com.fenbevex.newsapps.view.newstabs.video.VideoTabPresenter;
import com.fenbevex.newsapps.view.newstabs.weather.WeatherTabPresenter;
import com.fenbevex.newsapps.view.newstabs.weather.WeatherTabPresenterImpl;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The provider methods are package-private, which Dagger allows as long as its factories live in
 * the same package, as NewsTabsModule_ProvidesNewsTabPresenterFactory does.
 */
@dagger.Module
public class NewsTabsModule {
    /**
     * Scoped as a singleton, so the component keeps the first NewsTabsFactoryImpl it builds and
     * reuses it for later injections.
     */
    @Provides
    @Singleton
    NewsTabsFactory providesNewsTabsFactory(Context context, AddressUpdateService addressUpdateService, Configuration configuration, IAdStateManager adStateManager,
                                            SimpleWeatherRepository simpleWeatherRepository, @Named("news") SimpleNewsFeedRepository newsFeedRepository,
                                            NewsViewItemFactory newsViewItemFactory, @Named("video") SimpleNewsFeedRepository videoFeedRepository,
                                            @Named("sections") SimpleNewsFeedRepository sectionsFeedRepository,
                                            @Named("search") NewsFeedRepository searchFeedRepository,
                                            StoreKeyRepository<FeedStoreKey> storeKeyRepository,
                                            SettingsRepository settingsRepository,
                                            AnalyticsService analyticsService,
                                            RemoteConfigurationManager remoteConfigurationManager,
                                            IUserhubManager userhubManager) {
        // The constructor order differs from the parameter order. Location preferences are opened
        // here from the 'current_location_prefs' file with mode 0 (MODE_PRIVATE), and app-wide
        // preferences come from Utils.getAppPreferences; neither is injected. searchFeedRepository
        // is passed after storeKeyRepository.
        return new NewsTabsFactoryImpl(configuration, adStateManager, simpleWeatherRepository,
                context.getSharedPreferences("current_location_prefs", 0), addressUpdateService, newsFeedRepository,
                videoFeedRepository, sectionsFeedRepository, storeKeyRepository, searchFeedRepository,
                newsViewItemFactory, Utils.getAppPreferences(context), settingsRepository, analyticsService, remoteConfigurationManager, userhubManager);
    }

    /**
     * Unscoped, so each injection gets a new EmptyNewsTabPresenter with no dependencies.
     */
    @Provides
    NewsTabPresenter providesNewsTabPresenter() {
        return new EmptyNewsTabPresenter();
    }

    /**
     * As with the news tab, each injection gets a fresh EmptyVideoTabPresenter that needs nothing
     * from the graph.
     */
    @Provides
    VideoTabPresenter providesVideoTabPresenter() {
        return new EmptyVideoTabPresenter();
    }

    /**
     * Passes a fixed 'Weather Tab' name, then the Context, weather feed repository, address update
     * service, location repository and analytics service to WeatherTabPresenterImpl, in that
     * order.
     */
    @Provides
    WeatherTabPresenter providesWeatherPresenter(Context context, Configuration configuration,
                                                 WeatherFeedRepository repository,
                                                 LocationRepository locationRepository,
                                                 AddressUpdateService service,
                                                 AnalyticsService analyticsService) {
        return new WeatherTabPresenterImpl("Weather Tab",
                context, repository, service, locationRepository, analyticsService);
    }

    /**
     * Injects the search NewsFeedRepository by its 'search' qualifier, the same qualifier the
     * singleton factory uses, along with the Search configuration and the unqualified
     * SharedPreferences binding.
     */
    @Provides
    SearchTabPresenter providesSearchPresenter(Context context, StoreKeyRepository<FeedStoreKey> storeKeyRepository,
                                               @Named("search") NewsFeedRepository searchFeedRepository,
                                               Search search,
                                               SharedPreferences sharedPreferences,
                                               AnalyticsService analyticsService) {
        return new SearchTabPresenterImpl("Search Tab", storeKeyRepository,
                searchFeedRepository, search, sharedPreferences, analyticsService);
    }

    /**
     * Only the sections list from Urls reaches SectionsTabPresenterImpl, not the whole Urls
     * object, and the 'sections' qualifier selects the sections feed repository.
     */
    @Provides
    SectionsTabPresenter providesSectionPresenter(Context context, Urls urls, Bookmarks bookmarks,
                                                  StoreKeyRepository<FeedStoreKey> storeKeyRepository,
                                                  @Named("sections") NewsFeedRepository sectionsFeedRepository,
                                                  AnalyticsService analyticsService) {
        return new SectionsTabPresenterImpl("Sections Tab", urls.getSections(),
                storeKeyRepository, sectionsFeedRepository, bookmarks,
                analyticsService);
    }

    /**
     * Builds a new settings presenter for each injection, handing analytics, the user hub manager,
     * the settings repository, SharedPreferences and NoAdsManager to SettingsTabPresenterImpl
     * after its fixed name.
     */
    @Provides
    SettingsTabPresenter providesSettingsPresenter(SettingsRepository repository,
                                                   AnalyticsService analyticsService,
                                                   IUserhubManager userhubManager,
                                                   SharedPreferences sharedPreferences,
                                            NoAdsManager noAdsManager) {
        return new SettingsTabPresenterImpl("Settings Tab", analyticsService,
                userhubManager, repository, sharedPreferences, noAdsManager);
    }
}
