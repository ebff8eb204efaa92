/*
 * Wires the app's repositories for Dagger. A shared `Store<NewsFeed, FeedStoreKey>` is wrapped in
 * a `StoreNewsFeedRepository` under several names, with the search variants aliased to one of them
 * and the news one decorated with closings. `DefaultNewsFeedRepository` instances then layer each
 * tab's list-transforming function, key repository and URL on top. The remaining providers build
 * the weather, read-stories, bookmarks, closings, organizations, ratings, settings and push
 * repositories from configuration, `SharedPreferences` and stores. Three private helpers handle
 * the cases where configuration values may be null or generic types don't line up.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.data.repository.NewsFeedRepositories;
import com.fenbevex.newsapps.data.repository.RatingsCardConfigRepository;
import com.fenbevex.newsapps.data.repository.ReadStoriesRepository;
import com.fenbevex.newsapps.data.repository.ReadStoriesRepositoryImpl;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.WatchedVideosRepository;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepositoryImpl;
import com.fenbevex.newsapps.data.repository.closings.ClosingsRepository;
import com.fenbevex.newsapps.data.repository.closings.ClosingsRepositoryImpl;
import com.fenbevex.newsapps.data.repository.closings.OrganizationRepositoryImpl;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.repository.news.ClosingsDecorator3;
import com.fenbevex.newsapps.data.repository.news.DefaultNewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepositorySelector;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepositorySelectorImpl;
import com.fenbevex.newsapps.data.repository.news.NewsTabRepository;
import com.fenbevex.newsapps.data.repository.news.NewsTabRepositoryImpl;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.StoreNewsFeedRepository;
import com.fenbevex.newsapps.data.repository.push.PushSettingsRepository;
import com.fenbevex.newsapps.data.repository.push.PushSettingsRepositoryImpl;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepositoryImpl;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepositoryImpl;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedStoreRepository;
import com.fenbevex.newsapps.data.service.BookmarksService;
import com.fenbevex.newsapps.data.service.PushSegmentsService;
import com.fenbevex.newsapps.data.service.RatingsConfigurationService;
import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.fenbevex.newsapps.model.closings.OrganizationResponse;
import com.fenbevex.newsapps.model.configuration.AppRatings;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.news.BookmarkItemCreator;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.utils.CompositeFunction;
import com.fenbevex.newsapps.utils.LoadMoreFunction;
import com.fenbevex.newsapps.utils.RemoveAdsFunction;
import com.fenbevex.newsapps.utils.ShowRatingsCardFunction;
import com.fenbevex.newsapps.utils.ValidItemTypeFilterFunction;
import com.google.gson.JsonObject;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.Module;
import dagger.Provides;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Was a Kotlin module with {@code internal} functions: the checked-in factories call them by their
 * JVM names ({@code xxx$app_wxyzRelease}), which are kept here as plain public Java names.
 */
@Module
public class RepositoryModule {

    /**
     * The same count is handed to `LoadMoreFunction` and to `NewsTabRepositoryImpl`, so both work
     * with one value.
     */
    private static final int NEWS_TAB_COUNT = 10;
    /**
     * File name of the organizations cache, created under the app's private files directory.
     */
    private static final String ORGANIZATIONS_FILE = "organizations.json";

    // ---- store-backed feed repositories ----

    @Provides
    @Singleton
    @Named(NewsFeedRepositories.NEWS)
    public NewsFeedRepository providesNewsFeedRepository$app_wxyzRelease(Store<NewsFeed, FeedStoreKey> feedStore) {
        // This and the next five providers each wrap the same unqualified store binding. Each name
        // gets its own repository object, kept once per component by `@Singleton`.
        return new StoreNewsFeedRepository(feedStore);
    }

    @Provides
    @Singleton
    @Named(NewsFeedRepositories.VIDEO)
    public NewsFeedRepository providesVideoFeedRepository$app_wxyzRelease(Store<NewsFeed, FeedStoreKey> feedStore) {
        return new StoreNewsFeedRepository(feedStore);
    }

    @Provides
    @Singleton
    @Named(NewsFeedRepositories.FEED)
    public NewsFeedRepository providesFeedRepository$app_wxyzRelease(Store<NewsFeed, FeedStoreKey> feedStore) {
        return new StoreNewsFeedRepository(feedStore);
    }

    @Provides
    @Singleton
    @Named(NewsFeedRepositories.SEARCH)
    public NewsFeedRepository providesSearchRepository$app_wxyzRelease(Store<NewsFeed, FeedStoreKey> feedStore) {
        return new StoreNewsFeedRepository(feedStore);
    }

    @Provides
    @Singleton
    @Named(NewsFeedRepositories.SECTIONS)
    public NewsFeedRepository providesSectionsFeedRepository$app_wxyzRelease(Store<NewsFeed, FeedStoreKey> feedStore) {
        return new StoreNewsFeedRepository(feedStore);
    }

    @Provides
    @Singleton
    @Named(NewsFeedRepositories.BOOKMARKS)
    public NewsFeedRepository providesBookmarksFeedRepository$app_wxyzRelease(Store<NewsFeed, FeedStoreKey> feedStore) {
        return new StoreNewsFeedRepository(feedStore);
    }

    @Provides
    @Singleton
    @Named(NewsFeedRepositories.DEEP_LINK)
    public NewsFeedRepository providesDeepLinkRepository$app_wxyzRelease(
            @Named(NewsFeedRepositories.DEEP_LINK) Store<NewsFeed, FeedStoreKey> feedStore) {
        // Unlike the other store-backed repositories, the deep-link one reads from a separately
        // qualified `DEEP_LINK` store binding.
        return new StoreNewsFeedRepository(feedStore);
    }

    @Provides
    @Singleton
    @Named(NewsFeedRepositories.STORIES_SEARCH)
    public NewsFeedRepository providesStorySearchRepository$app_wxyzRelease(
            @Named(NewsFeedRepositories.SEARCH) NewsFeedRepository searchRepository) {
        // Returns the `SEARCH` singleton itself, so story search and video search (below) share
        // one repository object with plain search.
        return searchRepository;
    }

    @Provides
    @Singleton
    @Named(NewsFeedRepositories.VIDEO_SEARCH)
    public NewsFeedRepository providesVideoSearchRepository$app_wxyzRelease(
            @Named(NewsFeedRepositories.SEARCH) NewsFeedRepository searchRepository) {
        return searchRepository;
    }

    @Provides
    @Singleton
    @Named(NewsFeedRepositories.NEWS_WITH_CLOSINGS)
    public NewsFeedRepository provideNewsWithClosingsFeedRepository$app_wxyzRelease(
            Configuration configuration,
            @Named(NewsFeedRepositories.NEWS) NewsFeedRepository newsFeedRepository,
            Store<ClosingsResponse, URLKey> closingsStore) {
        // Decorates the plain `NEWS` repository with closings data. The closings URL is null when
        // the configuration has no closings block.
        return new ClosingsDecorator3(closingsUrl(configuration), closingsStore, newsFeedRepository);
    }

    @Provides
    @Singleton
    public NewsFeedRepositorySelector providesRepositorySelector$app_wxyzRelease(
            @Named(NewsFeedRepositories.NEWS) NewsFeedRepository newsFeedRepository,
            @Named(NewsFeedRepositories.VIDEO) NewsFeedRepository videoFeedRepository,
            @Named(NewsFeedRepositories.FEED) NewsFeedRepository feedRepository,
            @Named(NewsFeedRepositories.STORIES_SEARCH) NewsFeedRepository searchStoriesRepository,
            @Named(NewsFeedRepositories.VIDEO_SEARCH) NewsFeedRepository searchVideosRepository,
            @Named(NewsFeedRepositories.DEEP_LINK) NewsFeedRepository deepLinkRepository,
            @Named(NewsFeedRepositories.BOOKMARKS) NewsFeedRepository bookmarksRepository,
            LocationRepository locationRepository,
            WeatherFeedRepository weatherFeedRepository) {
        // The constructor's argument order differs from this method's parameter order: weather
        // goes fourth and location last. Keep the constructor's order when editing. `SECTIONS` and
        // plain `SEARCH` aren't passed in; search reaches the selector only through its two
        // aliases.
        return new NewsFeedRepositorySelectorImpl(newsFeedRepository, videoFeedRepository, feedRepository,
                weatherFeedRepository, searchStoriesRepository, searchVideosRepository, deepLinkRepository,
                bookmarksRepository, locationRepository);
    }

    // ---- feed functions ----

    @Provides
    public ShowRatingsCardFunction providesRatingsCardFunction$app_wxyzRelease(RatingsCardManager ratingsCardManager) {
        // Unscoped, like the other function providers: a new instance is made for every injection
        // point.
        return new ShowRatingsCardFunction(ratingsCardManager);
    }

    @Provides
    public RemoveAdsFunction providesRemoveAdFunction$app_wxyzRelease(IAdStateManager adStateManager) {
        return new RemoveAdsFunction(adStateManager);
    }

    @Provides
    public Function<List<NewsFeed>, List<NewsFeed>> providesCompositeFunction$app_wxyzRelease(
            ShowRatingsCardFunction showRatingsCardFunction, RemoveAdsFunction removeAdsFunction) {
        // The list holds the ratings-card function first and the ad-removal function second.
        // `feedFunction` casts `RemoveAdsFunction` so it fits the list's element type. This is the
        // unqualified `Function` binding that the sections provider receives as
        // `feedParsingFunction`.
        return new CompositeFunction<List<NewsFeed>>(
                Arrays.<Function<List<NewsFeed>, List<NewsFeed>>>asList(showRatingsCardFunction, feedFunction(removeAdsFunction)));
    }

    @Provides
    public ValidItemTypeFilterFunction providesFilterFunction$app_wxyzRelease() {
        return new ValidItemTypeFilterFunction();
    }

    @Provides
    public LoadMoreFunction providesLoadMoreFunction$app_wxyzRelease() {
        // Gives the load-more step the same count of 10 that the news tab repository uses.
        return new LoadMoreFunction(NEWS_TAB_COUNT);
    }

    // ---- the tabs' repositories ----

    @Provides
    @Singleton
    @Named(NewsFeedRepositories.NEWS)
    public SimpleNewsFeedRepository providesSimpleNewsFeedRepository$app_wxyzRelease(
            Urls urls,
            @Named(NewsFeedRepositories.NEWS_WITH_CLOSINGS) NewsFeedRepository repository,
            StoreKeyRepository<FeedStoreKey> keyRepository,
            ShowRatingsCardFunction showRatingsCardFunction,
            RemoveAdsFunction removeAdsFunction) {
        // Calls the provider method directly instead of injecting the `Function` binding, so this
        // repository builds and keeps its own composite instance.
        Function<List<NewsFeed>, List<NewsFeed>> function = providesCompositeFunction$app_wxyzRelease(
                showRatingsCardFunction, removeAdsFunction);
        // Reads from `NEWS_WITH_CLOSINGS`, so the news tab gets the closings decoration. `withUrl`
        // leaves the repository without a URL when `urls.getNews()` is null. This
        // `SimpleNewsFeedRepository` and the `NewsFeedRepository` named `NEWS` are distinct
        // bindings because their types differ.
        return withUrl(new DefaultNewsFeedRepository(NewsFeedRepositories.NEWS, function, keyRepository, repository),
                urls.getNews());
    }

    @Provides
    @Singleton
    @Named(NewsFeedRepositories.VIDEO)
    public SimpleNewsFeedRepository providesSimpleVideoFeedRepository$app_wxyzRelease(
            Urls urls,
            @Named(NewsFeedRepositories.VIDEO) NewsFeedRepository repository,
            StoreKeyRepository<FeedStoreKey> keyRepository,
            RemoveAdsFunction removeAdsFunction) {
        // The video tab uses the media URL and only the ad-removal function, with no ratings card.
        return withUrl(new DefaultNewsFeedRepository(NewsFeedRepositories.VIDEO, feedFunction(removeAdsFunction), keyRepository, repository),
                urls.getMedia());
    }

    @Provides
    @Singleton
    @Named(NewsFeedRepositories.SECTIONS)
    public SimpleNewsFeedRepository providesSimpleSectionsFeedRepository$app_wxyzRelease(
            Urls urls,
            Bookmarks bookmarks,
            @Named(NewsFeedRepositories.SECTIONS) NewsFeedRepository repository,
            StoreKeyRepository<FeedStoreKey> keyRepository,
            Function<List<NewsFeed>, List<NewsFeed>> feedParsingFunction) {
        // Prefers the sections URL and falls back to `moreitems`. If both are null, `withUrl` sets
        // no URL.
        String url = urls.getSections() != null ? urls.getSections() : urls.getMoreitems();
        // as SectionsTabPresenterImpl's bookmarkMap: the sections feed's extra.bookmarks.item leads the list when bookmarks are enabled
        Function<List<NewsFeed>, List<NewsFeed>> bookmarkMap = feeds -> {
            List<NewsFeed> modifiedFeed = new ArrayList<>();
            // An empty list gives no first feed, so no bookmark entry is added and an empty copy
            // is returned.
            NewsFeed firstFeed = feeds.size() > 0 ? feeds.get(0) : null;
            if (firstFeed != null && firstFeed.getExtra() != null && bookmarks != null && bookmarks.isEnabled()) {
                // Expects the first feed's extra to be a JSON object containing a "bookmarks"
                // object that holds an "item" object.
                JsonObject bookmarkJson = firstFeed.getExtra().getAsJsonObject().getAsJsonObject("bookmarks").getAsJsonObject("item");
                // The bookmark item becomes the only item of its own `NewsFeed`. For example,
                // three incoming feeds come out as four, with the synthetic bookmark feed first.
                modifiedFeed.add(new NewsFeed().feedWithItems(Arrays.asList(BookmarkItemCreator.Factory.itemFromJson(bookmarkJson))));
            }
            modifiedFeed.addAll(feeds);
            return modifiedFeed;
        };
        // The list puts the shared composite (ratings card, then ad removal) before `bookmarkMap`.
        return withUrl(new DefaultNewsFeedRepository(NewsFeedRepositories.SECTIONS,
                new CompositeFunction<List<NewsFeed>>(Arrays.asList(feedParsingFunction, bookmarkMap)), keyRepository, repository),
                url);
    }

    @Provides
    @Named(NewsFeedRepositories.SEARCH)
    public SimpleNewsFeedRepository providesSimpleSearchRepository$app_wxyzRelease(
            Urls urls,
            @Named(NewsFeedRepositories.SEARCH) NewsFeedRepository repository,
            StoreKeyRepository<FeedStoreKey> keyRepository,
            RemoveAdsFunction removeAdsFunction) {
        // Not scoped: each injection gets a new `DefaultNewsFeedRepository` without a URL, layered
        // over the singleton `SEARCH` store repository.
        return new DefaultNewsFeedRepository(NewsFeedRepositories.SEARCH, feedFunction(removeAdsFunction), keyRepository, repository);
    }

    /** One per FeedActivity: FeedPresenter sets its url. */
    @Provides
    @Named(NewsFeedRepositories.FEED)
    public SimpleNewsFeedRepository providesSimpleFeedRepository$app_wxyzRelease(
            @Named(NewsFeedRepositories.FEED) NewsFeedRepository repository,
            StoreKeyRepository<FeedStoreKey> keyRepository,
            RemoveAdsFunction removeAdsFunction) {
        // Not scoped, so each injection point gets its own instance over the shared `FEED` store
        // repository.
        return new DefaultNewsFeedRepository(NewsFeedRepositories.FEED, feedFunction(removeAdsFunction), keyRepository, repository);
    }

    @Provides
    public NewsTabRepository providesNewsTabRepository$app_wxyzRelease(
            @Named(NewsFeedRepositories.NEWS) NewsFeedRepository repository,
            Urls urls,
            LocationRepository locationRepository,
            Store<WeatherFeed, FeedStoreKey> weatherStore,
            RatingsCardManager ratingsCardManager,
            IAdStateManager adStateManager) {
        // `@Named(NEWS)` of type `NewsFeedRepository` resolves to the plain store-backed
        // repository, not the closings decorator. The news tab repository gets the news URL and
        // the same count of 10 as `LoadMoreFunction`.
        return new NewsTabRepositoryImpl(repository, urls.getNews(), locationRepository, weatherStore,
                ratingsCardManager, adStateManager, NEWS_TAB_COUNT);
    }

    // ---- weather ----

    @Provides
    @Singleton
    public WeatherFeedRepository providesWeatherRepository$app_wxyzRelease(
            Configuration configuration, Urls urls, Store<WeatherFeed, FeedStoreKey> weatherStore) {
        // Uses the v2 weather template when the configuration has one, otherwise the original
        // weather template.
        String template = urls.getWeatherV2() != null ? urls.getWeatherV2() : urls.getWeather();
        // The call letters from the configuration and the weather story URL are passed along with
        // the template and the weather store.
        return new WeatherFeedStoreRepository(configuration.getCallLetters(), urls.getWeatherStoryUrl(),
                template, weatherStore);
    }

    @Provides
    @Singleton
    public SimpleWeatherRepository providesSimpleWeatherRepository(LocationRepository locationRepository,
                                                                   WeatherFeedRepository weatherFeedRepository) {
        return new SimpleWeatherRepositoryImpl(locationRepository, weatherFeedRepository);
    }

    // ---- read stories ----

    @Provides
    @Singleton
    @Named(NewsFeedRepositories.NEWS)
    public ReadStoriesRepository providesNewsFeedReadStoriesRepository$app_wxyzRelease(SharedPreferences sharedPreferences) {
        // Only the news read-stories repository is a singleton. The other names below get a new
        // instance per injection, each given its feed name and the shared preferences.
        return new ReadStoriesRepositoryImpl(NewsFeedRepositories.NEWS, sharedPreferences);
    }

    @Provides
    @Named(NewsFeedRepositories.FEED)
    public ReadStoriesRepository providesFeedReadStoriesRepository$app_wxyzRelease(SharedPreferences sharedPreferences) {
        return new ReadStoriesRepositoryImpl(NewsFeedRepositories.FEED, sharedPreferences);
    }

    @Provides
    @Named(NewsFeedRepositories.VIDEO)
    public ReadStoriesRepository providesVideoFeedReadStoriesRepository$app_wxyzRelease(SharedPreferences sharedPreferences) {
        return new ReadStoriesRepositoryImpl(NewsFeedRepositories.VIDEO, sharedPreferences);
    }

    @Provides
    @Named(NewsFeedRepositories.SEARCH)
    public ReadStoriesRepository providesSearchReadStoriesRepository$app_wxyzRelease(SharedPreferences sharedPreferences) {
        return new ReadStoriesRepositoryImpl(NewsFeedRepositories.SEARCH, sharedPreferences);
    }

    @Provides
    @Named(NewsFeedRepositories.SECTIONS)
    public ReadStoriesRepository providesSectionsFeedReadStoriesRepository$app_wxyzRelease(SharedPreferences sharedPreferences) {
        return new ReadStoriesRepositoryImpl(NewsFeedRepositories.SECTIONS, sharedPreferences);
    }

    @Provides
    @Named(NewsFeedRepositories.STORIES_SEARCH)
    public ReadStoriesRepository providesStorySearchReadStoriesRepository$app_wxyzRelease(SharedPreferences sharedPreferences) {
        return new ReadStoriesRepositoryImpl(NewsFeedRepositories.STORIES_SEARCH, sharedPreferences);
    }

    @Provides
    @Named(NewsFeedRepositories.VIDEO_SEARCH)
    public ReadStoriesRepository providesVideoSearchReadStoriesRepository$app_wxyzRelease(SharedPreferences sharedPreferences) {
        return new ReadStoriesRepositoryImpl(NewsFeedRepositories.VIDEO_SEARCH, sharedPreferences);
    }

    @Provides
    @Singleton
    public WatchedVideosRepository providesWatchedVideoRepository$app_wxyzRelease(Context context) {
        // One watched-videos repository per component, built from the context Dagger supplies.
        return new WatchedVideosRepository(context);
    }

    // ---- the rest ----

    @Provides
    @Singleton
    public BookmarksRepository providesBookmarkRepository$app_wxyzRelease(
            Context context,
            Userhub userhub,
            Bookmarks bookmarks,
            @Named(NewsFeedRepositories.BOOKMARKS) NewsFeedRepository repository,
            StoreKeyRepository<FeedStoreKey> storeKeyRepository,
            BookmarksService service,
            SharedPreferences sharedPreferences,
            UserhubSessionRepository sessionRepository) {
        // Argument order differs from the parameters: the service comes before the repository, and
        // the session repository before the preferences.
        return new BookmarksRepositoryImpl(context, userhub, bookmarks, service, repository, storeKeyRepository,
                sessionRepository, sharedPreferences);
    }

    @Provides
    @Singleton
    public ClosingsRepository providesClosingsRepository$app_wxyzRelease(
            Configuration configuration, Store<ClosingsResponse, URLKey> store) {
        // Shares `closingsUrl` with the closings decorator and the organizations repository, so
        // all three read the same endpoint.
        return new ClosingsRepositoryImpl(closingsUrl(configuration), store);
    }

    @Provides
    @Singleton
    public OrganizationsRepository providesOrganizationsRepository$app_wxyzRelease(
            Context context,
            Configuration configuration,
            SharedPreferences sharedPreferences,
            Store<OrganizationResponse, URLKey> store) {
        String closingsUrl = closingsUrl(configuration);
        // A null endpoint stays null. Otherwise "/organizations" is appended, so an endpoint
        // "api/closings" becomes "api/closings/organizations".
        String url = closingsUrl == null ? null : closingsUrl + "/organizations";
        return new OrganizationRepositoryImpl(context, url, new File(context.getFilesDir(), ORGANIZATIONS_FILE),
                sharedPreferences, store);
    }

    @Provides
    @Singleton
    public CardConfigurationRepository providesRatingsCardRepository$app_wxyzRelease(
            Context context, @Nullable AppRatings ratings, RatingsConfigurationService service) {
        // `AppRatings` may be absent, in which case the repository is given a null property feed
        // URL.
        return new RatingsCardConfigRepository(context, ratings == null ? null : ratings.getPropertyFeedUrl(), service);
    }

    @Provides
    @Singleton
    public SettingsRepository providesSettingsRepository$app_wxyzRelease(
            Context context,
            Userhub userhub,
            Configuration configuration,
            IUserhubManager userHubManager,
            SharedPreferences sharedPreferences,
            AutoplaySettings autoplay) {
        return new SettingsRepositoryImpl(context, userhub, configuration, userHubManager, sharedPreferences, autoplay);
    }

    @Provides
    @Singleton
    public PushSettingsRepository providesPushSettingsRepository(SharedPreferences sharedPreferences,
                                                                 PushSegmentsService pushSegmentsService,
                                                                 OrganizationsRepository organizationsRepository) {
        // Depends on the organizations repository, so Dagger builds that singleton before this
        // one.
        return new PushSettingsRepositoryImpl(sharedPreferences, pushSegmentsService, organizationsRepository);
    }

    private static String closingsUrl(Configuration configuration) {
        // Null when the configuration has no closings block; the endpoint itself may also be null.
        return configuration.getClosings() == null ? null : configuration.getClosings().getEndpoint();
    }

    /** RemoveAdsFunction (Kotlin) is a {@code Function<List<? extends NewsFeed>, ...>} to Java. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Function<List<NewsFeed>, List<NewsFeed>> feedFunction(Function function) {
        // Generic types are erased at runtime, so this cast checks nothing. A function that can't
        // handle `NewsFeed` lists would only fail when it is applied.
        return (Function<List<NewsFeed>, List<NewsFeed>>) function;
    }

    private static SimpleNewsFeedRepository withUrl(DefaultNewsFeedRepository repository, String url) {
        // A null URL returns the repository unchanged. Otherwise whatever
        // `DefaultNewsFeedRepository.withUrl` returns is used.
        return url == null ? repository : repository.withUrl(url);
    }
}
