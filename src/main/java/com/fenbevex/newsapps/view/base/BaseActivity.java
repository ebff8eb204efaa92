/*
 * Shared base for the app's activities: it gets its dependencies injected in onCreate, tracks how
 * many activities are started through a process-wide counter, and records the simple class name of
 * the last resumed and last stopped activity in the injected preferences. Most of the class turns
 * a NewsItem, a configuration URL or a fixed page into an Intent, choosing between the in-app web
 * screen, an external viewer, the feed, bookmarks, video, login or settings screens. Configuration
 * reads go through getConfiguration, which switches to the remote copy once it has updated. The
 * dialog set through setCurrentDialog is dismissed whenever the activity pauses.
 */
package com.fenbevex.newsapps.view.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fenbevex.newsapps.NewsAppAlertDialog;
import com.fenbevex.newsapps.NewsApplication;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.dagger.DiComponent;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Search;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.utils.GooglePlayServicesAvailability;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.bookmarks.BookmarksActivity;
import com.fenbevex.newsapps.view.bookmarks.LoginPromptActivity;
import com.fenbevex.newsapps.view.feed.FeedActivity;
import com.fenbevex.newsapps.view.login.LoginActivity;
import com.fenbevex.newsapps.view.radar.WSIRadarActivity;
import com.fenbevex.newsapps.view.settings.SettingsActivity;
import com.fenbevex.newsapps.view.settings.push.PushSettingsActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity;
import com.fenbevex.newsapps.view.webview.NewsAppWebActivity;
import com.fenbevex.newsapps.view.webview.RewardsWebViewActivity;
import com.fenbevex.newsapps.view.webview.WebViewActivity;
import com.wsi.mapsdk.utils.WLatLng;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class BaseActivity extends AppCompatActivity implements BaseContract.View {

  private final String ACTIVITY_COUNT = "activity_count";

  /**
   * Single counter shared by every BaseActivity instance; it is created lazily on first use and is
   * not synchronized, so it relies on lifecycle callbacks all arriving on the main thread.
   */
  private static class ActivityCounter {
    private static ActivityCounter instance;
    /**
     * Starts at -1 rather than 0, so the very first onStart raises it to 0, which is the value
     * onActivityStarted tests before calling appOpened.
     */
    private int activeActivityCount = -1;

    public static ActivityCounter getCounter() {
      if (instance == null) {
        instance = new ActivityCounter();
      }
      return instance;
    }

    public int getActiveActivityCount() {
      return activeActivityCount;
    }

    public void setActiveActivityCount(int count) {
      activeActivityCount = count;
    }
  }

  @Inject SharedPreferences sharedPreferences;
  @Inject AnalyticsService analyticsService;
  @Inject Configuration configuration;
  @Inject RemoteConfigurationManager remoteConfiguration;

  private MaterialDialog currentDialog;

  private final List APPROVED_TYPES = Arrays.asList("story", "video", "live-video", "bookmarks", "internal-link", "external-link", "feed", "link", "ap-link");

  /**
   * Every instance holds the same singleton, so increments from one activity and decrements from
   * another meet on one shared value.
   */
  private ActivityCounter activityCounter = ActivityCounter.getCounter();

  private static final String LAST_RESUMED = "last_resumed";
  private static final String LAST_STOPPED = "last_stopped";

  private final String AD_TAG = "adtag";

  private final String ANDROID_LINK_KEY = "android";

  /**
   * Separate from the injected sharedPreferences: this reads the file named "app_preferences" in
   * private mode (0), and neither store sees the other's keys.
   */
  protected final SharedPreferences appPreferences() {
    return getSharedPreferences("app_preferences", 0);
  }

  /**
   * Routes an item by its type string; a null item gives the empty type, which falls through to
   * the default toast, as does any type without a case here.
   */
  protected void openItem(String url, NewsItem item, boolean autoStart) {
    String itemType = "";
    if (item != null) itemType = item.getItemType();

    switch (itemType) {
      case "video":
      case "live-video":
        openVideoItem(url, item, autoStart);
        break;
      case "story":
      // Stories and tweets are matched but nothing is opened for them here.
      case "tweet":
        break;
      case "bookmarks":
        openBookmarksActivity(item);
        break;
      case "feed":
        openFeedActivityForItem(item);
        break;
      case "internal-link":
        openWebViewWithUrl(item.getLink());
        break;
      case "external-link":
        openExternalLink(item.getLink());
        break;
      case "link":
        String link = item.getLink();
        // A missing target counts as internal, so only a target equal to "external", in any letter
        // case, leaves the app; for example "External" opens the system viewer and "_self" opens
        // the in-app web screen.
        String target = item.getTarget() != null ? item.getTarget() : "internal";
        if (target.equalsIgnoreCase("external")) {
          openExternalLink(link);
        } else {
          openWebViewWithUrl(link);
        }
        break;
      case "app-link":
          openAppLink(item);
        break;
      default:
        Toast.makeText(this, "Could not open story", Toast.LENGTH_SHORT).show();
        break;
    }
  }

  protected void setCurrentDialog(MaterialDialog currentDialog) {
    this.currentDialog = currentDialog;
  }

  /**
   * Clears the field only after dismissing a showing dialog; a dialog that is already closed stays
   * referenced until it is replaced.
   */
  protected void dismissCurrentDialog() {
    if (currentDialog != null && currentDialog.isShowing()) {
      currentDialog.dismiss();
      currentDialog = null;
    }
  }

  protected void openNoAdsInAppPurchaseActivity() {
    openLink("https://assets.newsapp.example/core-mobile-apps/assets/webview/product-discontinue/android-ad-free.html");
  }

  protected void openPurchaseActivityWithSkuAndProductType(String sku, String productType) {

  }

  protected void openPurchaseDiscontinuedClosings() {
    openLink("https://assets.newsapp.example/core-mobile-apps/assets/webview/product-discontinue/android-closings.html");
  }

  /**
   * Starts from an empty string so that nothing is opened when the configuration has no
   * delete-account entry.
   */
  protected void openDeleteAccountHtml() {
    String url = "";
    if (configuration.getDeleteAccount() != null) {
      url = configuration.getDeleteAccount().getUrl();
    }
    if (!url.isEmpty()) {
      openLink(url);
    }
  }

  /**
   * Overridable hook so a subclass can run its own injection; it is called from onCreate right
   * after super.onCreate, before any injected field is read.
   */
  protected void injectionForSubclass() {
    getDiComponent().inject(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectionForSubclass();
    String callLetters = getString(R.string.call_letters);
    // WebView contents debugging is switched on only when the call_letters string resource equals
    // "devn" in any case and the device runs API 19 or later, the level where the call exists.
    if (callLetters.equalsIgnoreCase("devn") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
  }

  @Override protected void onStart() {
    super.onStart();
    onActivityStarted();
  }

  @Override protected void onResume() {
    super.onResume();
    // Stores this activity's simple class name, so after resuming FeedActivity getLastResumed
    // returns "FeedActivity".
    setLastResumed(getName());
  }

  @Override protected void onPause() {
    super.onPause();
    // Closes the tracked dialog whenever the activity leaves the foreground, so it does not stay
    // attached to a window the user has moved away from.
    dismissCurrentDialog();
  }

  @Override protected void onStop() {
    super.onStop();
    // The counter is decremented before the name is stored, mirroring onStart, which increments
    // it.
    onActivityStopped();
    setLastStopped(getName());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  public boolean isFragment() {
    return false;
  }

  protected void appOpened() {

  }

  /**
   * Immersive sticky mode hides both the status and navigation bars; the layout flags keep the
   * content laid out as if the bars were still present.
   */
  protected final void hideSystemUI() {
    // Set the IMMERSIVE_STICKY flag.
    // Set the content to appear under the system bars so that the content
    // doesn't resize when the system bars hide and show.
    getWindow().getDecorView()
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
            View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }

  /**
   * Keeps only LAYOUT_STABLE, which clears the hide and fullscreen flags set by hideSystemUI and
   * brings both bars back.
   */
  protected final void showSystemUI() {
    getWindow().getDecorView()
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
  }

  protected final void openCCPA() {

  }

  protected void showVersionDialog() {
    MaterialDialog dialog = showOkDialogWithTitleAndContent("Version #", Utils.versionNumber());
    setCurrentDialog(dialog);
  }

  /**
   * The Ok button only dismisses the dialog; the shown dialog is returned so the caller can
   * register it with setCurrentDialog.
   */
  private MaterialDialog showOkDialogWithTitleAndContent(String title, String content) {
    MaterialDialog.Builder builder = NewsAppAlertDialog.themedDialog(this);
    builder.title(title);
    builder.content(content);
    builder.positiveText("Ok");
    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
      @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
      }
    });
    MaterialDialog alert = builder.show();
    return alert;
  }

  public String getName() {
    return getClass().getSimpleName();
  }

  /**
   * Trace: with no activity started the count is -1; the first start makes it 0 and calls
   * appOpened, and later starts give 1, 2 and so on. Once every start has been matched by a stop
   * the count is back at -1, so the next start calls appOpened again.
   */
  public void onActivityStarted() {
    int currentCount = activityCounter.getActiveActivityCount();
    activityCounter.setActiveActivityCount(currentCount + 1);
    if (activityCounter.getActiveActivityCount() == 0) {
      appOpened();
    }
  }

  public void onActivityStopped() {
    int currentCount = activityCounter.getActiveActivityCount();
    activityCounter.setActiveActivityCount(currentCount - 1);
  }

  public SharedPreferences getSharedPreferences() {
    return sharedPreferences;
  }

  public SharedPreferences.Editor editSharedPreferences() {
    return sharedPreferences.edit();
  }

  /**
   * apply() writes to disk asynchronously, so a read made straight afterwards still sees the new
   * value from memory.
   */
  public void setLastResumed(String name) {
    editSharedPreferences().putString(LAST_RESUMED, name).apply();
  }

  protected final String getLastResumed() {
    return getSharedPreferences().getString(LAST_RESUMED, "");
  }

  public void setLastStopped(String name) {
    editSharedPreferences().putString(LAST_STOPPED, name).apply();
  }

  protected final String getLastStopped() {
    return getSharedPreferences().getString(LAST_STOPPED, "");
  }

  public void openTermsOfUse() {
    openExternalLink(getConfiguration().getUrls().getTermsofuse());
  }

  protected final void openHelp() {
    openExternalLink(getConfiguration().getUrls().getSupport());
  }

  protected final void openManageAccount() {
    String url = getConfiguration().getUrls().getManageAccount();
    if (url == null || url.equalsIgnoreCase("")) {
      url = getConfiguration().getUrls().getBaseUrl() + "/account/manage-profile";
    }
    openWebViewWithUrl(url);
  }

  /**
   * Latitude and longitude are passed as separate "lat" and "lon" extras for the radar screen to
   * read back.
   */
  protected final void openRadarAtLatLng(WLatLng latLng) {
    Intent intent = new Intent(this, WSIRadarActivity.class);
    intent.putExtra("lat", latLng.latitude);
    intent.putExtra("lon", latLng.longitude);
    startActivity(intent);
  }

  protected final void showRewardsActivityWithUrl(String url) {
    Intent rewardItentent = new Intent(this, RewardsWebViewActivity.class);
    rewardItentent.putExtra(WebViewActivity.URL, url);
    startActivity(rewardItentent);
  }

  protected final void openRewardsActivity() {
    Intent rewardItentent = new Intent(this, RewardsWebViewActivity.class);
    String rewardsUrl = getConfiguration().getUrls().getRedeemer();
    rewardItentent.putExtra(WebViewActivity.URL, rewardsUrl);
    startActivity(rewardItentent);
  }

  protected final void openLoginActivity() {
    Intent loginIntent = new Intent(this, LoginActivity.class);
    startActivity(loginIntent);
  }

  protected final void openSettings() {
    Intent settingIntent = new Intent(this, SettingsActivity.class);
    startActivity(settingIntent);
  }

  /**
   * When no forgot-password URL is configured, nothing is opened.
   */
  protected final void openForgotPasswordPage() {
    String url = getConfiguration().getUrls().getForgotPassword();
    if (url != null) {
      Intent forgotPwIntent = new Intent(this, NewsAppWebActivity.class);
      forgotPwIntent.putExtra(NewsAppWebActivity.URL, url);
      startActivity(forgotPwIntent);
    }
  }

  protected final void openBookmarksActivity(NewsItem bookmarkItem) {
    String bookmarkUrl = bookmarkItem.getLink();
    Intent showBookmarksIntent = new Intent(this, BookmarksActivity.class);
    showBookmarksIntent.putExtra(BookmarksActivity.URL_FORMAT_STRING, bookmarkUrl);
    startActivity(showBookmarksIntent);
  }

  protected final void openPushNotificationSettings() {
    Intent showPushNotificationsIntent = new Intent(this, PushSettingsActivity.class);
    startActivity(showPushNotificationsIntent);
  }

  protected final Search getSearch() {
    return getConfiguration().getSearch();
  }

  public void openCreateAccount() {
    loginWithAction(2);
  }

  public void openSignIn() {
    loginWithAction(0);
  }

  /**
   * Login with no extra data; the int is sent unchanged as the "action" extra, and the skip option
   * is not shown.
   */
  protected void loginWithAction(int action) {
    loginUsingBundleWithAction(Bundle.EMPTY, action, false);
  }

  /**
   * The caller's extras are added after "action" and "show_skip", so a key with either name in
   * withExtras replaces the value set here.
   */
  protected void loginUsingBundleWithAction(Bundle withExtras, int action, boolean showSkip) {
    Intent loginIntent = new Intent(this, LoginActivity.class);
    loginIntent.putExtra("action", action);
    loginIntent.putExtra("show_skip", showSkip);
    loginIntent.putExtras(withExtras);
    startActivity(loginIntent);
  }

  /**
   * Builds the feed screen Intent: http links become https, the ad tag comes from the title unless
   * the item's extra JSON supplies one, and the limit count is passed through.
   */
  private void openFeedActivityForItem(NewsItem feedItem) {
    String feedTitle = feedItem.getTitle();
    String feedUrl = feedItem.getLink();
    if (feedUrl != null) {
      if (feedUrl.contains("http://")) {
        feedUrl = feedUrl.replace("http://", "https://");
        feedItem.setLink(feedUrl);
        feedUrl = feedItem.getLink();
      }
    }
    int feedLimit = feedItem.getLimit().getCount();
    Intent feedIntent = new Intent(this, FeedActivity.class);
    String adTag = "";
    if (feedTitle != null) {
      // Example: the title "Today's Local News" gives the tag "todays_local_news", spaces becoming
      // underscores, apostrophes dropped and the text lower-cased.
      adTag = feedTitle.replace(" ", "_").replace("'", "").toLowerCase();
    }

    JsonElement extra = feedItem.getExtra();
    if (extra != null) {
      JsonObject obj = extra.getAsJsonObject();
      if (obj != null) {
        // An "adtag" value in the extra JSON overrides the tag derived from the title.
        if (obj.has(AD_TAG)) {
          adTag = obj.get(AD_TAG).getAsString();
        }
      }
    }
    String adPath = getConfiguration().getFullAdUnitId();
    // The tag is appended straight onto the configured full ad unit ID, with no separator added
    // here.
    adPath = adPath + adTag;
    feedIntent.putExtra(FeedActivity.Companion.getAD_UNIT_ID(), adPath);
    feedIntent.putExtra(FeedActivity.Companion.getTITLE(), feedTitle);
    feedIntent.putExtra(FeedActivity.Companion.getURL(), feedUrl);
    feedIntent.putExtra(FeedActivity.Companion.getLIMIT(), feedLimit);
    startActivity(feedIntent);
  }

  protected void openLink(String link) {
    openWebViewWithUrl(link);
  }

  /**
   * Opens the value under the "android" key of the item's links object; when the object or the key
   * is missing, nothing happens.
   */
  private void openAppLink(NewsItem appLinkItem) {
    if (appLinkItem.getLinks() != null) {
      if (appLinkItem.getLinks().has(ANDROID_LINK_KEY)) {
        openExternalLink(appLinkItem.getLinks().get(ANDROID_LINK_KEY).getAsString());
      }
    }
  }

  protected void openVideoSourceAtItem(String url, NewsItem videoItem) {
    // Unlike openVideoItem, this accepts a null item and then uses an empty title.
    String videoTitle = videoItem != null ? videoItem.getTitle() : "";
    startActivity(
        ContinuousVideoPlaybackActivity.Companion.playVideosFromSourceAtPosition(
            this, url, videoTitle
        )
    );
  }

  protected void openVideoItem(String url, NewsItem videoItem, boolean autoPlay) {
    startActivity(
        ContinuousVideoPlaybackActivity.Companion
          .playVideosFromSourceAtPosition(this, url, videoItem.getTitle())
    );
  }

  /**
   * Null or empty links are ignored; the link goes to the system as an ACTION_VIEW Intent, and
   * when no installed app can handle it a short toast is shown.
   */
  protected void openExternalLink(String link) {
    if (!TextUtils.isEmpty(link)) {
      Uri parsedUri = Uri.parse(link);
      try {
        startActivity(new Intent(Intent.ACTION_VIEW, parsedUri));
      } catch (ActivityNotFoundException e) {
        Toast.makeText(this, "Could not open link", Toast.LENGTH_SHORT).show();
      }
    }
  }

  protected void openLoginPromptActivity() {
    Intent loginIntent = new Intent(this, LoginPromptActivity.class);
    startActivity(loginIntent);
  }

  /**
   * A null feed or a position with no item does nothing.
   */
  protected void shareItemAtPosition(NewsFeed newsFeed, int position) {
    if (newsFeed == null) return;
    NewsItem newsItem = newsFeed.getNewsItemAtPosition(position);
    if (newsItem == null) return;
    shareItem(newsItem);
  }

  /**
   * The sharedItem hook runs before the chooser opens.
   */
  protected void shareItem(NewsItem newsItem) {
    sharedItem(newsItem);
    startActivity(Intent.createChooser(shareIntentForItem(newsItem), "Share story with.."));
  }

  protected void sharedItem(NewsItem newsItem) {

  }

  /**
   * Plain-text send Intent: the subject is added only for a non-null title, and the body combines
   * title and link.
   */
  protected Intent shareIntentForItem(NewsItem newsItem) {
    Intent sendIntent = new Intent();
    sendIntent.setType("text/plain");
    sendIntent.setAction(Intent.ACTION_SEND);
    String storyTitle = newsItem.getTitle();
    if (storyTitle != null) {
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, storyTitle);
    }
    String storyContent = contentStringForTitleAndLink(storyTitle, newsItem.getLink());
    if (storyContent != null) {
      sendIntent.putExtra(Intent.EXTRA_TEXT, storyContent);
    }
    return sendIntent;
  }

  private String contentStringForTitleAndLink(String title, String link) {
    if (title == null) title = "";
    if (link != null) {
      if (title.length() > 0) title = title + " - ";
      title = title + link;
    }
    return title;
  }

  protected void openWebViewWithUrl(String url) {
    Intent intent = new Intent(this, NewsAppWebActivity.class);
    intent.putExtra(WebViewActivity.URL, url);
    startActivity(intent);
  }

  protected void showSkuDialog() {}

  public void showRemovedSkuDialog(Set<String> removedSkus) {

  }

  private NewsApplication getMainApplication() {
    return (NewsApplication) getApplication();
  }

  protected DiComponent getDiComponent() {
    return getMainApplication().getDiComponent();
  }

  /**
   * The remote configuration is used only after the manager reports an update; before that, the
   * injected configuration is returned.
   */
  protected final Configuration getConfiguration() {
    if (remoteConfiguration.hasUpdated()) {
      return remoteConfiguration.getRemoteConfiguration();
    } else {
      return configuration;
    }
  }

  protected DisplayMetrics getDisplayMetrics() {
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    return metrics;
  }

  /**
   * The scaled density is cut to an int and raised to at least 1: 2.75 gives 2, and 0.75 gives 0,
   * which becomes 1, so the divisions below never divide by zero.
   */
  private int scaledDensity() {
    int density = (int) getDisplayMetrics().scaledDensity;
    return density > 0 ? density : 1;
  }

  /**
   * Screen width divided by the truncated scaled density; for example 1080 px at scaled density
   * 2.75 gives 1080 / 2 = 540.
   */
  protected int getWidth() {
    return getDisplayMetrics().widthPixels / scaledDensity();
  }

  protected int getHeight() {
    return getDisplayMetrics().heightPixels / scaledDensity();
  }

  protected boolean isTablet() {
    return Utils.isTablet(this);
  }

  protected boolean isLandscape() {
    return getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
  }

  protected boolean hasPlayServices() {
    return GooglePlayServicesAvailability.hasPlayServices(this);
  }

  /**
   * The toolbar's home (up) button finishes this activity; any other item goes to the default
   * handling.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Does nothing when no view has focus or the focused view is not attached to a window.
   */
  protected void closeKeyboard() {
    InputMethodManager imm =
        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    //Find the currently focused view, so we can grab the correct window token from it.
    View view = getCurrentFocus();
    if (view != null && view.getWindowToken() != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
}
