/*
 * Dagger module that builds app-wide objects from the Application and the Configuration passed to
 * its constructor. Methods marked @Singleton are built once per component. The unscoped
 * configuration getters run again on each request and read sections of the same Configuration
 * instance. Some providers take others as parameters (Context, LocationRepository, Video), so
 * Dagger resolves those first. Nullable sections carry @Nullable, while continuous play and
 * pre-roll fall back to default objects instead of null.
 */
package com.fenbevex.newsapps.dagger;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Geocoder;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import com.fenbevex.newsapps.InAppInterstitialManager;
import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepositoryImpl;
import com.fenbevex.newsapps.data.repository.weather.NewsLocationRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.data.service.ConfigUpdateService;
import com.fenbevex.newsapps.data.service.ConfigUpdateServiceImpl;
import com.fenbevex.newsapps.data.service.NewsAnalyticsService;
import com.fenbevex.newsapps.data.service.RemoteConfigurationService;
import com.fenbevex.newsapps.data.service.USAddressUpdateService;
import com.fenbevex.newsapps.model.configuration.AppRatings;
import com.fenbevex.newsapps.model.configuration.Autoplay;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Closings;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.ContinuousPlay;
import com.fenbevex.newsapps.model.configuration.InAppPurchase;
import com.fenbevex.newsapps.model.configuration.Location;
import com.fenbevex.newsapps.model.configuration.PreRoll;
import com.fenbevex.newsapps.model.configuration.Search;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.configuration.Video;
import com.google.gson.JsonObject;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {

    /**
     * Both location constants go unchanged to USAddressUpdateService, together with the GPS and
     * network provider names; 60 * 1000L is 60000, and the L keeps the product in long arithmetic.
     */
    private static final float LOCATION_MIN_DISTANCE = 1000f;
    private static final long LOCATION_MIN_TIME = 60 * 1000L;

    private final Application application;
    private final Configuration configuration;

    public ApplicationModule(Application application, Configuration configuration) {
        this.application = application;
        this.configuration = configuration;
    }

    @Provides
    @Singleton
    Context providesContext() {
        // The Application serves as the Context for every consumer of this binding, so no injected
        // object holds an Activity through it.
        return application;
    }

    @Provides
    @Singleton
    Configuration providesConfiguration() {
        return configuration;
    }

    @Provides
    @Singleton
    SharedPreferences providesSharedPreferences(Context context) {
        // The default preferences of the application context; AirshipReceiverListener opens the
        // same file directly to save deep-link store keys.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    AnalyticsService providesAnalyticsService(Context context, Configuration configuration) {
        // orEmpty turns null identifiers into empty strings, so the analytics init never receives
        // null for any of the three.
        return NewsAnalyticsService.Companion.init(context,
                orEmpty(configuration.getCallLetters()),
                orEmpty(configuration.getGoogleAnalyticsId()),
                orEmpty(configuration.getRollupGoogleAnalyticsId()));
    }

    @Provides
    @Singleton
    RemoteConfigurationManager providesRemoteConfigurationManager(Context context,
                                                                  RemoteConfigurationService service,
                                                                  Configuration configuration) {
        // Unlike the analytics ids, the call letters pass through unchanged, so a configuration
        // without them hands null to RemoteConfigurationManager.
        return new RemoteConfigurationManager(context, configuration.getCallLetters(), service);
    }

    @Provides
    @Singleton
    InAppInterstitialManager providesInAppInterstitialManager(SharedPreferences sharedPreferences,
                                                              InAppPurchase inAppPurchase) {
        // inAppPurchase may be null here; InAppInterstitialManager then always answers false to
        // shouldShowInterstitial.
        return new InAppInterstitialManager(sharedPreferences, inAppPurchase);
    }

    @Provides
    @Singleton
    LocationRepository providesLocationRepository(Context context, Location location) {
        LocationRepository locationRepository = new LocationRepositoryImpl(context, location);
        // Side effect: the instance also goes to NewsLocationRepository.set. That happens when
        // Dagger first builds this singleton, not when the module is constructed.
        NewsLocationRepository.set(locationRepository);
        return locationRepository;
    }

    @Provides
    @Singleton
    AddressUpdateService providesAddressUpdateService(Context context, LocationRepository locationRepository) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        // The Geocoder is made from the same application context, and the providers array lists
        // GPS first, then network.
        return new USAddressUpdateService(locationManager, new Geocoder(context),
                LOCATION_MIN_DISTANCE, LOCATION_MIN_TIME, providers, locationRepository);
    }

    @Provides
    @Singleton
    ConfigUpdateService providesConfigUpdateService(RemoteConfigurationManager remoteConfigurationManager,
                                                    RatingsCardManager ratingsCardManager,
                                                    BookmarksRepository bookmarksRepository) {
        return new ConfigUpdateServiceImpl(remoteConfigurationManager, ratingsCardManager, bookmarksRepository);
    }

    @Provides
    JsonObject provideFeatureRename() {
        // Unscoped, like the other section getters below: each injection calls the Configuration
        // getter again and sees whatever the Configuration holds then.
        return configuration.getFeatureRename();
    }

    @Provides
    Urls provideUrls() {
        return configuration.getUrls();
    }

    @Provides
    @Nullable
    AppRatings providesAppRatings() {
        return configuration.getAppRatings();
    }

    @Provides
    Bookmarks providesBookmarks() {
        return configuration.getBookmarks();
    }

    @Provides
    Closings providesClosings() {
        return configuration.getClosings();
    }

    @Provides
    @Nullable
    InAppPurchase providesInAppPurchase() {
        return configuration.getInAppPurchase();
    }

    @Provides
    Location providesLocation() {
        return configuration.getLocation();
    }

    @Provides
    Search providesSearch() {
        return configuration.getSearch();
    }

    @Provides
    Userhub providesUserhub() {
        return configuration.getUserhub();
    }

    @Provides
    @Nullable
    Video providesVideo() {
        return configuration.getVideo();
    }

    @Provides
    @Nullable
    Autoplay providesAutoplay(@Nullable Video video) {
        // Autoplay stays null when either the video section or its autoplay part is missing, so
        // its consumers must accept null.
        return video == null ? null : video.getAutoPlay();
    }

    @Provides
    ContinuousPlay providesContinuousPlay(@Nullable Video video) {
        // Never null: a missing video section or continuous-play part yields a default-constructed
        // ContinuousPlay, which is why this method carries no @Nullable.
        return video == null || video.getContinuousPlay() == null ? new ContinuousPlay() : video.getContinuousPlay();
    }

    @Provides
    PreRoll providesPreRollPlay(@Nullable Video video) {
        // Same fallback for pre-roll. Because the method is unscoped, each request without a
        // configured pre-roll gets a new default PreRoll.
        return video == null || video.getPreRoll() == null ? new PreRoll() : video.getPreRoll();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
