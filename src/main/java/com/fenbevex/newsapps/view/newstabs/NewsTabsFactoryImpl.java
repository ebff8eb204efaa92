/*
 * Builds the app's tab bar from the remote Configuration. tabs() turns the configured URLs into
 * Tab objects, and presenters() runs similar checks to create presenters that share the
 * repositories and services injected at construction. Most entries appear only when the matching
 * Urls value is non-null, so a feature left out of the configuration normally gets no tab or
 * presenter. drawableForTabName and titleForTabname map the string names those objects are created
 * with, such as "news", "weather" or "segmented_top_stories", back to an icon and a label. The
 * fields are set once in the constructor, and each call builds new lists from the current
 * configuration.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.NewsViewItemFactory;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Search;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.view.newsfragment.presenters.ScoreboardPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.SearchPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.SectionsPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.SegmentedTopStoriesPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.SettingsPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.TabletWeatherPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.WeatherPresenter;
import com.fenbevex.newsapps.view.newstabs.news.NewsFeedTab;
import com.fenbevex.newsapps.view.newstabs.search.SearchTab;
import com.fenbevex.newsapps.view.newstabs.sections.SectionsTab;
import com.fenbevex.newsapps.view.newstabs.topstories.NewsSegments;
import com.fenbevex.newsapps.view.newstabs.video.VideoFeedTab;
import com.fenbevex.newsapps.view.newstabs.weather.WeatherTab;
import com.fenbevex.newsapps.view.newstabs.weather.WeatherTabletTab;

import java.util.ArrayList;
import java.util.List;

public class NewsTabsFactoryImpl extends NewsTabsFactory {
    /**
     * Fixed English tab labels shared by tabs() and titleForTabname. Only the news label can be
     * overridden, through the feature-rename JSON.
     */
    public static final String NEWS_TAB_TITLE = "Top Stories";
    public static final String WEATHER_TAB_TITLE = "Weather";
    public static final String VIDEO_TAB_TITLE = "Video";
    public static final String SCOREBOARD_TITLE = "Scoreboard";
    public static final String SECTION_TAB_TITLE = "Sections";
    public static final String SETTINGS_TAB_TITLE = "Settings";
    public static final String SEARCH_TAB_TITLE = "Search";
    public static final String LISTEN_LIVE_TITLE = "Listen Live";

    private Configuration configuration;
    private NewsViewItemFactory topStoriesViewItemFactory;
    private IAdStateManager adStateManager;
    private SimpleWeatherRepository simpleWeatherRepository;
    /**
     * Handed only to the weather presenters. The separate sharedPreferences field goes to the
     * top-stories, settings and search presenters.
     */
    private SharedPreferences locationPrefs;
    private AddressUpdateService addressUpdateService;
    /**
     * These three repositories share one type. The constructor assigns them by position (news,
     * then video, then sections), so a caller that swaps the arguments mixes up the feeds with no
     * compile error.
     */
    private SimpleNewsFeedRepository newsTabRepository;
    private SimpleNewsFeedRepository videoTabRepository;
    private SimpleNewsFeedRepository sectionNewsFeedRepository;
    private NewsFeedRepository searchRepository;
    private StoreKeyRepository<FeedStoreKey> feedStoreKeyRepository;
    private AnalyticsService analyticsService;
    private SharedPreferences sharedPreferences;
    private SettingsRepository settingsRepository;
    private RemoteConfigurationManager remoteConfigurationManager;
    private IUserhubManager userhubManager;

    /**
     * Stores every collaborator as given, with no null checks. Nothing is built here; the tab and
     * presenter objects are created lazily on each tabs() or presenters() call.
     */
    public NewsTabsFactoryImpl(Configuration configuration,
                               IAdStateManager adStateManager,
                               SimpleWeatherRepository simpleWeatherRepository,
                               SharedPreferences locationPrefs,
                               AddressUpdateService addressUpdateService,
                               SimpleNewsFeedRepository newsTabRepository,
                               SimpleNewsFeedRepository videoTabRepository,
                               SimpleNewsFeedRepository sectionNewsFeedRepository,
                               StoreKeyRepository<FeedStoreKey> feedStoreKeyRepository,
                               NewsFeedRepository searchRepository,
                               NewsViewItemFactory topStoriesViewItemFactory,
                               SharedPreferences sharedPreferences,
                               SettingsRepository settingsRepository,
                               AnalyticsService analyticsService,
                               RemoteConfigurationManager remoteConfigurationManager,
                               IUserhubManager userhubManager) {
        this.configuration = configuration;
        this.newsTabRepository = newsTabRepository;
        this.topStoriesViewItemFactory = topStoriesViewItemFactory;
        this.adStateManager = adStateManager;
        this.simpleWeatherRepository = simpleWeatherRepository;
        this.locationPrefs = locationPrefs;
        this.addressUpdateService = addressUpdateService;
        this.analyticsService = analyticsService;
        this.sectionNewsFeedRepository = sectionNewsFeedRepository;
        this.videoTabRepository = videoTabRepository;
        this.searchRepository = searchRepository;
        this.feedStoreKeyRepository = feedStoreKeyRepository;
        this.sharedPreferences = sharedPreferences;
        this.settingsRepository = settingsRepository;
        this.remoteConfigurationManager = remoteConfigurationManager;
        this.userhubManager = userhubManager;
    }

    /**
     * Returns the renamed label when the JSON has the key, and otherwise the default. For example,
     * {"news":"Headlines"} gives "Headlines", while a null JSON or one without "news" gives "Top
     * Stories". If the value is not a JSON primitive, Gson's getAsString throws instead of falling
     * back.
     */
    private String tabNameFromJson(String feature, JsonObject json, String defaultName) {
        return json != null && json.has(feature) ? json.get(feature).getAsString() : defaultName;
    }

    @Override
    public List<Tab> tabs(boolean isGooglePlayAvailable, boolean isTablet) {
        List<Tab> tabs = new ArrayList<>();
        Urls feature = configuration.getUrls();
        JsonObject titleRenamesJson = configuration.getFeatureRename();
        configuration.getFullAdUnitId();
        // The news tab appears only when a news URL is configured. Its title may come from the
        // rename map.
        if (feature.getNews() != null) {
            String title = tabNameFromJson("news", titleRenamesJson, NEWS_TAB_TITLE);
            tabs.add(new NewsFeedTab("news", title, configuration));
        }
        // Either weather API version is enough to show the tab. Tablets get the tablet variant,
        // which also needs to know whether Play Services are present.
        if (feature.getWeather() != null || feature.getWeatherV2() != null) {
            if (isTablet) {
                WeatherTabletTab tab = new WeatherTabletTab("weather", WEATHER_TAB_TITLE, configuration);
                tab.setHasPlayServices(isGooglePlayAvailable);
                tabs.add(tab);
            } else {
                tabs.add(new WeatherTab("weather", WEATHER_TAB_TITLE, configuration));
            }
        }
        if (feature.getMedia() != null) {
            tabs.add(new VideoFeedTab("video", VIDEO_TAB_TITLE, configuration));
        }
        // A sections URL or a more-items URL is enough to show the sections tab.
        if (feature.getSections() != null || feature.getMoreitems() != null) {
            tabs.add(new SectionsTab("sections", SECTION_TAB_TITLE));
        }
        tabs.add(new SettingsTab("settings", SETTINGS_TAB_TITLE));
        // This checks only that a search block exists. presenters() requires more before it adds a
        // SearchPresenter.
        if (configuration.getSearch() != null) {
            tabs.add(new SearchTab("search", SEARCH_TAB_TITLE, configuration));
        }

        return tabs;
    }

    @Override
    public List<PresenterAdapter.Presenter<? extends PresenterAdapter.ViewHolder>> presenters(boolean isGooglePlayAvailable, boolean isTablet) {
        List<PresenterAdapter.Presenter<? extends PresenterAdapter.ViewHolder>> presenters = new ArrayList<>();
        Urls feature = configuration.getUrls();
        configuration.getFullAdUnitId();
        // STORIES is added before VIDEOS when both are configured. With news and media it gives
        // [STORIES, VIDEOS], with media only [VIDEOS], and with neither the list is empty and no
        // top-stories presenter is created.
        List<NewsSegments> segments = new ArrayList<>();
        if (feature.getNews() != null) {
            segments.add(NewsSegments.STORIES);
        }
        if (feature.getMedia() != null) {
            segments.add(NewsSegments.VIDEOS);
        }

        if (segments.size() > 0) {
            // One segmented presenter serves both the news and video feeds, which is why the news
            // and video repositories are passed together here.
            presenters.add(new SegmentedTopStoriesPresenter("segmented_top_stories",
                    segments,
                    newsTabRepository,
                    videoTabRepository,
                    topStoriesViewItemFactory,
                    60,
                    sharedPreferences));
        }

        // Same gate as the weather tab. The tablet and phone presenters take identical
        // dependencies and differ only in class.
        if (feature.getWeather() != null || feature.getWeatherV2() != null) {
            if (isTablet) {
                WeatherTabletTab weatherTabletTab = new WeatherTabletTab("weather", WEATHER_TAB_TITLE, configuration);
                weatherTabletTab.setHasPlayServices(isGooglePlayAvailable);
                presenters.add(new TabletWeatherPresenter("weather",
                        addressUpdateService,
                        locationPrefs,
                        configuration,
                        simpleWeatherRepository,
                        adStateManager,
                        analyticsService));
            } else {
                presenters.add(new WeatherPresenter("weather",
                        addressUpdateService,
                        locationPrefs,
                        configuration,
                        simpleWeatherRepository,
                        adStateManager,
                        analyticsService));
            }
        }

        // The scoreboard value from Urls is passed on as the team id. No scoreboard Tab is created
        // in tabs(); only this presenter exists.
        if (feature.getScoreboard() != null) {
            String teamId = feature.getScoreboard();
            presenters.add(new ScoreboardPresenter("scoreboard", teamId));
        }

        if (feature.getSections() != null || feature.getMoreitems() != null) {
            presenters.add(new SectionsPresenter("sections", sectionNewsFeedRepository));
        }

        // Settings is left out for radio configurations, even though tabs() always adds a settings
        // tab.
        if (!configuration.isRadio()) {
            presenters.add(new SettingsPresenter("settings",
                    adStateManager,
                    settingsRepository,
                    remoteConfigurationManager,
                    userhubManager,
                    sharedPreferences,
                    analyticsService));
        }

        Search search = configuration.getSearch();
        // Search needs all three of: a search block, the enabled flag, and a non-null URL. A
        // disabled or URL-less search block still yields a SearchTab in tabs() but no presenter.
        if (search != null && search.isEnabled() && search.getUrl() != null) {
            presenters.add(new SearchPresenter("search",
                    configuration.getSearch(),
                    searchRepository,
                    feedStoreKeyRepository,
                    topStoriesViewItemFactory,
                    sharedPreferences,
                    analyticsService));
        }

        return presenters;
    }

    @Override
    public Drawable drawableForTabName(Context context, String tabName) {
        // Switching on a String throws NullPointerException for a null tabName. "news" and
        // "segmented_top_stories" share the news icon.
        switch (tabName) {
            case "news":
            case "segmented_top_stories":
                return ContextCompat.getDrawable(context, R.drawable.ic_news_filled);
            case "weather": {
                return ContextCompat.getDrawable(context, R.drawable.ic_weather_filled);
            }
            case "video": {
                return ContextCompat.getDrawable(context, R.drawable.ic_video_filled);
            }
            // The break leaves the switch, so "listen_live" gets the play icon below, the same as
            // any name not listed.
            case "listen_live":
                break;
            case "sections": {
                return ContextCompat.getDrawable(context, R.drawable.ic_sections_filled);
            }
            case "settings": {
                return ContextCompat.getDrawable(context, R.drawable.ic_settings_filled);
            }
            case "search": {
                return ContextCompat.getDrawable(context, R.drawable.bottom_nav_search);
            }
            case "scoreboard": {
                return ContextCompat.getDrawable(context, R.drawable.ic_scoreboard_filled);
            }
        }

        // Fallback icon for "listen_live" and every unrecognised name.
        return ContextCompat.getDrawable(context, R.drawable.ic_bottom_nav_play);
    }

    @Override
    public String titleForTabname(Context context, String tabname) {
        String title;
        // Mirrors drawableForTabName's names. Only the news entries check the rename map, read
        // again on each call, so a renamed news tab shows the same label whether it is keyed as
        // "news" or "segmented_top_stories".
        switch (tabname) {
            case "news":
            case "segmented_top_stories":
                title = tabNameFromJson("news", configuration.getFeatureRename(), NEWS_TAB_TITLE);
                break;
            case "weather": {
                title = WEATHER_TAB_TITLE;
                break;
            }
            case "video": {
                title = VIDEO_TAB_TITLE;
                break;
            }
            case "listen_live":
                title = LISTEN_LIVE_TITLE;
                break;
            case "sections": {
                title = SECTION_TAB_TITLE;
                break;
            }
            case "settings": {
                title = SETTINGS_TAB_TITLE;
                break;
            }
            case "search": {
                title = SEARCH_TAB_TITLE;
                break;
            }
            case "scoreboard":
                title = SCOREBOARD_TITLE;
                break;
            // Any unknown name, including an empty one, is labelled "Listen Live", which matches
            // the play-icon fallback in drawableForTabName.
            default:
                title = LISTEN_LIVE_TITLE;
        }

        return title;
    }
}
