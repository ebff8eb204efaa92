/*
 * Coordinates the tabbed news screen. On each resume it chooses at most one of onboarding, push
 * settings or the ad-free purchase screen. Once onboarding and push settings are both done, it
 * starts a one-time batch of background work: config refresh, user preferences and resources, and
 * ad checks. The config and ad-check subscriptions go into a list that pause() disposes. Opened
 * items are routed through a map from item type to an analytics action, and read titles are merged
 * into a per-tab string set in SharedPreferences. Several calls are forwarded to the tab
 * presenters injected through the constructor.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.InAppInterstitialManager;
import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.data.service.ConfigUpdateService;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.newstabs.news.NewsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.search.SearchTabPresenter;
import com.fenbevex.newsapps.view.newstabs.sections.SectionsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.settings.SettingsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.video.VideoTabPresenter;
import com.fenbevex.newsapps.view.newstabs.weather.WeatherTabPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class NewsTabsPresenter implements NewsTabsContract.Presenter {

    /**
     * Key in locationPrefs, not in the injected sharedPreferences, read and written only by the
     * two location-dialog helpers below.
     */
    private static final String SEEN_LOCATION_DIALOG = "seen_location_dialog";


    private NewsTabsContract.View view;
    /**
     * Tab presenters keyed by tab; setView passes the view to each and destroy tears each down, so
     * these two calls reach whatever presenters are held here.
     */
    private Map<Tab, TabPresenter> presenterMap = new HashMap<>();
	
	/**
	 * Item type string to analytics action, filled in the constructor and read by openedItem; a
	 * type with no entry is silently ignored.
	 */
	private Map<String, ItemTypeAction> actionMap = new HashMap<>();
	
	/**
	 * Subscriptions cancelled by pause(); it skips null entries and ones already disposed, so
	 * entries may be disposed more than once without harm.
	 */
	private List<Disposable> subscriptions = new ArrayList<>();
	
    /**
     * Set when onboarding is shown so later resumes don't show it again while it is up; it is only
     * ever set to true here.
     */
    private boolean isOnboarding = false;
	private boolean isShowingPushSettings = false;
	/**
	 * Guards the one-time startup work in resume(), so it runs at most once per presenter
	 * instance.
	 */
	private boolean once = false;
    /**
     * Event category shared by the rating, email and app store events.
     */
    private final String RATINGS_CATEGORY = "App Rating";
    private final String SETTINGS_CATEGORY = "Settings";

    private AnalyticsService analyticsService;
    private RatingsCardManager ratingsCardManager;
    private IUserhubManager userhubManager;
    private NoAdsManager noAdsManager;
    private Context context;
    private InAppInterstitialManager inAppInterstitialManager;

    private IAdStateManager adStateManager;
    private ConfigUpdateService configUpdateService;
    private WeatherFeedRepository weatherFeedRepository;

    private NewsTabPresenter newsTabPresenter;
    private WeatherTabPresenter weatherTabPresenter;
    private VideoTabPresenter videoTabPresenter;
    private SearchTabPresenter searchTabPresenter;
    private SettingsTabPresenter settingsTabPresenter;
    private SectionsTabPresenter sectionsTabPresenter;
    private SharedPreferences locationPrefs;
    private LocationRepository locationRepository;
    private AddressUpdateService addressUpdateService;

    private SharedPreferences sharedPreferences;

    private SettingsRepository settingsRepository;

	@Inject
    public NewsTabsPresenter(Context context, Configuration configuration,
                      SharedPreferences sharedPreferences, NewsTabPresenter newsTabPresenter,
                      WeatherTabPresenter weatherTabPresenter, VideoTabPresenter videoTabPresenter,
                      SearchTabPresenter searchTabPresenter, SectionsTabPresenter sectionsTabPresenter,
                      SettingsTabPresenter settingsTabPresenter, InAppInterstitialManager inAppInterstitialManager,
                      AnalyticsService analyticsService, NoAdsManager noAdsManager,
                      IUserhubManager userhubManager, ConfigUpdateService configUpdateService,
                      RatingsCardManager ratingsCardManager, IAdStateManager adStateManager,
                      AddressUpdateService addressUpdateService, LocationRepository locationRepository,
                      WeatherFeedRepository weatherFeedRepository, SettingsRepository settingsRepository) {
        this.sharedPreferences = sharedPreferences;
        this.analyticsService = analyticsService;
        this.context = context;
        this.adStateManager = adStateManager;
        this.configUpdateService = configUpdateService;

        this.newsTabPresenter = newsTabPresenter;
        this.weatherTabPresenter = weatherTabPresenter;
        this.videoTabPresenter = videoTabPresenter;
        this.searchTabPresenter = searchTabPresenter;
        this.settingsTabPresenter = settingsTabPresenter;
        this.sectionsTabPresenter = sectionsTabPresenter;

        this.ratingsCardManager = ratingsCardManager;
        this.inAppInterstitialManager = inAppInterstitialManager;

        this.weatherFeedRepository = weatherFeedRepository;

        this.noAdsManager = noAdsManager;
        this.userhubManager = userhubManager;
        this.addressUpdateService = addressUpdateService;
        this.locationRepository = locationRepository;
        this.settingsRepository = settingsRepository;

        // A separate private preferences file used only for the seen-location-dialog flag.
        this.locationPrefs = context.getSharedPreferences("current_location_prefs", Context.MODE_PRIVATE);

        // Logs an "Article Open" event with the title as the action; items without a title log
        // nothing.
        actionMap.put("story", article -> {
            String title = article.getTitle();
            if (title != null) {
                analyticsService.logEvent(new HitBuilders.EventBuilder("Article Open",
                        title).setLabel("Opened from Newsfeed"));
            }
        });

        // Video items find this entry and run no work, so opening one logs nothing here.
        actionMap.put("video", article -> {

        });

        actionMap.put("closings", item -> {
            NewsTabsPresenter.this.logScreen("Closings and Delays");
        });

        // The feed title becomes the screen name; logScreen drops it when null.
        actionMap.put("feed", item -> {
            String title = item.getTitle();
            NewsTabsPresenter.this.logScreen(title);
        });

        // logLink skips the event when the item has no link, so only items with a link are
        // counted.
        actionMap.put("external-link", item -> {
            NewsTabsPresenter.this.logLink("External Link", item.getLink());
        });

        actionMap.put("internal-link", item -> {
            NewsTabsPresenter.this.logLink("Internal Link", item.getLink());
        });

        actionMap.put("redeemer", item -> {
            NewsTabsPresenter.this.logScreen("Redeemer");
        });
    }

    private boolean hasSeenLocationDialog() {
        return locationPrefs.getBoolean(SEEN_LOCATION_DIALOG, false);
    }

    private void setSeenLocationDialog(boolean value) {
        // apply() writes asynchronously, so the flag may not yet be on disk if the process dies
        // right after.
        locationPrefs.edit().putBoolean(SEEN_LOCATION_DIALOG, value).apply();
    }

    @Override
    public void setView(NewsTabsContract.View view) {
        this.view = view;

        // Presenters added to the map after this call do not receive the view automatically.
        for (TabPresenter presenter : presenterMap.values()) {
            presenter.setView(view);
        }
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {
    	// Branches are tried in order, so the push settings screen waits until onboarding is done,
    	// and the interstitial is only considered when neither screen is shown. Example: first
    	// launch with hasOnboarded false shows onboarding and sets isOnboarding, so a second
    	// resume before onboarding completes shows nothing.
    	boolean hasOnboarded = hasOnboarded();
        if (!hasOnboarded && !isOnboarding) {
            isOnboarding = true;
            view.showOnboarding();
        }
		else if (hasOnboarded && !hasSeenPushSettings() && !isShowingPushSettings) {
			isShowingPushSettings = true;
			view.showPushSettings();
		}
		else if (inAppInterstitialManager.shouldShowInterstitial()) {
			analyticsService.logEvent(new HitBuilders.EventBuilder("Ad Free Purchases", "Purchase Screen Shown"));
			// The interstitial is marked seen and logged before the purchase screen opens.
			inAppInterstitialManager.setSeen(true);

			openNoAdsPurchase();
		}
		
		// hasOnboarded() is read again rather than reusing the local value, picking up anything
		// that changed since the check above.
		if (!once && hasOnboarded() && hasSeenPushSettings()) {
            updateConfigs();

            updateUserAppPreferences();
			checkIfShouldShowAds();
			once = true;
		}
    }

    /**
     * Fetches the session's app preferences and the current user's resources. A non-empty resource
     * list is saved to the view and triggers another ad check. A null or empty list saves an empty
     * list instead, so the view never keeps resources from earlier.
     */
    private void updateUserAppPreferences() {
        UserhubSession session = userhubManager.getCurrentSession();
        userhubManager.getAppPreferencesForSession(session).subscribe(response -> {

        }, error -> { });

        userhubManager.getResourcesOfCurrentUser().subscribe(resourcesResponse -> {
            if (resourcesResponse.getResources() != null && resourcesResponse.getResources().size() > 0) {
                view.saveUserResources(resourcesResponse.getResources());
                checkIfShouldShowAds();
            } else {
                view.saveUserResources(new ArrayList());
            }
        }, error -> {});
    }

    public final boolean hasSeenPushSettings() {
        // Delegates to Utils with the application context; the flag's storage is not handled here.
        return Utils.hasSeenPushSettings(context);
    }

    public boolean hasOnboarded() {
        return Utils.hasOnboarded(context);
    }

    public void setHasOnBoarded(boolean hasOnBoarded){
        Utils.setHasOnboarded(context, hasOnBoarded);
    }

    private void updateConfigs() {
        // On success the card configuration from the result goes to the ratings card manager;
        // errors are only logged at info level with the tag "Error".
        Disposable disposable = configUpdateService.updateConfigs().subscribe(result->{
            ratingsCardManager.setLatestCardConfiguration(result.getCardConfiguration());
        },
                error -> { Log.i("Error", error.toString());
        });

        subscriptions.add(disposable);
    }

    /**
     * Starts the no-ads constant check and the ad-state check, storing both disposables so pause()
     * cancels them. It runs from resume() and again after a non-empty resource fetch, so two sets
     * of checks may be in flight.
     */
    private void checkIfShouldShowAds() {
        boolean isInsider = !noAdsManager.shouldShowAds();

        {
            Disposable disposable = noAdsManager.checkNoAdsConstant().subscribe(result -> {
                result.shouldShowAds();
            }, error -> {

            });
            subscriptions.add(disposable);
        }

        boolean shouldShowAds = adStateManager.cachedShouldShowAds();

            // The check runs on the io scheduler and delivers its result on the main thread, so
            // the callbacks can touch UI.
            Disposable disposable = adStateManager.checkShouldShowAds().
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribeOn(Schedulers.io()).
                subscribe(shouldShow -> {
                        shouldShow.booleanValue();
                }, error -> {

                });
            subscriptions.add(disposable);
    }

    @Override
    public void pause() {
    	// Only disposes; the list keeps the entries, and the startup work in resume() does not
    	// rerun because once stays true.
    	for (Disposable disposable : subscriptions) {
    		if (disposable != null && !disposable.isDisposed()) {
    			disposable.dispose();
			}
		}
    }

    @Override
    public void destroy() {
        for (TabPresenter tabPresenter : presenterMap.values()) {
            tabPresenter.destroy();
        }
    }

    @Override
    public void movedToTabAtPosition(Tab tab, int position) {
    }

    public void ratedApp(int score) {
        // The score becomes the label as text; a score of 4 is logged with the label "4".
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder(RATINGS_CATEGORY, "Rate");
        eventBuilder.setLabel(String.valueOf(score));
        analyticsService.logEvent(eventBuilder);
    }

    public void emailedFeedback() {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder(RATINGS_CATEGORY, "Email");
        analyticsService.logEvent(eventBuilder);
    }

    public void wentToAppStore() {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder(RATINGS_CATEGORY, "App Store");
        analyticsService.logEvent(eventBuilder);
    }

    /**
     * Marks the card seen before the news tab updates the feeds, so the card stays hidden from
     * then on.
     */
    public void ratingsCardClosed(List<NewsFeed> articleFeeds) {
        ratingsCardManager.setSeenRatingsCard(true);
        newsTabPresenter.closedRatingsCard(articleFeeds);
    }

    @Override
    public void openNoAdsPurchase() {
    }

    public void setLocationDialogSeen(boolean seen, boolean existingLocation) {
        // Arguments reach the weather tab presenter as (existingLocation, seen), reversed from
        // this method's order.
        weatherTabPresenter.setCurrentLocationDialogSeen(existingLocation, seen);
    }

    public void locationIconClicked() {
        weatherTabPresenter.locationIconClicked();
    }

    public void clearSearchButtonPressed() {
        searchTabPresenter.clearButtonPressed();
    }

    public void openItemAtPosition(NewsFeed newsFeed, int position) {
        // position must be a valid index into the feed's items, otherwise List.get throws.
        openedItem(newsFeed.getNewsItems().get(position));
    }

    public void openedSettingsOption(String title) {
        // Titles are compared ignoring case, so "SIGN IN" maps to "Sign In". A title matching none
        // of the four yields a null type, which logLoginWithType ignores. title must be non-null.
        boolean isCreateAccount = title.equalsIgnoreCase("create account");
        boolean isSignIn = title.equalsIgnoreCase("sign in");
        boolean isManage = title.equalsIgnoreCase("manage account");
        boolean isSignOut = title.equalsIgnoreCase("sign out");
        String type = null;
        if (isCreateAccount) {
            type = "Initial Registration";
        } else if (isSignIn) {
            type = "Sign In";
        } else if (isManage) {
            type = "Manage Account";
        } else if (isSignOut) {
            type = "Sign Out";
        }

        logLoginWithType(type);
    }

    private void logLoginWithType(String type) {
        if (type == null) {
            return;
        }

        // Settings events carry only a category and an action, with no label.
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder().setCategory(SETTINGS_CATEGORY).
                setAction(type);
        analyticsService.logEvent(builder);
    }

	public void openedItem(NewsItem item) {
		String itemType = item.getItemType();
		// A null item type is replaced before the lookup; types with no registered action are
		// ignored.
		if (itemType == null) {
			itemType = "";
		}

		ItemTypeAction action = actionMap.get(itemType);
		if (action != null) {
			action.run(item);
		}
	}

    public void openArticles(Tab tab, NewsFeed newsFeed, int index) {

        // Only tabs named "news" or "video" keep a non-null type; a tab named "weather" ends with
        // null and opens nothing. A null tab name throws in the switch.
        String type = tab.getName();
        switch (type) {
            case "news":
                type = "news";
                break;
            case "video":
                type = "video";
                break;
            default:
                type = null;
        }
        // The article is fetched before the type check, so an out-of-range index throws even for
        // tabs that open nothing.
        NewsItem article = newsFeed.getNewsItems().get(index);
        String title = article.getTitle();

        if (type != null) {
            openedItem(article);
        }
    }

    private void logScreen(String name) {
        if (name == null) {
            return;
        }

        analyticsService.logScreen(name);
    }

    /**
     * Link events use the category passed in, the action "Clicked" and the link as label.
     */
    private void logLink(String category, String link) {
        if (link != null) {
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder().setCategory(category).
                    setAction("Clicked").setLabel(link);
            analyticsService.logEvent(builder);
        }
    }

    public void sharedItem(NewsItem item) {
        logSharedItem(item);
    }

    /**
     * One analytics action per item type, run by openedItem with the opened item.
     */
    public interface ItemTypeAction {
		void run(NewsItem item);
	}

    /**
     * Merges the new titles into the stored set and writes it back. Example: stored {"A"} plus
     * {"B", "A"} stores {"A", "B"}, since the set drops duplicates.
     */
    @Override
    public void readTitlesForSource(Set<String> titles, String tabName) {
        Set<String> currentTitles = getCurrentReadTitlesForTab(tabName);
        currentTitles.addAll(titles);
        setReadTitlesForTab(tabName, currentTitles);
    }

    private String keyForTabName(String tabName) {
        // Example: tab "news" gives the key "news_read_titles", so each tab name keeps its own
        // set.
        return tabName + "_read_titles";
    }

    // Returns a copy, since the set held by SharedPreferences must not be modified
    private Set<String> getCurrentReadTitlesForTab(String tabName) {
        String tabKey = keyForTabName(tabName);
        // A missing key yields an empty set.
        return new HashSet<>(sharedPreferences.getStringSet(tabKey, new HashSet<>()));
    }

    private void setReadTitlesForTab(String tabName, Set<String> titles) {
        String tabKey = keyForTabName(tabName);
        // Replaces the whole stored set for the tab; apply() saves it asynchronously.
        sharedPreferences.edit().putStringSet(tabKey, titles).apply();
    }

    @Override
    public void logout() {
        userhubManager.logoutUser();
    }

    /**
     * Counts one app open for both the ratings card and the interstitial, which each keep their
     * own count.
     */
    @Override
    public void incrementAppOpenCount() {
        ratingsCardManager.incrementAppOpen();
        inAppInterstitialManager.increaseAppOpens();
    }

    /**
     * Logs a "Share" event with action "Card" and the title as label; untitled items log nothing.
     */
    private void logSharedItem(NewsItem item) {
        String title = item.getTitle();
        if (title == null) {
            return;
        }

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder().setCategory("Share")
                                                                         .setAction("Card")
                                                                          .setLabel(title);
        analyticsService.logEvent(builder);
    }
}
