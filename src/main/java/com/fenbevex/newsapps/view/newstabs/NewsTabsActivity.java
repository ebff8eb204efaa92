/*
 * Hosts the app's main screen: a ViewPager of tab pages built from presenters supplied by the
 * injected tab factory, kept in step with a bottom navigation bar. Taps from every page reach the
 * private event hook, which turns them into activities for articles, videos, closings, web links,
 * settings actions or the radar, and reports opened and shared items to the presenter. The
 * lifecycle methods forward create, resume, pause and destroy to the presenter and the pager
 * adapter. A requested tab can arrive through the FOCUSED_TAB intent extra on resume. When
 * configuration supplies a OneTrust production ID, the activity also starts the consent SDK and
 * maps the consent status of one group to sale-of-data opt-in or opt-out.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams;
import com.onetrust.otpublishers.headless.Public.OTCallback;
import com.onetrust.otpublishers.headless.Public.OTEventListener;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import com.fenbevex.newsapps.NewsAppConfiguration;
import com.fenbevex.newsapps.NewsAppRatingCardManager;
import com.fenbevex.newsapps.NewsApplication;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.data.ReadTitles;
import com.fenbevex.newsapps.model.UAReady;
import com.fenbevex.newsapps.model.closings.ClosingItem;
import com.fenbevex.newsapps.model.configuration.Closings;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.DeleteAccount;
import com.fenbevex.newsapps.model.configuration.OneTrust;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.settings.SettingsItem;
import com.fenbevex.newsapps.model.settings.TextViewRowItem;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.utils.EmailFeedback;
import com.fenbevex.newsapps.utils.GooglePlayServicesAvailability;
import com.fenbevex.newsapps.utils.OTUtil;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.ScoreboardFragment;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.newsapps.view.bottomnavigation.AHBottomNavigation;
import com.fenbevex.newsapps.view.bottomnavigation.AHBottomNavigationItem;
import com.fenbevex.newsapps.view.closings.ClosingsActivity;
import com.fenbevex.newsapps.view.closings.OrganizationSearchActivity;
import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment;
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem;
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem;
import com.fenbevex.newsapps.view.newsfragment.presenters.SectionsPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.SegmentedTopStoriesPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.SettingsPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.TabletWeatherPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.WeatherPresenter;
import com.fenbevex.newsapps.view.newstabs.search.SearchFragment;
import com.fenbevex.newsapps.view.newstabs.sections.SectionsFeedFragment;
import com.fenbevex.newsapps.view.newstabs.topstories.NewsSegments;
import com.fenbevex.newsapps.view.newstabs.topstories.SegmentedTopStoriesFragment;
import com.fenbevex.newsapps.view.newstabs.weather.MapWeatherSplitFragment;
import com.fenbevex.newsapps.view.newstabs.weather.WeatherFeedFragment;
import com.fenbevex.newsapps.view.onboarding.OnBoardingActivity;
import com.fenbevex.newsapps.view.onboarding.OnboardingPushSettingActivity;
import com.fenbevex.newsapps.view.settings.SettingsFragment;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity;
import com.fenbevex.newsapps.view.webview.NewsAppWebActivity;
import com.fenbevex.newsapps.view.webview.WebViewActivity;
import com.wsi.mapsdk.utils.WLatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsTabsActivity extends BaseActivity implements NewsTabsContract.View, WeatherFeedFragment.FragmentCallback {
  /**
   * Consent group IDs handed to initializeCCPA. Only the first entry is read back to decide opt-in
   * or opt-out, in checkGroupConsentStatus, the interaction receiver and the confirm-choices
   * callback.
   */
  String[] targetingGroupID = new String[]{"C0002", "C0003", "C0004"};


  /**
   * One instance is registered with the pager adapter in createTabs. It receives callbacks from
   * the top stories, search, sections, settings and weather pages and routes each to a method of
   * the outer activity.
   */
  private class NewsTabsEventHook extends BaseNewsTabsEventHook {

    /**
     * The source label is "video" for the VIDEOS segment and "news" for any other segment. Items
     * whose type is "story", in any case, open the article list with a scale-up animation from the
     * tapped view. A missing type becomes "" and falls through to openItem. The presenter is told
     * about the opened item in both cases.
     */
    @Override public void cardClicked(SegmentedTopStoriesFragment fragment, NewsSegments segment, View view,
        NewsViewItem<?, ?> item) {

      NewsItem newsItem = item.getItem();
      String source = segment == NewsSegments.VIDEOS ? "video" : "news";
      String title = newsItem.getTitle();
      String itemType = newsItem != null && newsItem.getItemType() != null ? newsItem.getItemType() : "";
      double articleId = newsItem != null ? newsItem.getId() : -1;
      if (itemType.equalsIgnoreCase("story")) {
        openArticlesInRepo(source, title, articleId, view);
      } else {
        openItem(source, newsItem, shouldShowAds());
      }
      presenter.openedItem(newsItem);
    }

    /**
     * Follows the same routing as cardClicked for this fragment, so an image tap and a card tap
     * open the same destination.
     */
    @Override public void imageClicked(SegmentedTopStoriesFragment fragment, NewsSegments segment, View view,
        NewsViewItem<?, ?> item) {

      NewsItem newsItem = item.getItem();
      String source = segment == NewsSegments.VIDEOS ? "video" : "news";
      String title = newsItem.getTitle();
      String itemType = newsItem != null && newsItem.getItemType() != null ? newsItem.getItemType() : "";
      double articleId = newsItem != null ? newsItem.getId() : -1;
      if (itemType.equalsIgnoreCase("story")) {
        openArticlesInRepo(source, title, articleId, view);
      } else {
        openItem(source, newsItem, shouldShowAds());
      }
      presenter.openedItem(newsItem);
    }

    /**
     * sharedItem runs before the chooser starts, so the base class and the presenter record the
     * share even if the user then cancels the chooser.
     */
    @Override public void shareClicked(SegmentedTopStoriesFragment fragment, NewsSegments segment, NewsViewItem<?, ?> item) {
      NewsItem newsItem = item.getItem();
      sharedItem(newsItem);
      startActivity(Intent.createChooser(shareIntentForItem(newsItem), "Share story with.."));
    }

    @Override public void radarClicked(SegmentedTopStoriesFragment fragment, NewsSegments segment, WLatLng latLng) {
      openRadarAtLatLng(latLng);
    }

    /**
     * Video items skip the story check and go straight to video playback from the item, labelled
     * "video" or "news" by segment.
     */
    @Override public void playButtonClicked(SegmentedTopStoriesFragment fragment, NewsSegments segment, View view,
        VideoStoryItem videoStoryItem) {
      String source = segment == NewsSegments.VIDEOS ? "video" : "news";
      openVideoSourceAtItem(source, videoStoryItem.getItem());
      presenter.openedItem(videoStoryItem.getItem());
    }

    @Override public void openSettings(SegmentedTopStoriesFragment fragment) {
      NewsTabsActivity.this.openSettings();
    }

    @Override public void openRewards(SegmentedTopStoriesFragment fragment) {
      openRewardsActivity();
    }

    /**
     * The NewsAppRatingCardManager singleton records that the card was seen, whatever card name is
     * passed.
     */
    @Override public void closedRatingsCard(SearchFragment fragment, SearchFragment.Scopes scope, String cardName) {
      // Mark the ratings card as seen so that it does not appear again
      NewsAppRatingCardManager appRatingCardManager = (NewsAppRatingCardManager) NewsAppRatingCardManager.get();
      appRatingCardManager.setSeenRatingsCard(true);
    }

    /**
     * Uses the same routing as the top stories cardClicked, but with search source labels:
     * "video_search" for the VIDEOS scope and "story_search" for any other scope.
     */
    @Override public void cardClicked(SearchFragment fragment, SearchFragment.Scopes scope, View view,
        NewsViewItem<?, ?> item) {

      NewsItem newsItem = item.getItem();
      String source = scope == SearchFragment.Scopes.VIDEOS ? "video_search" : "story_search";
      String title = newsItem.getTitle();
      String itemType = newsItem != null && newsItem.getItemType() != null ? newsItem.getItemType() : "";
      double articleId = newsItem != null ? newsItem.getId() : -1;
      if (itemType.equalsIgnoreCase("story")) {
        openArticlesInRepo(source, title, articleId, view);
      } else {
        openItem(source, newsItem, shouldShowAds());
      }
      presenter.openedItem(newsItem);
    }

    @Override public void imageClicked(SearchFragment fragment, SearchFragment.Scopes scope, View view,
        NewsViewItem<?, ?> item) {

      NewsItem newsItem = item.getItem();
      String source = scope == SearchFragment.Scopes.VIDEOS ? "video_search" : "story_search";
      String title = newsItem.getTitle();
      String itemType = newsItem != null && newsItem.getItemType() != null ? newsItem.getItemType() : "";
      double articleId = newsItem != null ? newsItem.getId() : -1;
      if (itemType.equalsIgnoreCase("story")) {
        openArticlesInRepo(source, title, articleId, view);
      } else {
        openItem(source, newsItem, shouldShowAds());
      }
      presenter.openedItem(newsItem);
    }

    @Override public void shareClicked(SearchFragment fragment, SearchFragment.Scopes scope, NewsViewItem<?, ?> item) {
      NewsItem newsItem = item.getItem();
      sharedItem(newsItem);
      startActivity(Intent.createChooser(shareIntentForItem(newsItem), "Share story with.."));
    }

    @Override public void radarClicked(SearchFragment fragment, WLatLng latLng) {
      openRadarAtLatLng(latLng);
    }

    @Override public void playButtonClicked(SearchFragment fragment, SearchFragment.Scopes scope, View view,
        VideoStoryItem videoStoryItem) {
      String source = scope == SearchFragment.Scopes.VIDEOS ? "video_search" : "story_search";
      openVideoSourceAtItem(source, videoStoryItem.getItem());
      presenter.openedItem(videoStoryItem.getItem());
    }

    /**
     * The closings check reads "item_type" from the item's extra JSON, which is separate from the
     * item's own getItemType value. Branches are tried in order: closings, then video, then
     * redeemer, then ad-free link, and anything else is opened as a "sections" item.
     */
    @Override public void sectionItemClicked(View view, NewsItem newsItem) {
      String itemType = newsItem.getItemType() != null ? newsItem.getItemType() : "";
      String newsType = "";
      JsonElement extra = newsItem.getExtra();
      if (extra != null) {
        JsonObject asJsonObject = extra.getAsJsonObject();
        if (asJsonObject.has("item_type")) {
          JsonElement type = asJsonObject.get("item_type");
          if (type != null && type.getAsString() != null) {
            newsType = type.getAsString();
          }
        }
      }

      boolean isClosings = newsType.equalsIgnoreCase("closings");
      // The name is used as it stands: adSupported is true when shouldShowAds() is false. Only
      // then does a "link" item that has an ad-free link use that link instead of the normal
      // openItem path.
      boolean adSupported = !shouldShowAds();
      if (isClosings) {
        openClosings();
      } else if (itemType.equalsIgnoreCase("video")) {
        // Play the video link back as a live video stream
        String link = newsItem.getLink();
        // The item's link is copied into the stream URL and the type is changed to "live-video",
        // so the playback activity treats a plain video link as a stream.
        NewsItem item = newsItem.withLink(link).withStreamUrl(link).withItemType("live-video");
        Intent intent = ContinuousVideoPlaybackActivity.Companion.playVideoFromSourceAtPosition(NewsTabsActivity.this, item);
        startActivity(intent);
      } else if (itemType.equalsIgnoreCase("redeemer")) {
        showRewardsActivityWithUrl(newsItem.getLink());
      } else if (itemType.equalsIgnoreCase("link") && adSupported && newsItem.getAdFreeLink() != null) {
        String linkHtml = newsItem.getAdFreeLink();
        // A missing target defaults to "internal". For example, target "External" opens the
        // ad-free link outside the app, while target null or "internal" loads it in the in-app web
        // view.
        String target = newsItem.getTarget() != null ? newsItem.getTarget() : "internal";
        if (target.equalsIgnoreCase("external")) {
          openExternalLink(linkHtml);
        } else {
          openWebViewWithUrl(linkHtml);
        }
      } else {
        openItem("sections", newsItem, shouldShowAds());
      }
    }

    /**
     * Rows are matched by their visible text, case-insensitively, so renaming a row's text in the
     * settings data changes which action it triggers. Rows that are not TextViewRowItem, and text
     * that matches no branch, do nothing.
     */
    @Override public void clickedSettingsRow(View view, SettingsItem item) {
      if (item instanceof TextViewRowItem) {
        TextViewRowItem textViewRowItem = (TextViewRowItem) item;
        String title = textViewRowItem.getRowText() != null ? textViewRowItem.getRowText() : "";
        if (title.equalsIgnoreCase("Create account")) {
          openCreateAccount();
        } else if (title.equalsIgnoreCase("Sign in")) {
          openSignIn();
        } else if (title.equalsIgnoreCase("Manage account")) {
          openManageAccount();
        } else if (title.equalsIgnoreCase("Sign out")) {
          presenter.logout();
          // Signing out also resets the stored user email to "", so no email stays saved after
          // logout.
          Utils.setUsersEmail(NewsTabsActivity.this, "");
        } else if (title.equalsIgnoreCase(getDeletAccountTitle())) {
          openDeleteAccountHtml();
        } else if (title.equalsIgnoreCase("Version")) {
          showVersionDialog();
        } else if (title.equalsIgnoreCase(getPurchaseTitle())) {
          openNoAdsInAppPurchaseActivity();
        } else if (title.equalsIgnoreCase("FAQ")) {
          openHelp();
        } else if (title.equalsIgnoreCase("Contact Support")) {
          EmailFeedback.Factory.openEmailFeedback(NewsTabsActivity.this);
        } else if (title.equalsIgnoreCase("Terms of Use")) {
          openTermsOfUse();
        } else if (title.equalsIgnoreCase("Check skus")) {
          showSkuDialog();
        } else if (title.equalsIgnoreCase("Push Notifications")) {
          openPushNotificationSettings();
        } else if (title.equalsIgnoreCase("Do Not Sell My Info")) {
          // Depends on otPublishersSDK, which is only created in onCreate when the OneTrust
          // configuration has a non-empty production ID.
          otPublishersSDK.showPreferenceCenterUI(NewsTabsActivity.this);
        }
      }
    }

    /**
     * Returns "" when the configuration, in-app purchase block or purchase card is missing, or
     * when the card title is null. The title "Premium Subscription", in any case, is rewritten to
     * "Premium Subscription discontinued", so a row must show that rewritten text to match.
     */
    private String getPurchaseTitle() {
      Configuration config = NewsAppConfiguration.getConfiguration();
      String title = "";
      if (config != null && config.getInAppPurchase() != null && config.getInAppPurchase().getPurchaseCard() != null)
        title = config.getInAppPurchase().getPurchaseCard().getTitle();
      if (title == null) {
        title = "";
      } else if (title.equalsIgnoreCase("Premium Subscription")) {
        title = "Premium Subscription discontinued";
      }
      return title;
    }

    /**
     * Returns null, not "", when there is no configuration, no delete-account block, or no button
     * title.
     */
    private String getDeletAccountTitle() {
      String title = null;
      Configuration config = NewsAppConfiguration.getConfiguration();
      if (config != null) {
        DeleteAccount deleteAccount = config.getDeleteAccount();
        if (deleteAccount != null)
          title = deleteAccount.getButtonTitle();
      }
      return title;
    }

    @Override public void cardClicked(WeatherFeedFragment weatherFeedFragment, View view, WeatherFeed weatherFeed) {
      openWeatherStory(weatherFeedFragment, view);
    }

    /**
     * The single weather story is wrapped in a one-item feed so that the shared
     * shareItemAtPosition helper can share it at index 0.
     */
    @Override public void shareItem(WeatherFeedFragment weatherFeedFragment, View view, WeatherFeed weatherFeed) {
      NewsItem weatherStory = weatherFeed.getWeatherStory();
      NewsFeed newsFeed = new NewsFeed().feedWithItems(Arrays.asList(weatherStory));
      shareItemAtPosition(newsFeed, 0);
    }

    @Override public void imageClicked(WeatherFeedFragment weatherFeedFragment, View view, WeatherFeed weatherFeed) {
      openWeatherStory(weatherFeedFragment, view);
    }

    /**
     * The weather story comes from the fragment's current feed and not from a callback argument. A
     * null story sends a null title, and the article ID is always -1 for weather.
     */
    private void openWeatherStory(WeatherFeedFragment weatherFeedFragment, View view) {
      NewsItem weatherStory = weatherFeedFragment.getWeatherFeed().getWeatherStory();
      String title = weatherStory != null ? weatherStory.getTitle() : null;
      openArticlesInRepo("weather", title, -1, view);
    }

    @Override public void mapCardClicked(WeatherFeedFragment weatherFeedFragment, View view, WLatLng weatherMapPosition) {
      openRadarAtLatLng(weatherMapPosition);
    }

    @Override public void mapClicked(WeatherFeedFragment weatherFeedFragment, WLatLng weatherMapPosition) {
      openRadarAtLatLng(weatherMapPosition);
    }

    @Override public void expandButtonPressed(WeatherFeedFragment weatherFeedFragment, View view, WLatLng latLng) {
      openRadarAtLatLng(latLng);
    }

    /**
     * Moves the bottom bar selection with shuffleTabs without changing the shown page.
     */
    @Override public void locationIconOnClick(WeatherFeedFragment weatherFeedFragment, View view) {
      shuffleTabs();
    }

    @Override public void openClosings(SegmentedTopStoriesFragment fragment, ClosingItem closingItem) {
      openClosings();
    }

    private void openClosings() {
      openClosingsActivity();
    }

    @Override public void closedRatingsCard(SegmentedTopStoriesFragment fragment, String cardName) {

    }

    /**
     * Opens live items straight into video playback. Unlike the other card handlers, it does not
     * report the item to presenter.openedItem.
     */
    @Override public void liveCardClicked(SegmentedTopStoriesFragment fragment, NewsViewItem<?, ?> liveStoryFeed,
        NewsSegments segments) {
      String source = segments == NewsSegments.VIDEOS ? "video" : "news";
      openVideoSourceAtItem(source, liveStoryFeed.getItem());
    }

    @Override public void onLocationAllowOrDenyTap() {

    }
  }

  /**
   * Intent extra key holding a tab name ("settings", "media", "weather" or "sections") that
   * onResume passes to moveToTab.
   */
  public static final String FOCUSED_TAB = "focused_tab";

  /**
   * Bundle key for positionOfPager across instance-state save and restore.
   */
  private static final String CURRENT_POSITION = "current_position";
  private String LOG_TAG = "NewsTabsActivity";

  /**
   * Both injected fields are filled in injectionForSubclass and used from onCreate onward.
   */
  @Inject NewsTabsPresenter presenter;
  @Inject NewsTabsFactory tabFactory;

  @BindView(R.id.tabs_pager) ViewPager viewPager;
  @BindView(R.id.bottom_navigation) AHBottomNavigation bottomNavigation;

  OTPublishersHeadlessSDK otPublishersSDK;
  private SharedPreferences sharedPreferences;
  private BroadcastReceiver userInteractionReceiver;

  /**
   * Request code that ties article-list results to the read-titles handling in onActivityResult.
   */
  private final int ARTICLE_REQUEST_CODE = 9000;
  private PresenterAdapter pagerAdapter;
  /**
   * Stays -1 until onResume or a page change sets it. onActivityResult ignores article results
   * while it is negative.
   */
  private int positionOfPager = -1;
  /**
   * Combined with hasNoAdInAppPurchase in shouldShowAds(). Nothing in this class changes it from
   * true.
   */
  private boolean shouldShowAds = true;
  private final NewsTabsEventHook eventHook = new NewsTabsEventHook();

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    // The orientation is locked before the layout is inflated by setContentView.
    lockOrientation();

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_newstabs_v4);

    sharedPreferences  = PreferenceManager.getDefaultSharedPreferences(this);

    ButterKnife.bind(this);
    setTitle("");
    // createTabs builds pagerAdapter. onResume, onPause, onDestroy and moveToTab all dereference
    // it, so it has to exist before any of them run.
    createTabs();

    presenter.setView(this);
    presenter.create();
    //One Trust Setup
    OneTrust oneTrustConfig = getOneTrustConfig();
    // OneTrust starts only when the configuration, its app IDs and a non-empty production ID are
    // all present. Otherwise otPublishersSDK stays null and no receiver is registered.
    boolean shouldUseOneTust = oneTrustConfig != null && oneTrustConfig.getApp_ids() != null && !oneTrustConfig.getApp_ids().getProdID().isEmpty();
    if (shouldUseOneTust) {
      initOneTrust(oneTrustConfig);
    }
  }

  private void initOneTrust(OneTrust oneTrustConfig) {
    // The SDK instance is assigned first because oneTrustSdkUsageSetup reads consent through it
    // and registers listeners on it.
    otPublishersSDK = new OTPublishersHeadlessSDK(this);
    otPublishersSDK.writeLogsToFile(false, true);
    oneTrustSdkUsageSetup();
    String prodID = oneTrustConfig.getApp_ids().getProdID();

    otPublishersSDK.initializeCCPA(targetingGroupID, "us", false, false);
    /** Overriding the UI */
    OTUXParams.OTUXParamsBuilder uxParamsBuilder = OTUXParams.OTUXParamsBuilder.newInstance();
    try {
      // The UX overrides come from the JSON string in OTUtil. If parsing fails, the trace is
      // printed and the builder is built without those overrides.
      JSONObject jsonObject = new JSONObject(OTUtil.otCustomBtn);
      uxParamsBuilder.setUXParams(jsonObject); //This will set your UX params from a JSONObject
    } catch (JSONException e) {
      e.printStackTrace();
    }
    OTUXParams oneTrustUXParams = uxParamsBuilder.build(); //build the params to pass in the SDK

    OTSdkParams sdkParams = OTSdkParams.SdkParamsBuilder.newInstance()
        .setOTCountryCode("US")
        .setOTRegionCode("CA")
        .setAPIVersion("6.10.0")
        .setOTUXParams(oneTrustUXParams)
        .shouldCreateProfile("true")
        .build();

    // Downloads consent data for the production ID in English. On success the SDK data is fetched.
    // On failure the response is only logged, and the activity keeps running without the
    // downloaded data.
    otPublishersSDK.initOTSDKData("cdn.cookielaw.org", prodID, "en", sdkParams, new OTCallback() {


      @Override
      public void onSuccess(OTResponse otResponse) {
        otPublishersSDK.getOTSDKData();
      }

      @Override
      public void onFailure(OTResponse otResponse) {
        otResponse.getResponseCode();
        otResponse.getResponseMessage();

        Log.i(LOG_TAG, otResponse.toString());
      }
    });
  }

  private void oneTrustSdkUsageSetup() {
    checkGroupConsentStatus(targetingGroupID[0]);
    initUserInteractionReceiver();
  }

  /**
   * Logs the group's status once at startup. Any value below 1 is logged as withdrawn or not
   * collected, and only 1 or higher counts as given.
   */
  private void checkGroupConsentStatus(String customGroupID) {
    int consentStatus = otPublishersSDK.getConsentStatusForGroupId(customGroupID);
    if (consentStatus < 1)
      Log.i(LOG_TAG, "Consent withdrawn or not collected for custom GroupID. Status = " + consentStatus);
    else
      Log.i(LOG_TAG, "Consent given for custom GroupID.");
  }

  /**
   * Maps a consent status to a sale-of-data choice: 1 opts in, 0 opts out, and any other value,
   * such as -1, leaves the current choice alone.
   */
  private void CCPAoptInOptOut(int consentStatus){
    if(consentStatus == 1){
      // User has opted in
      Log.i(LOG_TAG, "OTP: User has opted in to CCPA");
      otPublishersSDK.optIntoSaleOfData();
    }
    else if(consentStatus == 0){
      // User has opted out
      Log.i(LOG_TAG, "OTP: User has opted out of CCPA");
      otPublishersSDK.optOutOfSaleOfData();
    }
    else{
      // User made no choice
      Log.i(LOG_TAG, "OTP: User has not made a CCPA selection");
    }
  }

  private void userAcceptedCookies(){
    Log.i(LOG_TAG, "User Accepted Cookies");
  }

  private void userDeniedCookies(){
    Log.i(LOG_TAG, "User Denied Cookies");
  }

  /**
   * Two paths feed consent changes. A broadcast receiver re-reads the first group's status after
   * any user interaction with the SDK, and an SDK event listener reacts to the preference center's
   * reject-all, accept-all and confirm-choices buttons.
   */
  private void initUserInteractionReceiver() {
    userInteractionReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // This method will be called every time a user interacts with OneTrust SDK.
        Log.i(LOG_TAG, "User interacted with OneTrust SDK");
        // Extract consent status for a specific GrpId and take action.
        String customGroupId = targetingGroupID[0];
        int consentStatus = otPublishersSDK.getConsentStatusForGroupId(customGroupId);
        // The opt-in or opt-out call is made before the accept or deny log, using the same status
        // value.
        CCPAoptInOptOut(consentStatus);
        if (consentStatus == 1) {
          userAcceptedCookies();
        } else if (consentStatus == 0) {
          userDeniedCookies();
        } else {
          // User made no choice
          Log.i(LOG_TAG, "User has not made a selection");
        }
      }
    };

    // Register userInteractionReceiver and listen to OneTrust SDK user interaction signals
    registerSDKEventBroadCast("BroadcastServiceKeys.USER_INTERACTION_STATUS", userInteractionReceiver);

    OTEventListener eventListener = new OTEventListener()
    {
      @Override
      public void onPreferenceCenterRejectAll() {
        otPublishersSDK.optOutOfSaleOfData();
      }

      @Override
      public void onPreferenceCenterAcceptAll() {
        otPublishersSDK.optIntoSaleOfData();
      }

      @Override
      public void onPreferenceCenterConfirmChoices() {
        // Confirm-choices uses the same status mapping as CCPAoptInOptOut: 0 opts out, 1 opts in,
        // and any other value changes nothing.
        int consentStatus = otPublishersSDK.getConsentStatusForGroupId(targetingGroupID[0]);
        if (consentStatus == 0) {
          otPublishersSDK.optOutOfSaleOfData();
          Log.i("Sale of data", "OTT opted out of sale of data");
        } else if (consentStatus == 1) {
          otPublishersSDK.optIntoSaleOfData();
          Log.i("Sale of data", "OTT opted in to sale of data");
        }
      }

      //Empty Callbacks:
      @Override
      public void onPreferenceCenterPurposeConsentChanged(String purposeId, int i) {
      }
      @Override
      public void onPreferenceCenterPurposeLegitimateInterestChanged(String purposeId, int i) {

      }
      @Override
      public void onHidePreferenceCenter() {

      }
      @Override
      public void onShowPreferenceCenter() {

      }
      @Override
      public void onBannerClickedAcceptAll(){

      }
      @Override
      public void onBannerClickedRejectAll() {

      }
      @Override
      public void onVendorConfirmChoices() {

      }
      @Override
      public void onVendorListVendorConsentChanged(String vendorId, int vendorConsent) {

      }
      @Override
      public void onHideVendorList() {

      }
      @Override
      public void onShowVendorList() {

      }
      @Override
      public void onVendorListVendorLegitimateInterestChanged(String vendorId, int vendorLegInt) {
      }
      @Override
      public void onShowBanner(){
      }
      @Override
      public void onHideBanner(){
      }
    };
    otPublishersSDK.addEventListener(eventListener);
  }

  /**
   * Registers the receiver for the given string as an intent action. The receiver is only removed
   * in onDestroy through unregisterBroadCastReceiver.
   */
  private void registerSDKEventBroadCast(String broadcastServicesTitle, BroadcastReceiver broadcastReceiver) {
    registerReceiver(broadcastReceiver, new IntentFilter(broadcastServicesTitle));
  }

  private void unregisterBroadCastReceiver() {

    // The null check covers the case where OneTrust was never initialised and no receiver was
    // created.
    if (userInteractionReceiver != null) {
      unregisterReceiver(userInteractionReceiver);
    }

  }

  private OneTrust getOneTrustConfig() {
    Configuration configuration = NewsAppConfiguration.getConfiguration();
    return configuration != null ? configuration.getOneTrust() : null;
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    outState.putInt(CURRENT_POSITION, positionOfPager);
    super.onSaveInstanceState(outState);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // Defaults to 0 when the bundle has no saved position. onResume then overwrites the value with
    // the pager's current item.
    positionOfPager = savedInstanceState.getInt(CURRENT_POSITION, 0);
    super.onRestoreInstanceState(savedInstanceState);
  }

  private void movedToTab(int tab) {}

  private void updateActionBarVisibility() {}

  private void lockOrientation() {
    // Only non-tablet devices are locked to portrait. Tablets keep rotating.
    if (isTablet() == false)
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  @Override protected void injectionForSubclass() {
    // Fills presenter and tabFactory through the DI component.
    getDiComponent().inject(this);
  }

  /**
   * The items are first copied into a list, then every item that has an icon gets the station
   * colour applied with SRC_ATOP, which keeps the icon's shape and replaces its colour.
   */
  private void tintMenuItems(Menu menu) {
    int menuSize = menu.size();
    List<MenuItem> menuItems = new LinkedList<>();
    for (int j = 0; j < menuSize; j++)
      menuItems.add(menu.getItem(j));

    for (MenuItem item : menuItems) {
      Drawable icon = item.getIcon();
      if (icon != null)
        icon.setColorFilter(ContextCompat.getColor(this, R.color.station_color), PorterDuff.Mode.SRC_ATOP);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // Only the rewards action is handled here. Every other menu item goes to the superclass.
    boolean canHandleMenuItem = item.getItemId() == R.id.action_rewards;
    if (canHandleMenuItem)
      openRewardsActivity();

    return canHandleMenuItem ? true : super.onOptionsItemSelected(item);
  }

  @Override protected void onResume() {
    super.onResume();
    // Rebuilds the options menu on every resume so its items reflect any state that changed while
    // the activity was paused.
    invalidateOptionsMenu();
    pagerAdapter.resume();

    Intent getTabStringIntent = getIntent();

    if (getTabStringIntent != null) {
      // A non-empty FOCUSED_TAB value switches tabs on every resume until onPause blanks the
      // extra.
      moveToTab(getTabStringIntent.getStringExtra(FOCUSED_TAB));
    }

    presenter.resume();
    // Records the current page so article results in onActivityResult are accepted from this point
    // on.
    positionOfPager = viewPager.getCurrentItem();

    UAReady uaReady = ((NewsApplication) getApplication()).getAirshipReady();
    // The application's UAReady listener receives this activity on resume, and onPause clears it
    // with null, so the listener holds the activity only while it is in the foreground.
    if (uaReady != null) uaReady.getAirshipListener().setActivity(this);
  }

  @Override protected void onPause() {
    super.onPause();
    presenter.pause();
    pagerAdapter.pause();
    dismissCurrentDialog();
    if (getIntent() != null)
      getIntent().putExtra(FOCUSED_TAB, "");

    UAReady uaReady = ((NewsApplication) getApplication()).getAirshipReady();
    if (uaReady != null) uaReady.getAirshipListener().setActivity(null);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.destroy();
    // The adapter is cleared and detached from the pager, and the field is set to null, so the
    // pager does not keep a reference to it after the activity is destroyed.
    pagerAdapter.clear();
    pagerAdapter = null;
    viewPager.setAdapter(null);

    unregisterBroadCastReceiver();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only successful results from the article list count, and only once a pager position is
    // known.
    if (requestCode == ARTICLE_REQUEST_CODE && positionOfPager >= 0 && resultCode == RESULT_OK) {
      if (data == null)
        return;
      // Titles read in the article list are returned under "read_titles" and added as a set to the
      // shared ReadTitles store.
      ArrayList<String> strings = data.getStringArrayListExtra("read_titles");
      HashSet<String> set = new HashSet<>(strings);
      ReadTitles.Titles.add(set);
    }
  }

  /**
   * Scans every presenter, and the last one matching the name wins. "media" selects the segmented
   * top stories tab, and "weather" matches either weather presenter. An unknown name selects index
   * 0, and a null or empty name does nothing. The pager and the bottom bar are both set to the
   * same index.
   */
  public void moveToTab(String tabToMoveTo) {
    if (TextUtils.isEmpty(tabToMoveTo))
      return; // This is out of politeness to the caller.

    List<PresenterAdapter.Presenter<? extends PresenterAdapter.ViewHolder>> presenters = pagerAdapter.getPresenters();
    int indexToMoveTo = 0;
    for (int i = 0; i < presenters.size(); i++) {
      PresenterAdapter.Presenter presenter = presenters.get(i);
      if (presenter instanceof SettingsPresenter && tabToMoveTo.equalsIgnoreCase("settings")) {
        indexToMoveTo = i;
      } else if (presenter instanceof SegmentedTopStoriesPresenter && tabToMoveTo.equalsIgnoreCase("media")) {
        indexToMoveTo = i;
      } else if ((presenter instanceof WeatherPresenter || presenter instanceof TabletWeatherPresenter) && tabToMoveTo
          .equalsIgnoreCase("weather")) {
        indexToMoveTo = i;
      } else if (presenter instanceof SectionsPresenter && tabToMoveTo.equalsIgnoreCase("sections")) {
        indexToMoveTo = i;
      }
    }
    viewPager.setCurrentItem(indexToMoveTo);
    bottomNavigation.setCurrentItem(indexToMoveTo);
  }

  @Override public void saveUserResources(ArrayList<String> messages) {
    Utils.setUserResources(this, messages);
  }

  @Override public void ownedSkus(List<String> skuList) {
  }

  private void createTabs() {
    // Tabs depend on whether Play Services are available and whether the device is a tablet. Each
    // presenter's name gives the title and icon of its bottom bar item, so bar index i always
    // matches pager page i.
    List<PresenterAdapter.Presenter<? extends PresenterAdapter.ViewHolder>> presenters = tabFactory.presenters(hasPlayServices(), Utils.isTablet(this));
    List<AHBottomNavigationItem> navigationItemList = new ArrayList<>();

    int stationColor = ContextCompat.getColor(this, R.color.station_color);

    for (int i = 0; i < presenters.size(); i++) {
      String name = presenters.get(i).getName();
      String title = tabFactory.titleForTabname(this, name);
      Drawable drawable = tabFactory.drawableForTabName(this, name);

      AHBottomNavigationItem tabItem = new AHBottomNavigationItem(title, drawable, stationColor);
      navigationItemList.add(tabItem);
    }

    pagerAdapter = new PresenterAdapter(getSupportFragmentManager());
    pagerAdapter.addPresenters(presenters);
    pagerAdapter.addEventHook(eventHook);

    // The presenters and the event hook are added to the adapter before it is attached to the
    // pager.
    pagerAdapter.setupWithViewPager(viewPager);
    viewPager.setAdapter(pagerAdapter);

    bottomNavigation.addItems(navigationItemList);
    bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
    bottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.station_color));
    bottomNavigation.setInactiveColor(ContextCompat.getColor(this, android.R.color.darker_gray));
    // The bar starts on whatever page the pager shows after the adapter is set.
    bottomNavigation.setCurrentItem(viewPager.getCurrentItem());

    // Set listeners
    bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {

      // Go get the pager fragment so that we can use it as a reference for our switch step
      Fragment fragment = pagerAdapter.fragmentAtPosition(position);

      // Tapping the tab that is already shown scrolls that page back to the top instead of
      // switching pages.
      if (position == viewPager.getCurrentItem() && fragment != null) {
        scrollToTop(fragment);
      }

      boolean isScoreboard = fragment instanceof ScoreboardFragment;
      if (!isScoreboard) {
        // Switches pages without the slide animation.
        viewPager.setCurrentItem(position, false);
      }

      // The scoreboard tab opens its URL in a web activity instead of switching pages,
      // so only non-scoreboard tabs report the selection as handled
      if (isScoreboard) {
        String url = ((ScoreboardFragment) fragment).getUrl();
        Intent intent = new Intent(this, NewsAppWebActivity.class);
        intent.putExtra(WebViewActivity.URL, url);
        startActivity(intent);
      }

      // Returning false for the scoreboard tab tells the bar that the selection was not taken, so
      // the bar should not stay on that tab.
      return !isScoreboard;
    });

    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Keeps positionOfPager in step with swipes as well as bar taps.
        positionOfPager = position;
        movedToTab(position);
      }
    });
  }

  /**
   * Each page type has its own scroll call. The top stories page uses scrollToTop, the other
   * listed types scroll to position 0, and any other fragment is left as it is.
   */
  private void scrollToTop(Fragment fragment) {

    if (fragment instanceof SegmentedTopStoriesFragment) {
      ((SegmentedTopStoriesFragment) fragment).scrollToTop();
    } else if (fragment instanceof NewsFeedPullToRefreshFragment) {
      ((NewsFeedPullToRefreshFragment) fragment).scrollToPosition(0);
    } else if (fragment instanceof SectionsFeedFragment) {
      ((SectionsFeedFragment) fragment).scrollToPosition(0);
    } else if (fragment instanceof SettingsFragment) {
      ((SettingsFragment) fragment).scrollToPosition(0);
    } else if (fragment instanceof WeatherFeedFragment) {
      ((WeatherFeedFragment) fragment).scrollToPosition(0);
    } else if (fragment instanceof MapWeatherSplitFragment) {
      ((MapWeatherSplitFragment) fragment).scrollToPosition(0);
    }
  }

  public void settingsButtonClicked(View view) {
    openSettings();
  }

  public void rewardsButtonOnClick(View view) {
    // Opens the rewards screen at the redeemer URL from configuration.
    showRewardsActivityWithUrl(getConfiguration().getUrls().getRedeemer());
  }

  @Override public void showToastWithText(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
  }

  /**
   * hasNoAdInAppPurchase returns false here, so the result is just the shouldShowAds field.
   */
  protected boolean shouldShowAds() {
    boolean hasNoAdInAppPurchase = hasNoAdInAppPurchase();
    boolean shouldShowAds = this.shouldShowAds && !hasNoAdInAppPurchase;
    return shouldShowAds;
  }

  /**
   * Starts the article list for a result, so the read titles it returns reach onActivityResult.
   * The scale-up animation grows from the tapped view's position and size, which means view must
   * not be null.
   */
  public void openArticlesInRepo(final String source, final String immutableTitle, final double articleId, final View view) {
    Intent intent = ArticleListActivity2.articleActivityForArticleSource(this, source, immutableTitle, articleId);

    ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view,  //
        (int) view.getX(),  //
        (int) view.getY(), view.getWidth(), view.getHeight());

    startActivityForResult(intent, ARTICLE_REQUEST_CODE, options.toBundle());
  }

  @Override
  public void showLoginPrompt() {
    openLoginPromptActivity();
  }

  @Override
  public void showOnboarding() {
    Intent intent = new Intent(this, OnBoardingActivity.class);
    startActivity(intent);
  }

  @Override
  public void showPushSettings() {
    Intent intent = new Intent(this, OnboardingPushSettingActivity.class);
    startActivity(intent);
  }

  private void openActiveClosings() {
    // Starts organization search showing active closings only, without an add option.
    Intent intent = OrganizationSearchActivity.activeClosingsSearchWithoutAdd(this);
    startActivity(intent);
  }

  private void openClosingsActivity() {
    Intent intent = new Intent(this, ClosingsActivity.class);
    startActivity(intent);
  }


  @Override protected void appOpened() {
    super.appOpened();
    // Each app open reported by the base class also increments the presenter's open count.
    presenter.incrementAppOpenCount();
  }

  @Override
  public boolean hasPlayServices() {
    // Passed to the tab factory in createTabs to choose which presenters to build.
    return GooglePlayServicesAvailability.hasPlayServices(NewsTabsActivity.this);
  }

  /**
   * The base class records the share first, then the presenter is told.
   */
  @Override protected void sharedItem(NewsItem item) {
    super.sharedItem(item);
    presenter.sharedItem(item);
  }

  public void moveToWeatherTab() {
    moveToTab("weather");
  }

  private boolean isClosingsEnabled() {
    // Closings count as enabled only when the configuration has a closings block and it reports
    // enabled.
    Closings closings = getConfiguration().getClosings();
    return closings != null && closings.isEnabled();
  }

  @Override
  public void onLocationAllowOrDenyTap(WeatherFeedFragment fragment) {
    // A Handler made with no arguments uses the calling thread's looper. shuffleTabs runs 500 ms
    // after the tap.
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      public void run() {
        shuffleTabs();
      }
    }, 500);
  }

  // Moves the bottom navigation selection to index 3 and, shortly after, back to index 1
  // without updating the tabs; used after location permission taps.
  private void shuffleTabs() {
    // Only the bar's highlighted item changes. The pager page and the tab listener are left alone.
    // The move back to index 1 is posted 20 ms later.
    bottomNavigation.setCurrentItemWithNoTabUpdate(3);
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      public void run() {
        bottomNavigation.setCurrentItemWithNoTabUpdate(1);
      }
    }, 20);
  }


  /**
   * Always false, so shouldShowAds never lets an in-app purchase turn ads off.
   */
  private boolean hasNoAdInAppPurchase() {
    return false;
  }
}
