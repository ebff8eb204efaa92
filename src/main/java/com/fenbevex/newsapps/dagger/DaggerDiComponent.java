/*
 * Dagger component that wires the app graph. initialize creates one Provider per binding in
 * dependency order, passing earlier providers into later factories. Bindings wrapped in
 * DoubleCheck.provider are built at most once per component and shared, while unwrapped ones build
 * a new object or reread configuration on every get(). The MembersInjector fields then combine
 * these providers per screen, and each inject method hands its target to the matching injector.
 * The Builder supplies the module instances: the application and network modules are required, and
 * the rest are defaulted.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.InAppInterstitialManager;
import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.SilentPushIntentService;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.NewsViewItemFactory;
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.data.repository.ReadStoriesRepository;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.closings.ClosingsRepository;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepositorySelector;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.data.repository.push.PushSettingsRepository;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubResourcesKey;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionResourcesRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.data.service.BookmarksService;
import com.fenbevex.newsapps.data.service.ClosingsFeedService;
import com.fenbevex.newsapps.data.service.ConfigUpdateService;
import com.fenbevex.newsapps.data.service.NewsFeedService;
import com.fenbevex.newsapps.data.service.OrganizationService;
import com.fenbevex.newsapps.data.service.PushSegmentsService;
import com.fenbevex.newsapps.data.service.RatingsConfigurationService;
import com.fenbevex.newsapps.data.service.RemoteConfigurationService;
import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.data.service.WeatherFeedService;
import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.TextSizeSettings;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.fenbevex.newsapps.model.closings.OrganizationResponse;
import com.fenbevex.newsapps.model.configuration.AppRatings;
import com.fenbevex.newsapps.model.configuration.Autoplay;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Closings;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.ContinuousPlay;
import com.fenbevex.newsapps.model.configuration.InAppPurchase;
import com.fenbevex.newsapps.model.configuration.Location;
import com.fenbevex.newsapps.model.configuration.Search;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.configuration.Video;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.utils.RemoveAdsFunction;
import com.fenbevex.newsapps.utils.ShowRatingsCardFunction;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.article.ArticleListActivity2_MembersInjector;
import com.fenbevex.newsapps.view.article.ArticleListPresenter2;
import com.fenbevex.newsapps.view.article.ArticleListPresenter2_Factory;
import com.fenbevex.newsapps.view.article.FeaturedAssetFragment;
import com.fenbevex.newsapps.view.article.FeaturedAssetFragment_MembersInjector;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;
import com.fenbevex.newsapps.view.bookmarks.BookmarksActivity;
import com.fenbevex.newsapps.view.bookmarks.BookmarksActivity_MembersInjector;
import com.fenbevex.newsapps.view.bookmarks.BookmarksPresenter;
import com.fenbevex.newsapps.view.bookmarks.BookmarksPresenter_Factory;
import com.fenbevex.newsapps.view.bookmarks.LoginPromptActivity;
import com.fenbevex.newsapps.view.bookmarks.LoginPromptActivity_MembersInjector;
import com.fenbevex.newsapps.view.closings.ClosingsActivity;
import com.fenbevex.newsapps.view.closings.ClosingsActivity_MembersInjector;
import com.fenbevex.newsapps.view.closings.ClosingsLoginActivity;
import com.fenbevex.newsapps.view.closings.ClosingsLoginActivity_MembersInjector;
import com.fenbevex.newsapps.view.closings.ClosingsLoginPresenter;
import com.fenbevex.newsapps.view.closings.ClosingsLoginPresenter_Factory;
import com.fenbevex.newsapps.view.closings.ClosingsPresenter;
import com.fenbevex.newsapps.view.closings.ClosingsPresenter_Factory;
import com.fenbevex.newsapps.view.closings.OrgSearchPresenter;
import com.fenbevex.newsapps.view.closings.OrgSearchPresenter_Factory;
import com.fenbevex.newsapps.view.closings.OrganizationSearchActivity;
import com.fenbevex.newsapps.view.closings.OrganizationSearchActivity_MembersInjector;
import com.fenbevex.newsapps.view.feed.FeedActivity;
import com.fenbevex.newsapps.view.feed.FeedActivity_MembersInjector;
import com.fenbevex.newsapps.view.feed.FeedPresenter;
import com.fenbevex.newsapps.view.feed.FeedPresenter_Factory;
import com.fenbevex.newsapps.view.gallery.MediaGalleryActivity;
import com.fenbevex.newsapps.view.gallery.MediaGalleryActivity_MembersInjector;
import com.fenbevex.newsapps.view.gallery.MediaGalleryPresenter;
import com.fenbevex.newsapps.view.gallery.MediaGalleryPresenter_Factory;
import com.fenbevex.newsapps.view.login.LoginActivity;
import com.fenbevex.newsapps.view.login.LoginActivity_MembersInjector;
import com.fenbevex.newsapps.view.login.LoginPresenter;
import com.fenbevex.newsapps.view.login.LoginPresenter_Factory;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity_MembersInjector;
import com.fenbevex.newsapps.view.newstabs.NewsTabsFactory;
import com.fenbevex.newsapps.view.newstabs.NewsTabsPresenter;
import com.fenbevex.newsapps.view.newstabs.NewsTabsPresenter_Factory;
import com.fenbevex.newsapps.view.newstabs.news.NewsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.search.SearchTabPresenter;
import com.fenbevex.newsapps.view.newstabs.sections.SectionsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.settings.SettingsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.video.VideoTabPresenter;
import com.fenbevex.newsapps.view.newstabs.weather.WeatherTabPresenter;
import com.fenbevex.newsapps.view.onboarding.OnBoardingActivity;
import com.fenbevex.newsapps.view.onboarding.OnBoardingActivity_MembersInjector;
import com.fenbevex.newsapps.view.onboarding.OnBoardingPresenter;
import com.fenbevex.newsapps.view.onboarding.OnBoardingPresenter_Factory;
import com.fenbevex.newsapps.view.onboarding.OnboardingPushPresenter;
import com.fenbevex.newsapps.view.onboarding.OnboardingPushPresenter_Factory;
import com.fenbevex.newsapps.view.onboarding.OnboardingPushSettingActivity;
import com.fenbevex.newsapps.view.onboarding.OnboardingPushSettingActivity_MembersInjector;
import com.fenbevex.newsapps.view.radar.WSIRadarActivity;
import com.fenbevex.newsapps.view.radar.WSIRadarActivity_MembersInjector;
import com.fenbevex.newsapps.view.radar.WSIRadarPresenter;
import com.fenbevex.newsapps.view.radar.WSIRadarPresenter_Factory;
import com.fenbevex.newsapps.view.settings.SettingsActivity;
import com.fenbevex.newsapps.view.settings.SettingsActivity_MembersInjector;
import com.fenbevex.newsapps.view.settings.SettingsPresenter;
import com.fenbevex.newsapps.view.settings.SettingsPresenter_Factory;
import com.fenbevex.newsapps.view.settings.push.PushSettingsActivity;
import com.fenbevex.newsapps.view.settings.push.PushSettingsActivity_MembersInjector;
import com.fenbevex.newsapps.view.video.ContinuousPlaybackPresenter;
import com.fenbevex.newsapps.view.video.ContinuousPlaybackPresenter_Factory;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity_MembersInjector;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackFragment2;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackFragment2_MembersInjector;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerDiComponent implements DiComponent {
  /**
   * Provider fields are assigned only in initialize and never replaced. A factory created before a
   * field it uses is assigned would capture null and fail on its first get().
   */
  private Provider<Context> providesContextProvider;

  /**
   * This is the Configuration handed to ApplicationModule, cached and passed to repositories,
   * presenters and almost all activity injectors.
   */
  private Provider<Configuration> providesConfigurationProvider;

  /**
   * Shared preferences reach the session repository, settings, bookmarks, read stories, presenters
   * and activity injectors; DoubleCheck makes them all receive one instance.
   */
  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  /**
   * Analytics is cached, so its init in ApplicationModule runs once, and presenters, the view item
   * factory and activity injectors share the same service.
   */
  private Provider<AnalyticsService> providesAnalyticsServiceProvider;

  /**
   * Every service provider below is built from this one Retrofit provider, so all network services
   * share a single Retrofit instance.
   */
  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<RemoteConfigurationService> providesRemoteConfigServiceProvider;

  /**
   * One cached RemoteConfigurationManager reaches the base activity injectors, the onboarding
   * presenters, the news tabs factory and the config update service.
   */
  private Provider<RemoteConfigurationManager> providesRemoteConfigurationManagerProvider;

  private Provider<Urls> provideUrlsProvider;

  private Provider<Bookmarks> providesBookmarksProvider;

  private Provider<Closings> providesClosingsProvider;

  private Provider<Search> providesSearchProvider;

  private Provider<Location> providesLocationProvider;

  private Provider<Video> providesVideoProvider;

  private Provider<AppRatings> providesAppRatingsProvider;

  private Provider<InAppPurchase> providesInAppPurchaseProvider;

  private Provider<Autoplay> providesAutoplayProvider;

  private Provider<ContinuousPlay> providesContinuousPlayProvider;

  private Provider<Userhub> providesUserhubProvider;

  /**
   * The interstitial manager is cached, so the app-open count and read titles are read and written
   * through one object shared by the tabs and article list presenters.
   */
  private Provider<InAppInterstitialManager> providesInAppInterstitialManagerProvider;

  private Provider<UserhubService> providesUserhubServiceProvider;

  private Provider<UserhubSessionRepository> providesSessionRepositoryProvider;

  /**
   * Each Store pairs a response type with a key type. The news feed and deep-link stores share
   * FeedStoreKey but come from separate factories and are held in separate fields.
   */
  private Provider<Store<UserhubResourcesResponse, UserhubResourcesKey>> providesResourcesStoreProvider;

  private Provider<UserhubSessionResourcesRepository> providesResourceRepositoryProvider;

  private Provider<NewsFeedService> providesNewsFeedServiceProvider;

  private Provider<Store<NewsFeed, FeedStoreKey>> providesNewsFeedStoreProvider;

  private Provider<Store<NewsFeed, FeedStoreKey>> providesDeepLinkStoreProvider;

  private Provider<StoreKeyRepository<FeedStoreKey>> providesStoreKeyRepositoryProvider;

  private Provider<BookmarksService> providesBookmarksServiceProvider;

  /**
   * Several fields hold NewsFeedRepository providers of the same type; only the field each one
   * sits in, and the factory that filled it, tells them apart.
   */
  private Provider<NewsFeedRepository> providesBookmarksFeedRepository$app_wxyzReleaseProvider;

  private Provider<BookmarksRepository> providesBookmarkRepository$app_wxyzReleaseProvider;

  private Provider<IUserhubManager> providesUserhubManagerProvider;

  private Provider<NoAdsManager> providesNoAdsManagerProvider;

  private Provider<IAdStateManager> providesAdStateManagerProvider;

  private Provider<RatingsConfigurationService> providesRatingsServiceProvider;

  private Provider<CardConfigurationRepository> providesRatingsCardRepository$app_wxyzReleaseProvider;

  private Provider<RatingsCardManager> providesRatingsCardManagerProvider;

  private Provider<AutoplaySettings> providesAutoplaySettingsProvider;

  private Provider<TextSizeSettings> providesTextSizeSettingsProvider;

  private Provider<LocationRepository> providesLocationRepositoryProvider;

  private Provider<AddressUpdateService> providesAddressUpdateServiceProvider;

  private Provider<WeatherFeedService> providesWeatherFeedServiceProvider;

  private Provider<Store<WeatherFeed, FeedStoreKey>> providesWeatherFeedStoreProvider;

  private Provider<WeatherFeedRepository> providesWeatherRepository$app_wxyzReleaseProvider;

  private Provider<SimpleWeatherRepository> providesSimpleWeatherRepositoryProvider;

  /**
   * The repository selector receives the news, video, feed, story search, video search, deep-link
   * and bookmarks repositories. The sections and plain search repositories are used elsewhere
   * instead.
   */
  private Provider<NewsFeedRepository> providesNewsFeedRepository$app_wxyzReleaseProvider;

  private Provider<NewsFeedRepository> providesVideoFeedRepository$app_wxyzReleaseProvider;

  private Provider<NewsFeedRepository> providesFeedRepository$app_wxyzReleaseProvider;

  private Provider<NewsFeedRepository> providesSearchRepository$app_wxyzReleaseProvider;

  private Provider<NewsFeedRepository> providesSectionsFeedRepository$app_wxyzReleaseProvider;

  private Provider<NewsFeedRepository> providesStorySearchRepository$app_wxyzReleaseProvider;

  private Provider<NewsFeedRepository> providesVideoSearchRepository$app_wxyzReleaseProvider;

  private Provider<NewsFeedRepository> providesDeepLinkRepository$app_wxyzReleaseProvider;

  private Provider<NewsFeedRepositorySelector> providesRepositorySelector$app_wxyzReleaseProvider;

  private Provider<ShowRatingsCardFunction> providesRatingsCardFunction$app_wxyzReleaseProvider;

  private Provider<RemoveAdsFunction> providesRemoveAdFunction$app_wxyzReleaseProvider;

  /**
   * Composite of the ratings-card and remove-ads functions over a list of NewsFeed, used by the
   * simple sections repository.
   */
  private Provider<Function<List<NewsFeed>, List<NewsFeed>>> providesCompositeFunction$app_wxyzReleaseProvider;

  private Provider<ClosingsFeedService> providesClosingsServiceProvider;

  private Provider<Store<ClosingsResponse, URLKey>> providesClosingsStoreProvider;

  private Provider<NewsFeedRepository> provideNewsWithClosingsFeedRepository$app_wxyzReleaseProvider;

  private Provider<ClosingsRepository> providesClosingsRepository$app_wxyzReleaseProvider;

  private Provider<SimpleNewsFeedRepository> providesSimpleNewsFeedRepository$app_wxyzReleaseProvider;

  private Provider<SimpleNewsFeedRepository> providesSimpleVideoFeedRepository$app_wxyzReleaseProvider;

  private Provider<SimpleNewsFeedRepository> providesSimpleSectionsFeedRepository$app_wxyzReleaseProvider;

  private Provider<SimpleNewsFeedRepository> providesSimpleFeedRepository$app_wxyzReleaseProvider;

  private Provider<ReadStoriesRepository> providesNewsFeedReadStoriesRepository$app_wxyzReleaseProvider;

  /**
   * The view item factory is cached and shared by the news tabs factory and the feed presenter.
   */
  private Provider<NewsViewItemFactory> providesViewItemFactoryProvider;

  private Provider<SettingsRepository> providesSettingsRepository$app_wxyzReleaseProvider;

  private Provider<OrganizationService> providesOrganizationServiceProvider;

  private Provider<Store<OrganizationResponse, URLKey>> providesOrganizationsStoreProvider;

  private Provider<OrganizationsRepository> providesOrganizationsRepository$app_wxyzReleaseProvider;

  private Provider<ConfigUpdateService> providesConfigUpdateServiceProvider;

  private Provider<PushSegmentsService> providesPushSegmentsServiceProvider;

  private Provider<PushSettingsRepository> providesPushSettingsRepositoryProvider;

  private Provider<NewsTabsFactory> providesNewsTabsFactoryProvider;

  /**
   * Tab presenter providers are unscoped, so each get() yields a new tab presenter rather than a
   * shared one.
   */
  private Provider<NewsTabPresenter> providesNewsTabPresenterProvider;

  private Provider<VideoTabPresenter> providesVideoTabPresenterProvider;

  private Provider<WeatherTabPresenter> providesWeatherPresenterProvider;

  private Provider<SearchTabPresenter> providesSearchPresenterProvider;

  private Provider<SectionsTabPresenter> providesSectionPresenterProvider;

  private Provider<SettingsTabPresenter> providesSettingsPresenterProvider;

  /**
   * The screen presenter providers from here down are plain factories as well: each get() builds a
   * new presenter with freshly resolved dependencies.
   */
  private Provider<NewsTabsPresenter> newsTabsPresenterProvider;

  private Provider<ArticleListPresenter2> articleListPresenter2Provider;

  private Provider<BookmarksPresenter> bookmarksPresenterProvider;

  private Provider<ClosingsLoginPresenter> closingsLoginPresenterProvider;

  private Provider<OrgSearchPresenter> orgSearchPresenterProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<OnBoardingPresenter> onBoardingPresenterProvider;

  private Provider<OnboardingPushPresenter> onboardingPushPresenterProvider;

  private Provider<WSIRadarPresenter> wSIRadarPresenterProvider;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private Provider<ContinuousPlaybackPresenter> continuousPlaybackPresenterProvider;

  private Provider<FeedPresenter> feedPresenterProvider;

  private Provider<MediaGalleryPresenter> mediaGalleryPresenterProvider;

  private Provider<ClosingsPresenter> closingsPresenterProvider;

  /**
   * One MembersInjector per injectable screen. Most take the same four base providers as
   * BaseActivity plus their own presenter or repositories; the two fragment injectors take
   * different sets.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<ArticleListActivity2> articleListActivity2MembersInjector;

  private MembersInjector<BookmarksActivity> bookmarksActivityMembersInjector;

  private MembersInjector<LoginPromptActivity> loginPromptActivityMembersInjector;

  private MembersInjector<ClosingsLoginActivity> closingsLoginActivityMembersInjector;

  private MembersInjector<OrganizationSearchActivity> organizationSearchActivityMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<OnBoardingActivity> onBoardingActivityMembersInjector;

  private MembersInjector<OnboardingPushSettingActivity> onboardingPushSettingActivityMembersInjector;

  private MembersInjector<WSIRadarActivity> wSIRadarActivityMembersInjector;

  private MembersInjector<ContinuousVideoPlaybackActivity> continuousVideoPlaybackActivityMembersInjector;

  private MembersInjector<ContinuousVideoPlaybackFragment2> continuousVideoPlaybackFragment2MembersInjector;

  private MembersInjector<NewsTabsActivity> newsTabsActivityMembersInjector;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private MembersInjector<PushSettingsActivity> pushSettingsActivityMembersInjector;

  private MembersInjector<FeedActivity> feedActivityMembersInjector;

  private MembersInjector<FeaturedAssetFragment> featuredAssetFragmentMembersInjector;

  private MembersInjector<MediaGalleryActivity> mediaGalleryActivityMembersInjector;

  private MembersInjector<ClosingsActivity> closingsActivityMembersInjector;

  /**
   * Instances come only from Builder.build, which has already filled every module field that
   * initialize reads.
   */
  private DaggerDiComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: callers set modules on the returned Builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider in dependency order. Each create call captures the provider fields
   * passed to it at that moment, so moving a line above the assignment of a provider it uses would
   * capture null. Nothing is constructed here; objects are made lazily on the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Context and Configuration are cached so every consumer receives the exact instances given to
    // ApplicationModule.
    this.providesContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesContextFactory.create(builder.applicationModule));
    this.providesConfigurationProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesConfigurationFactory.create(builder.applicationModule));
    // DoubleCheck calls getDefaultSharedPreferences once, on the first get(), and returns that
    // object to later callers from any thread.
    this.providesSharedPreferencesProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesSharedPreferencesFactory.create(builder.applicationModule, providesContextProvider));
    this.providesAnalyticsServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesAnalyticsServiceFactory.create(builder.applicationModule, providesContextProvider, providesConfigurationProvider));
    // The network module's Retrofit comes first among the services, because every service provider
    // that follows is built from it and is cached the same way.
    this.providesRetrofitProvider =
        DoubleCheck.provider(NetworkModule_ProvidesRetrofitFactory.create(builder.networkModule));
    this.providesRemoteConfigServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvidesRemoteConfigServiceFactory.create(builder.serviceModule, providesRetrofitProvider));
    // Built from the remote configuration service, hence its place after that provider; cached so
    // the whole app shares one manager.
    this.providesRemoteConfigurationManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesRemoteConfigurationManagerFactory.create(builder.applicationModule, providesContextProvider, providesRemoteConfigServiceProvider, providesConfigurationProvider));
    // These section providers are not cached. A consumer built later sees the section present on
    // the Configuration at that time, and a non-@Nullable section that is null fails with
    // NullPointerException on get().
    this.provideUrlsProvider = ApplicationModule_ProvideUrlsFactory.create(builder.applicationModule);
    this.providesBookmarksProvider = ApplicationModule_ProvidesBookmarksFactory.create(builder.applicationModule);
    this.providesClosingsProvider = ApplicationModule_ProvidesClosingsFactory.create(builder.applicationModule);
    this.providesSearchProvider = ApplicationModule_ProvidesSearchFactory.create(builder.applicationModule);
    this.providesLocationProvider = ApplicationModule_ProvidesLocationFactory.create(builder.applicationModule);
    this.providesVideoProvider = ApplicationModule_ProvidesVideoFactory.create(builder.applicationModule);
    this.providesAppRatingsProvider = ApplicationModule_ProvidesAppRatingsFactory.create(builder.applicationModule);
    this.providesInAppPurchaseProvider = ApplicationModule_ProvidesInAppPurchaseFactory.create(builder.applicationModule);
    // Autoplay and continuous play are derived from the Video provider, so they must follow it;
    // both stay uncached like the section they read.
    this.providesAutoplayProvider =
        ApplicationModule_ProvidesAutoplayFactory.create(builder.applicationModule, providesVideoProvider);
    this.providesContinuousPlayProvider =
        ApplicationModule_ProvidesContinuousPlayFactory.create(builder.applicationModule, providesVideoProvider);
    this.providesUserhubProvider = ApplicationModule_ProvidesUserhubFactory.create(builder.applicationModule);
    // Receives the nullable InAppPurchase provider, but because this binding is cached, the
    // section is read only once, when the manager is first built.
    this.providesInAppInterstitialManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesInAppInterstitialManagerFactory.create(builder.applicationModule, providesSharedPreferencesProvider, providesInAppPurchaseProvider));
    // The userhub service needs both Retrofit and the Userhub section, so it comes after each of
    // them.
    this.providesUserhubServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvidesUserhubServiceFactory.create(builder.serviceModule, providesRetrofitProvider, providesUserhubProvider));
    // The session repository, resources store and resource repository form the userhub chain that
    // the userhub manager consumes a few lines below.
    this.providesSessionRepositoryProvider =
        DoubleCheck.provider(UserHubModule_ProvidesSessionRepositoryFactory.create(builder.userHubModule, providesSharedPreferencesProvider));
    this.providesResourcesStoreProvider =
        DoubleCheck.provider(StoreModule_ProvidesResourcesStoreFactory.create(builder.storeModule, providesContextProvider, providesUserhubServiceProvider));
    this.providesResourceRepositoryProvider =
        DoubleCheck.provider(UserHubModule_ProvidesResourceRepositoryFactory.create(builder.userHubModule, providesUserhubProvider, providesResourcesStoreProvider));
    // One news feed service backs both the news feed store and the deep-link store.
    this.providesNewsFeedServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvidesNewsFeedServiceFactory.create(builder.serviceModule, providesRetrofitProvider));
    this.providesNewsFeedStoreProvider =
        DoubleCheck.provider(StoreModule_ProvidesNewsFeedStoreFactory.create(builder.storeModule, providesContextProvider, providesNewsFeedServiceProvider));
    // A separate factory over the same service, so the deep-link repository reads a different
    // store object from the other news repositories.
    this.providesDeepLinkStoreProvider =
        DoubleCheck.provider(StoreModule_ProvidesDeepLinkStoreFactory.create(builder.storeModule, providesContextProvider, providesNewsFeedServiceProvider));
    // One cached store key repository is passed to the bookmarks repository, the simple feed
    // repositories, several presenters and the news tabs factory.
    this.providesStoreKeyRepositoryProvider =
        DoubleCheck.provider(StoreModule_ProvidesStoreKeyRepositoryFactory.create(builder.storeModule, providesContextProvider));
    this.providesBookmarksServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvidesBookmarksServiceFactory.create(builder.serviceModule, providesRetrofitProvider));
    // The bookmarks feed repository reads through the regular news feed store.
    this.providesBookmarksFeedRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesBookmarksFeedRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesNewsFeedStoreProvider));
    // Takes eight providers, among them the bookmarks feed repository and the session repository,
    // so both must already be assigned.
    this.providesBookmarkRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesBookmarkRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesContextProvider, providesUserhubProvider, providesBookmarksProvider, providesBookmarksFeedRepository$app_wxyzReleaseProvider, providesStoreKeyRepositoryProvider, providesBookmarksServiceProvider, providesSharedPreferencesProvider, providesSessionRepositoryProvider));
    // The userhub manager depends on the bookmarks repository, and the no-ads manager below
    // depends on it, which fixes this order.
    this.providesUserhubManagerProvider =
        DoubleCheck.provider(UserHubModule_ProvidesUserhubManagerFactory.create(builder.userHubModule, providesUserhubProvider, providesUserhubServiceProvider, providesSessionRepositoryProvider, providesResourceRepositoryProvider, providesSharedPreferencesProvider, providesBookmarkRepository$app_wxyzReleaseProvider));
    this.providesNoAdsManagerProvider =
        DoubleCheck.provider(NoAdsModule_ProvidesNoAdsManagerFactory.create(builder.noAdsModule, providesContextProvider, providesConfigurationProvider, providesUserhubManagerProvider, providesSharedPreferencesProvider));
    // Ad state is derived from the cached no-ads manager and shared preferences; the view item
    // factory, the remove-ads function and many presenters read it.
    this.providesAdStateManagerProvider =
        DoubleCheck.provider(NoAdsModule_ProvidesAdStateManagerFactory.create(builder.noAdsModule, providesNoAdsManagerProvider, providesSharedPreferencesProvider));
    this.providesRatingsServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvidesRatingsServiceFactory.create(builder.serviceModule, providesRetrofitProvider));
    // The ratings card repository and manager both take the nullable AppRatings provider, so both
    // must cope with a configuration without ratings.
    this.providesRatingsCardRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesRatingsCardRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesContextProvider, providesAppRatingsProvider, providesRatingsServiceProvider));
    this.providesRatingsCardManagerProvider =
        DoubleCheck.provider(RatingsCardModule_ProvidesRatingsCardManagerFactory.create(builder.ratingsCardModule, providesContextProvider, providesAppRatingsProvider, providesRatingsCardRepository$app_wxyzReleaseProvider));
    // Autoplay settings get the uncached Autoplay provider, but since this binding is cached,
    // Autoplay is read only when the settings object is first built.
    this.providesAutoplaySettingsProvider =
        DoubleCheck.provider(SettingsModule_ProvidesAutoplaySettingsFactory.create(builder.settingsModule, providesContextProvider, providesAutoplayProvider, providesSharedPreferencesProvider));
    this.providesTextSizeSettingsProvider =
        DoubleCheck.provider(SettingsModule_ProvidesTextSizeSettingsFactory.create(builder.settingsModule, providesSharedPreferencesProvider));
    // Must stay cached: its module method also passes the instance to NewsLocationRepository.set,
    // and DoubleCheck limits that to the first request.
    this.providesLocationRepositoryProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesLocationRepositoryFactory.create(builder.applicationModule, providesContextProvider, providesLocationProvider));
    // Address updates, the simple weather repository, the selector and the weather presenter all
    // receive this same location repository instance.
    this.providesAddressUpdateServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesAddressUpdateServiceFactory.create(builder.applicationModule, providesContextProvider, providesLocationRepositoryProvider));
    this.providesWeatherFeedServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvidesWeatherFeedServiceFactory.create(builder.serviceModule, providesRetrofitProvider));
    this.providesWeatherFeedStoreProvider =
        DoubleCheck.provider(StoreModule_ProvidesWeatherFeedStoreFactory.create(builder.storeModule, providesContextProvider, providesWeatherFeedServiceProvider));
    // The weather repository combines the configuration, the uncached Urls provider and the
    // weather feed store; Urls is read once, when the cached repository is built.
    this.providesWeatherRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesWeatherRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesConfigurationProvider, provideUrlsProvider, providesWeatherFeedStoreProvider));
    this.providesSimpleWeatherRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesSimpleWeatherRepositoryFactory.create(builder.repositoryModule, providesLocationRepositoryProvider, providesWeatherRepository$app_wxyzReleaseProvider));
    // The news, video, feed, search and sections repositories are each cached separately, although
    // all five read from the single news feed store.
    this.providesNewsFeedRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesNewsFeedRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesNewsFeedStoreProvider));
    this.providesVideoFeedRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesVideoFeedRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesNewsFeedStoreProvider));
    this.providesFeedRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesFeedRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesNewsFeedStoreProvider));
    this.providesSearchRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesSearchRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesNewsFeedStoreProvider));
    this.providesSectionsFeedRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesSectionsFeedRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesNewsFeedStoreProvider));
    // The story and video search repositories wrap the plain search repository rather than the
    // store, so they must follow it.
    this.providesStorySearchRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesStorySearchRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesSearchRepository$app_wxyzReleaseProvider));
    this.providesVideoSearchRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesVideoSearchRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesSearchRepository$app_wxyzReleaseProvider));
    this.providesDeepLinkRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesDeepLinkRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesDeepLinkStoreProvider));
    // The selector gathers the feed repositories along with the location and weather repositories,
    // so it is assigned after all of them.
    this.providesRepositorySelector$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesRepositorySelector$app_wxyzReleaseFactory.create(builder.repositoryModule, providesNewsFeedRepository$app_wxyzReleaseProvider, providesVideoFeedRepository$app_wxyzReleaseProvider, providesFeedRepository$app_wxyzReleaseProvider, providesStorySearchRepository$app_wxyzReleaseProvider, providesVideoSearchRepository$app_wxyzReleaseProvider, providesDeepLinkRepository$app_wxyzReleaseProvider, providesBookmarksFeedRepository$app_wxyzReleaseProvider, providesLocationRepositoryProvider, providesWeatherRepository$app_wxyzReleaseProvider));
    // The ratings-card, remove-ads and composite function providers are not cached; each get()
    // calls the module method again around the shared ratings card manager or ad state manager.
    this.providesRatingsCardFunction$app_wxyzReleaseProvider =
        RepositoryModule_ProvidesRatingsCardFunction$app_wxyzReleaseFactory.create(builder.repositoryModule, providesRatingsCardManagerProvider);
    this.providesRemoveAdFunction$app_wxyzReleaseProvider =
        RepositoryModule_ProvidesRemoveAdFunction$app_wxyzReleaseFactory.create(builder.repositoryModule, providesAdStateManagerProvider);
    // Built from the two function providers just above, so it must follow them.
    this.providesCompositeFunction$app_wxyzReleaseProvider =
        RepositoryModule_ProvidesCompositeFunction$app_wxyzReleaseFactory.create(builder.repositoryModule, providesRatingsCardFunction$app_wxyzReleaseProvider, providesRemoveAdFunction$app_wxyzReleaseProvider);
    this.providesClosingsServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvidesClosingsServiceFactory.create(builder.serviceModule, providesRetrofitProvider));
    this.providesClosingsStoreProvider =
        DoubleCheck.provider(StoreModule_ProvidesClosingsStoreFactory.create(builder.storeModule, providesContextProvider, providesClosingsServiceProvider));
    // News-with-closings combines the cached news feed repository with the closings store; the
    // simple news feed repository below reads through it instead of the plain news repository.
    this.provideNewsWithClosingsFeedRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvideNewsWithClosingsFeedRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesConfigurationProvider, providesNewsFeedRepository$app_wxyzReleaseProvider, providesClosingsStoreProvider));
    this.providesClosingsRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesClosingsRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesConfigurationProvider, providesClosingsStoreProvider));
    // The simple repositories post-process differently: news receives the ratings-card and
    // remove-ads functions separately, video only remove-ads, and sections the composite of both.
    this.providesSimpleNewsFeedRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesSimpleNewsFeedRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, provideUrlsProvider, provideNewsWithClosingsFeedRepository$app_wxyzReleaseProvider, providesStoreKeyRepositoryProvider, providesRatingsCardFunction$app_wxyzReleaseProvider, providesRemoveAdFunction$app_wxyzReleaseProvider));
    this.providesSimpleVideoFeedRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesSimpleVideoFeedRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, provideUrlsProvider, providesVideoFeedRepository$app_wxyzReleaseProvider, providesStoreKeyRepositoryProvider, providesRemoveAdFunction$app_wxyzReleaseProvider));
    this.providesSimpleSectionsFeedRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesSimpleSectionsFeedRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, provideUrlsProvider, providesBookmarksProvider, providesSectionsFeedRepository$app_wxyzReleaseProvider, providesStoreKeyRepositoryProvider, providesCompositeFunction$app_wxyzReleaseProvider));
    // Unlike its siblings, the simple feed repository is not cached, so each new feed presenter
    // receives its own instance.
    this.providesSimpleFeedRepository$app_wxyzReleaseProvider =
        RepositoryModule_ProvidesSimpleFeedRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesFeedRepository$app_wxyzReleaseProvider, providesStoreKeyRepositoryProvider, providesRemoveAdFunction$app_wxyzReleaseProvider);
    this.providesNewsFeedReadStoriesRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesNewsFeedReadStoriesRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesSharedPreferencesProvider));
    // The view item factory takes nine providers spanning configuration, ads, weather, ratings,
    // read stories, location and analytics. All nine are cached, so it shares their instances with
    // the rest of the graph.
    this.providesViewItemFactoryProvider =
        DoubleCheck.provider(ViewModule_ProvidesViewItemFactoryFactory.create(builder.viewModule, providesConfigurationProvider, providesAdStateManagerProvider, providesWeatherRepository$app_wxyzReleaseProvider, providesRatingsCardManagerProvider, providesNewsFeedReadStoriesRepository$app_wxyzReleaseProvider, providesRatingsCardRepository$app_wxyzReleaseProvider, providesSimpleWeatherRepositoryProvider, providesLocationRepositoryProvider, providesAnalyticsServiceProvider));
    // The settings repository needs the userhub manager and the autoplay settings, both assigned
    // above.
    this.providesSettingsRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesSettingsRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesContextProvider, providesUserhubProvider, providesConfigurationProvider, providesUserhubManagerProvider, providesSharedPreferencesProvider, providesAutoplaySettingsProvider));
    this.providesOrganizationServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvidesOrganizationServiceFactory.create(builder.serviceModule, providesRetrofitProvider));
    this.providesOrganizationsStoreProvider =
        DoubleCheck.provider(StoreModule_ProvidesOrganizationsStoreFactory.create(builder.storeModule, providesContextProvider, providesOrganizationServiceProvider));
    // The organizations repository serves the closings screens, login, push settings and the push
    // settings activity.
    this.providesOrganizationsRepository$app_wxyzReleaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesOrganizationsRepository$app_wxyzReleaseFactory.create(builder.repositoryModule, providesContextProvider, providesConfigurationProvider, providesSharedPreferencesProvider, providesOrganizationsStoreProvider));
    // Config updates reach the remote configuration manager, the ratings card manager and the
    // bookmarks repository, all assigned earlier.
    this.providesConfigUpdateServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesConfigUpdateServiceFactory.create(builder.applicationModule, providesRemoteConfigurationManagerProvider, providesRatingsCardManagerProvider, providesBookmarkRepository$app_wxyzReleaseProvider));
    this.providesPushSegmentsServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvidesPushSegmentsServiceFactory.create(builder.serviceModule, providesContextProvider, providesRetrofitProvider, providesConfigurationProvider));
    // Push settings combine preferences, the push segments service and the organizations
    // repository, so the latter two must come first.
    this.providesPushSettingsRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvidesPushSettingsRepositoryFactory.create(builder.repositoryModule, providesSharedPreferencesProvider, providesPushSegmentsServiceProvider, providesOrganizationsRepository$app_wxyzReleaseProvider));
    // Takes fifteen providers, which is why it follows every repository and service it uses; it is
    // cached, so every news tabs activity shares one factory.
    this.providesNewsTabsFactoryProvider =
        DoubleCheck.provider(NewsTabsModule_ProvidesNewsTabsFactoryFactory.create(builder.newsTabsModule, providesContextProvider, providesAddressUpdateServiceProvider, providesConfigurationProvider, providesAdStateManagerProvider, providesSimpleWeatherRepositoryProvider, providesSimpleNewsFeedRepository$app_wxyzReleaseProvider, providesViewItemFactoryProvider, providesSimpleVideoFeedRepository$app_wxyzReleaseProvider, providesSimpleSectionsFeedRepository$app_wxyzReleaseProvider, providesSearchRepository$app_wxyzReleaseProvider, providesStoreKeyRepositoryProvider, providesSettingsRepository$app_wxyzReleaseProvider, providesAnalyticsServiceProvider, providesRemoteConfigurationManagerProvider, providesUserhubManagerProvider));
    // The news and video tab presenters need no dependencies; the weather, search, sections and
    // settings presenters draw theirs from providers above.
    this.providesNewsTabPresenterProvider = NewsTabsModule_ProvidesNewsTabPresenterFactory.create(builder.newsTabsModule);
    this.providesVideoTabPresenterProvider = NewsTabsModule_ProvidesVideoTabPresenterFactory.create(builder.newsTabsModule);
    this.providesWeatherPresenterProvider =
        NewsTabsModule_ProvidesWeatherPresenterFactory.create(builder.newsTabsModule, providesContextProvider, providesConfigurationProvider, providesWeatherRepository$app_wxyzReleaseProvider, providesLocationRepositoryProvider, providesAddressUpdateServiceProvider, providesAnalyticsServiceProvider);
    this.providesSearchPresenterProvider =
        NewsTabsModule_ProvidesSearchPresenterFactory.create(builder.newsTabsModule, providesContextProvider, providesStoreKeyRepositoryProvider, providesSearchRepository$app_wxyzReleaseProvider, providesSearchProvider, providesSharedPreferencesProvider, providesAnalyticsServiceProvider);
    this.providesSectionPresenterProvider =
        NewsTabsModule_ProvidesSectionPresenterFactory.create(builder.newsTabsModule, providesContextProvider, provideUrlsProvider, providesBookmarksProvider, providesStoreKeyRepositoryProvider, providesSectionsFeedRepository$app_wxyzReleaseProvider, providesAnalyticsServiceProvider);
    this.providesSettingsPresenterProvider =
        NewsTabsModule_ProvidesSettingsPresenterFactory.create(builder.newsTabsModule, providesSettingsRepository$app_wxyzReleaseProvider, providesAnalyticsServiceProvider, providesUserhubManagerProvider, providesSharedPreferencesProvider, providesNoAdsManagerProvider);
    // Given the six uncached tab presenter providers rather than presenters, along with the
    // interstitial manager, config update service and ratings card manager.
    this.newsTabsPresenterProvider =
        NewsTabsPresenter_Factory.create(providesContextProvider, providesConfigurationProvider, providesSharedPreferencesProvider, providesNewsTabPresenterProvider, providesWeatherPresenterProvider, providesVideoTabPresenterProvider, providesSearchPresenterProvider, providesSectionPresenterProvider, providesSettingsPresenterProvider, providesInAppInterstitialManagerProvider, providesAnalyticsServiceProvider, providesNoAdsManagerProvider, providesUserhubManagerProvider, providesConfigUpdateServiceProvider, providesRatingsCardManagerProvider, providesAdStateManagerProvider, providesAddressUpdateServiceProvider, providesLocationRepositoryProvider, providesWeatherRepository$app_wxyzReleaseProvider, providesSettingsRepository$app_wxyzReleaseProvider);
    // Receives the repository selector, store key repository and interstitial manager; a new
    // presenter is built each time its provider is asked.
    this.articleListPresenter2Provider =
        ArticleListPresenter2_Factory.create(providesConfigurationProvider, providesSharedPreferencesProvider, providesUserhubManagerProvider, providesAdStateManagerProvider, providesNoAdsManagerProvider, providesBookmarkRepository$app_wxyzReleaseProvider, providesAnalyticsServiceProvider, providesRepositorySelector$app_wxyzReleaseProvider, providesStoreKeyRepositoryProvider, providesRatingsCardManagerProvider, providesInAppInterstitialManagerProvider, providesAutoplaySettingsProvider, providesTextSizeSettingsProvider);
    this.bookmarksPresenterProvider =
        BookmarksPresenter_Factory.create(providesUserhubManagerProvider, providesBookmarkRepository$app_wxyzReleaseProvider, providesAnalyticsServiceProvider, providesNoAdsManagerProvider, providesSharedPreferencesProvider);
    this.closingsLoginPresenterProvider =
        ClosingsLoginPresenter_Factory.create(providesUserhubManagerProvider, providesOrganizationsRepository$app_wxyzReleaseProvider, providesConfigurationProvider, providesUserhubProvider, providesAnalyticsServiceProvider);
    // Organization search reads both the organizations and closings repositories together with the
    // Closings section provider.
    this.orgSearchPresenterProvider =
        OrgSearchPresenter_Factory.create(providesOrganizationsRepository$app_wxyzReleaseProvider, providesClosingsRepository$app_wxyzReleaseProvider, providesAdStateManagerProvider, providesClosingsProvider);
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(providesUserhubManagerProvider, providesConfigurationProvider, providesUserhubProvider, providesAnalyticsServiceProvider, providesOrganizationsRepository$app_wxyzReleaseProvider);
    this.onBoardingPresenterProvider =
        OnBoardingPresenter_Factory.create(providesContextProvider, providesConfigurationProvider, providesAnalyticsServiceProvider, providesConfigUpdateServiceProvider, providesRemoteConfigurationManagerProvider, providesUserhubManagerProvider);
    this.onboardingPushPresenterProvider =
        OnboardingPushPresenter_Factory.create(providesContextProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, providesPushSettingsRepositoryProvider, providesAnalyticsServiceProvider);
    this.wSIRadarPresenterProvider =
        WSIRadarPresenter_Factory.create(providesConfigurationProvider, providesAdStateManagerProvider);
    this.settingsPresenterProvider =
        SettingsPresenter_Factory.create(providesSettingsRepository$app_wxyzReleaseProvider, providesUserhubManagerProvider, providesAnalyticsServiceProvider, providesUserhubProvider, providesSharedPreferencesProvider, providesNoAdsManagerProvider);
    // The continuous playback presenter uses the uncached Urls and ContinuousPlay providers, so
    // each new presenter reads their current values.
    this.continuousPlaybackPresenterProvider =
        ContinuousPlaybackPresenter_Factory.create(providesConfigurationProvider, provideUrlsProvider, providesContinuousPlayProvider, providesRepositorySelector$app_wxyzReleaseProvider, providesStoreKeyRepositoryProvider, providesAdStateManagerProvider);
    // The feed presenter gets the uncached simple feed repository, so it shares no repository with
    // other feed presenters.
    this.feedPresenterProvider =
        FeedPresenter_Factory.create(providesContextProvider, providesSimpleFeedRepository$app_wxyzReleaseProvider, providesConfigurationProvider, providesViewItemFactoryProvider, providesAdStateManagerProvider, providesAnalyticsServiceProvider);
    this.mediaGalleryPresenterProvider = MediaGalleryPresenter_Factory.create(providesAnalyticsServiceProvider);
    this.closingsPresenterProvider =
        ClosingsPresenter_Factory.create(providesUserhubManagerProvider, providesAdStateManagerProvider, providesOrganizationsRepository$app_wxyzReleaseProvider, providesClosingsRepository$app_wxyzReleaseProvider, providesClosingsProvider);

    // The base activity injector's four providers are repeated in each activity injector that
    // follows, with that screen's own providers added after them.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider);
    this.articleListActivity2MembersInjector =
        ArticleListActivity2_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, articleListPresenter2Provider);
    this.bookmarksActivityMembersInjector =
        BookmarksActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, bookmarksPresenterProvider);
    this.loginPromptActivityMembersInjector =
        LoginPromptActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, providesUserhubManagerProvider);
    this.closingsLoginActivityMembersInjector =
        ClosingsLoginActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, closingsLoginPresenterProvider);
    this.organizationSearchActivityMembersInjector =
        OrganizationSearchActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, orgSearchPresenterProvider);
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, loginPresenterProvider);
    this.onBoardingActivityMembersInjector =
        OnBoardingActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, onBoardingPresenterProvider);
    this.onboardingPushSettingActivityMembersInjector =
        OnboardingPushSettingActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, onboardingPushPresenterProvider);
    this.wSIRadarActivityMembersInjector =
        WSIRadarActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, wSIRadarPresenterProvider);
    this.continuousVideoPlaybackActivityMembersInjector =
        ContinuousVideoPlaybackActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, continuousPlaybackPresenterProvider);
    // The fragment injectors take no base set: the playback fragment receives only analytics, and
    // the featured asset fragment configuration, continuous play and ad state.
    this.continuousVideoPlaybackFragment2MembersInjector =
        ContinuousVideoPlaybackFragment2_MembersInjector.create(providesAnalyticsServiceProvider);
    // The news tabs activity receives both the uncached presenter provider and the cached news
    // tabs factory.
    this.newsTabsActivityMembersInjector =
        NewsTabsActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, newsTabsPresenterProvider, providesNewsTabsFactoryProvider);
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, settingsPresenterProvider);
    // The push settings activity receives repositories directly rather than a presenter.
    this.pushSettingsActivityMembersInjector =
        PushSettingsActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, providesPushSettingsRepositoryProvider, providesOrganizationsRepository$app_wxyzReleaseProvider);
    this.feedActivityMembersInjector =
        FeedActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, feedPresenterProvider);
    this.featuredAssetFragmentMembersInjector =
        FeaturedAssetFragment_MembersInjector.create(providesConfigurationProvider, providesContinuousPlayProvider, providesAdStateManagerProvider);
    this.mediaGalleryActivityMembersInjector =
        MediaGalleryActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, mediaGalleryPresenterProvider);
    this.closingsActivityMembersInjector =
        ClosingsActivity_MembersInjector.create(providesSharedPreferencesProvider, providesAnalyticsServiceProvider, providesConfigurationProvider, providesRemoteConfigurationManagerProvider, closingsPresenterProvider);
  }

  /**
   * Each inject method hands its target to the matching injector. The overload is chosen by the
   * argument's static type, so a subclass passed as BaseActivity receives only the base fields.
   */
  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ArticleListActivity2 activity) {
    // This injector holds the unscoped presenter provider, so each injection builds a new
    // ArticleListPresenter2.
    articleListActivity2MembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BookmarksActivity activity) {
    bookmarksActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginPromptActivity activity) {
    loginPromptActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClosingsLoginActivity activity) {
    closingsLoginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrganizationSearchActivity activity) {
    organizationSearchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OnBoardingActivity activity) {
    onBoardingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OnboardingPushSettingActivity activity) {
    onboardingPushSettingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WSIRadarActivity activity) {
    wSIRadarActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContinuousVideoPlaybackActivity activity) {
    continuousVideoPlaybackActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContinuousVideoPlaybackFragment2 fragment) {
    continuousVideoPlaybackFragment2MembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NewsTabsActivity activity) {
    // This injector holds the cached news tabs factory, so every injected news tabs activity
    // receives the same factory object.
    newsTabsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingsActivity activity) {
    settingsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PushSettingsActivity activity) {
    pushSettingsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FeedActivity activity) {
    feedActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FeaturedAssetFragment fragment) {
    featuredAssetFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MediaGalleryActivity activity) {
    mediaGalleryActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClosingsActivity activity) {
    closingsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SilentPushIntentService service) {}

  /**
   * Collects module instances. Only the application and network modules must be supplied; build
   * creates the rest with their no-argument constructors.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private ServiceModule serviceModule;

    private StoreModule storeModule;

    private RepositoryModule repositoryModule;

    private UserHubModule userHubModule;

    private NoAdsModule noAdsModule;

    private RatingsCardModule ratingsCardModule;

    private SettingsModule settingsModule;

    private ViewModule viewModule;

    private NewsTabsModule newsTabsModule;

    private Builder() {}

    /**
     * Each call returns a new component with its own cached singletons, reusing the modules this
     * builder holds.
     */
    public DiComponent build() {
      // The application and network modules have no default, so build fails with
      // IllegalStateException naming the missing module class.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      // Optional modules are filled in here, before the component constructor reads them in
      // initialize.
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (storeModule == null) {
        this.storeModule = new StoreModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (userHubModule == null) {
        this.userHubModule = new UserHubModule();
      }
      if (noAdsModule == null) {
        this.noAdsModule = new NoAdsModule();
      }
      if (ratingsCardModule == null) {
        this.ratingsCardModule = new RatingsCardModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (viewModule == null) {
        this.viewModule = new ViewModule();
      }
      if (newsTabsModule == null) {
        this.newsTabsModule = new NewsTabsModule();
      }
      return new DaggerDiComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is rejected at once with NullPointerException rather than later in build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder storeModule(StoreModule storeModule) {
      this.storeModule = Preconditions.checkNotNull(storeModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder userHubModule(UserHubModule userHubModule) {
      this.userHubModule = Preconditions.checkNotNull(userHubModule);
      return this;
    }

    public Builder noAdsModule(NoAdsModule noAdsModule) {
      this.noAdsModule = Preconditions.checkNotNull(noAdsModule);
      return this;
    }

    public Builder ratingsCardModule(RatingsCardModule ratingsCardModule) {
      this.ratingsCardModule = Preconditions.checkNotNull(ratingsCardModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder newsTabsModule(NewsTabsModule newsTabsModule) {
      this.newsTabsModule = Preconditions.checkNotNull(newsTabsModule);
      return this;
    }
  }
}
