/*
 * Shows a swipeable list of articles, one ArticleFragment per pager page, driven by a presenter
 * that pushes view states. The activity reads its article source, starting title and starting ID
 * from the launching intent and hands them to the presenter. It shows a loading view until the
 * first renderState call replaces it with the article list. Page changes are reported to the
 * presenter, recorded as read titles, and turned into visibility calls on the fragments tracked in
 * a position-keyed map. The toolbar menu, fullscreen mode and link opening all follow the latest
 * view state, and the read titles are returned as the activity result on exit.
 */
package com.fenbevex.newsapps.view.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Outbrain;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.TextSizeSettings;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.utils.EmptyActivity;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.newsapps.view.base.PageableViewPager;
import com.fenbevex.newsapps.view.gallery.MediaGalleryActivity;
import com.fenbevex.newsapps.view.webview.OutbrainWebViewActivity;
import com.fenbevex.newsapps.view.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ArticleListActivity2 extends BaseActivity implements ArticleListContract2.View, ViewPager.OnPageChangeListener, ArticleFragment.Delegate {

  /**
   * Result key under which the titles of viewed articles are returned to the caller as a string
   * list.
   */
  public static final String READ_TITLES = "read_titles";
  private static final String ARTICLES_SOURCE = "articles_source";
  private static final String STARTING_ID = "starting_id";
  private static final String STARTING_TITLE = "starting_title";
  private final String VIDEO_FRAGMENT_TAG = "video_fragment";
  private static final String DEEP_LINK_URL = "deep_link_url";
  private List<NewsItem> articles = new ArrayList<>();
  /**
   * Fragments the pager currently holds, keyed by page position. The map is filled in the
   * adapter's getItem and emptied in destroyItem, so a missing key means that page has no live
   * fragment.
   */
  private SparseArray<ArticleFragment> fragments = new SparseArray<>();
  /**
   * Titles of articles shown at least once; a set, so swiping back to a page adds no duplicate.
   */
  private Set readTitles = new HashSet();
  private ArticleAdapter pagerAdapter;

  @Inject ArticleListPresenter2 articleListPresenter;
  @BindView(R.id.article_pager) PageableViewPager articlesPager;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.article_container) FrameLayout pagerContainer;
  @BindView(R.id.content_container) FrameLayout contentContainer;
  private LoadingView loadingView;
  /**
   * Latest state from the presenter. It is null until the first renderState, and while it is null
   * several getters report false and menu items stay hidden.
   */
  private ArticleListContract2.ViewState currentState;
  /**
   * Requested fullscreen; it is reapplied on resume only while the device is landscape, see
   * isFullscreen.
   */
  private boolean fullscreen = false;
  private Runnable fullScreenRunnable;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private final String TAG = ArticleListActivity2.class.getSimpleName();

  public static Intent articleActivityForArticleSource(Context context, String articlesSource, String startingTitle, double startingId) {
    Intent detailIntent = new Intent(context, ArticleListActivity2.class);
    detailIntent.putExtra(ARTICLES_SOURCE, articlesSource);
    detailIntent.putExtra(STARTING_TITLE, startingTitle);
    detailIntent.putExtra(STARTING_ID, startingId);
    return detailIntent;
  }

  /**
   * Marks the intent with the "deep_link" source, an empty title and ID -1.
   * createAndAddLoadingView keys its singular loading text on that source string, and
   * openLinkAndExit later reads the URL back.
   */
  public static Intent deepLinkForUrl(Context context, String deepLink) {
    Intent deepLinkIntent = new Intent(context, ArticleListActivity2.class);
    deepLinkIntent.putExtra(ARTICLES_SOURCE, "deep_link");
    deepLinkIntent.putExtra(STARTING_TITLE, "");
    deepLinkIntent.putExtra(STARTING_ID, -1.0);
    deepLinkIntent.putExtra(DEEP_LINK_URL, deepLink);

    return deepLinkIntent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Views must be bound before the toolbar is installed and before the adapter is attached to
    // the pager.
    setContentView(R.layout.activity_article_list);
    ButterKnife.bind(this);

    setTitle("");
    setSupportActionBar(toolbar);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);

    pagerAdapter = new ArticleAdapter(getSupportFragmentManager());
    articlesPager.setAdapter(pagerAdapter);

    // The view is attached and the presenter created before its starting title, ID and source are
    // set. start follows later in onStart, once these inputs are in place.
    articleListPresenter.setView(this);
    articleListPresenter.create();

    articleListPresenter.setStartingTitle(getStartingTitle());
    articleListPresenter.setStartingID(getStartingID());
    articleListPresenter.setArticleSource(getArticlesSource());

    // Stays on screen until the first renderState removes it.
    createAndAddLoadingView();
  }

  @Override protected void onStart() {
    super.onStart();
    articleListPresenter.start();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Drops the fragment references, the pager and the adapter so the destroyed activity no longer
    // points at them.
    fragments.clear();
    articlesPager = null;
    pagerAdapter = null;
  }

  private void goPortrait() {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  private void goLandscape(boolean reverse) {
    setRequestedOrientation(reverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  private void createAndAddLoadingView() {
    View loadingContainer = LayoutInflater.from(this).inflate(R.layout.story_loading_view, contentContainer, false);
    loadingView = new LoadingView(loadingContainer);

    // A deep link opens a single story, so the text is singular; any other source loads a list.
    String loadingText = getArticlesSource().equalsIgnoreCase("deep_link") ? "Loading story..." : "Loading stories...";
    loadingView.loadingText.setText(loadingText);

    contentContainer.addView(loadingContainer);
  }

  /**
   * Guarded so later renderState calls do nothing after the first one has removed the view.
   */
  private void hideLoadingView() {
    if(loadingView != null) {
      contentContainer.removeView(loadingView.container);
      loadingView = null;
    }
  }

  private String getDeepLinkUrl() {
    return getIntent() != null ? getIntent().getStringExtra(DEEP_LINK_URL) : null;
  }

  protected String getStartingTitle() {
    // Falls back to an empty string when there is no intent or no extra, so the presenter never
    // receives null here.
    String startingTitle = getIntent() != null ? getIntent().getStringExtra(STARTING_TITLE) : null;
    return startingTitle == null ? "" : startingTitle;
  }

  protected double getStartingID() {
    // Defaults to -1 when the ID extra is missing, the same value deepLinkForUrl stores.
    return getIntent() != null ? getIntent().getDoubleExtra(STARTING_ID, -1) : -1;
  }

  protected String getArticlesSource() {
    return getIntent() != null ? getIntent().getStringExtra(ARTICLES_SOURCE) : null;
  }

  @Override protected void injectionForSubclass() {
    getDiComponent().inject(this);
  }

  @Override protected void onResume() {
    super.onResume();

    articleListPresenter.resume();
    pagerAdapter.setPaused(false);
    // Page callbacks are registered only between onResume and onPause, so no presenter or
    // visibility calls happen while paused. Clearing the adapter's paused flag also lets it redo
    // the first-page visibility notice.
    articlesPager.addOnPageChangeListener(this);

    // Fullscreen is reapplied only when still in landscape; after a return in portrait the flag
    // stays set but nothing is hidden.
    if(isFullscreen()) {
      goFullscreen();
    }
  }

  @Override protected void onPause() {
    super.onPause();

    articleListPresenter.pause();
    articlesPager.removeOnPageChangeListener(this);
    pagerAdapter.setPaused(true);
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected boolean isLandscape() {
    return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  @Override public void finish() {
    super.finish();

    overridePendingTransition(0, R.anim.slide_down_anim);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.article_menu, menu);

    List<MenuItem> menuItems = new ArrayList<>();
    menuItems.add(menu.findItem(R.id.action_text_size));
    menuItems.add(menu.findItem(R.id.action_bookmark));
    menuItems.add(menu.findItem(R.id.action_share));
    menuItems.add(menu.findItem(R.id.action_unbookmark));
    Utils.tintMenuItems(menuItems, ContextCompat.getColor(this, android.R.color.white));

    return true;
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    MenuItem textSizeMenuItem = menu.findItem(R.id.action_text_size);
    MenuItem unbookmarkMenuItem = menu.findItem(R.id.action_unbookmark);
    MenuItem bookmarkMenuItem = menu.findItem(R.id.action_bookmark);
    MenuItem shareMenuItem = menu.findItem(R.id.action_share);

    // The text size item stays hidden until the first state arrives.
    textSizeMenuItem.setVisible(false);
    if (currentState != null) textSizeMenuItem.setVisible(true);

    boolean bookmarkEnabled = bookmarksEnabled();

    // With no current item both flags keep their defaults, so share and both bookmark items are
    // hidden.
    boolean currentlyBookmarked = false;
    boolean currentLinkIsInvalid = true;
    if (getCurrentItem() != null) {
      String link = getCurrentItem().getLink();
      currentLinkIsInvalid = link == null;

      if (currentState != null) {
        currentlyBookmarked = currentState.getCurrentBookmarks().contains(link);
      }
    }

    // Bookmark and unbookmark never show together. For a valid link that is already in the state's
    // bookmarks, with bookmarks enabled, only unbookmark shows. If the link is null or bookmarks
    // are disabled, both are hidden. Share depends only on the link.
    unbookmarkMenuItem.setVisible(!currentLinkIsInvalid && currentlyBookmarked && bookmarkEnabled);
    bookmarkMenuItem.setVisible(!currentLinkIsInvalid && !currentlyBookmarked && bookmarkEnabled);
    shareMenuItem.setVisible(!currentLinkIsInvalid);

    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        sendResultsAndFinish();
        break;
      case R.id.action_bookmark:
        articleListPresenter.bookmark(getCurrentItem());
        break;
      case R.id.action_share:
        // Wraps the current article in a one-item feed and shares index 0 of its copy.
        shareItemAtPosition(new NewsFeed().feedWithItems(Arrays.asList(getCurrentItem())).copy(), 0);
        break;
      case R.id.action_text_size:
        // Each tap raises the shared text size multiplier.
        TextSizeSettings.get().increaseMultiplier();
        break;
      case R.id.action_unbookmark:
        articleListPresenter.unbookmark(getCurrentItem());
        break;
      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public void onBackPressed() {
    // Stores the read-titles result before the default back handling runs.
    sendResultsAndFinish();
    super.onBackPressed();
  }

  private void sendResultsAndFinish() {
    Intent data = new Intent();
    // The raw set is copied into a string list because this extra takes an ArrayList<String>.
    data.putStringArrayListExtra(READ_TITLES, new ArrayList<String>(readTitles));
    setResult(Activity.RESULT_OK, data);
    finish();
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  private ArticleFragment getCurrentFragment() {
    int position = articlesPager.getCurrentItem();
    return fragments.get(position);
  }

  private NewsItem itemAtPosition(int position) {
    // Returns null outside 0..size-1, for example position 0 while the list is still empty.
    return position < articles.size() && position > -1 ? articles.get(position) : null;
  }

  private NewsItem getCurrentItem() {
    return itemAtPosition(articlesPager.getCurrentItem());
  }

  private int getCurrentPosition() {
    // Returns -1 once onDestroy has nulled the pager.
    return articlesPager != null ? articlesPager.getCurrentItem() : -1;
  }

  private boolean bookmarksEnabled() {
    // False while no state or no bookmarks configuration has arrived.
    return currentState != null && currentState.getBookmarksConfiguration() != null ? currentState.getBookmarksConfiguration().isEnabled() : false;
  }

  //region View Interface
  @Override public void openLinkAndExit() {
    // Opens the URL stored by deepLinkForUrl, then closes this screen.
    openWebViewWithUrl(getDeepLinkUrl());
    this.finish();
  }

  @Override public void showLoginPromptForLink(String url) {
    // The URL is not used; the login prompt opens on its own.
    openLoginPromptActivity();
  }

  @Override public void renderState(ArticleListContract2.ViewState state) {
    // Only the first call removes the loading view; later calls find it already null.
    hideLoadingView();
    ArticleListContract2.ViewState prevState = currentState;
    currentState = state;

    // currentState already holds the new state here, so isDifferent asks the previous state
    // whether the new article list differs. The list is replaced and the pager moved only on the
    // first state or on a changed list. Otherwise only the menu is refreshed, so a bookmark change
    // does not reset the page.
    if (prevState == null || isDifferent(prevState)) {
      this.articles.clear();
      this.articles.addAll(state.getArticleList());
      pagerAdapter.notifyDataSetChanged();

      int startingPosition = state.startingPosition();
      // Jumps without animation. readTitles is then seeded with the starting article when still
      // empty, so the first article shown counts as read even before any swipe.
      articlesPager.setCurrentItem(startingPosition, false);
      if(readTitles.size() == 0) {
        readTitles.add(getCurrentItem().getTitle());
      }
    }

    invalidateOptionsMenu();
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  //region Delegate

  @Override public void clickedInsiderButton(ArticleFragment fragment, View insiderView) {
    openLoginActivity();
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  @Override public void clickedMediaButtonAtPosition(ArticleFragment fragment, View mediaLayout, int position) {
    // The gallery always opens at media index 0 of the fragment's item.
    openMediaGalleryForItemAtPosition(fragment.getItem(), 0);
  }

  @Override public void clickedOBReccomendation(ArticleFragment fragment, OBRecommendation obRecommendation) {
    openedOBRecommendation(obRecommendation);
  }

  @Override public void clickedOBDisclosure(ArticleFragment fragment, OBRecommendation recommendation) {
    // Disclosure and logo links open in Custom Tabs rather than the in-app web view.
    openInCustomTabs(recommendation.getDisclosure().getClickUrl());
  }

  @Override public void clickedOBLogo(ArticleFragment fragment, String url) {
    openInCustomTabs(url);
  }

  @Override public void openUrl(ArticleFragment fragment, String url) {
    // The presenter is told about the link before the web view opens.
    articleListPresenter.openedLink(url);
    openWebViewWithUrl(url);
  }

  @Override
  public boolean isShowingAds() {
    return currentState != null && currentState.isShowingAds();
  }

  @Override
  public boolean isPaywallEnabled() {
    return currentState != null && currentState.isPaywallEnabled();
  }

  @Override public void goFullscreen() {
    // Posting with zero delay runs the UI changes on the main looper after the current work, so
    // the call also works from other threads. Paging is disabled so swipes do not leave the
    // fullscreen article.
    fullscreen = true;
    fullScreenRunnable = new Runnable() {

      @Override
      public void run() {
        hideSystemUI();
        getSupportActionBar().hide();
        articlesPager.setPagingEnabled(false);
      }
    };
    mainHandler.postDelayed(fullScreenRunnable, 0);
  }

  private boolean isFullscreen() {
    // Fullscreen counts only in landscape, even when the flag is set.
    return fullscreen && isLandscape();
  }

  @Override public void exitFullscreen() {
    fullscreen = false;
    // Undoes the fullscreen steps on the main thread, including re-enabling paging.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        showSystemUI();
        getSupportActionBar().show();
        articlesPager.setPagingEnabled(true);
      }
    });
  }

  private boolean isDifferent(ArticleListContract2.ViewState state) {
    // Reads currentState, so its meaning depends on when renderState assigns it.
    return currentState != null && state.areArticlesDifferent(currentState.getArticleList());
  }

  @Override public void error(Exception e) {
    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override public void onPageSelected(int position) {
    // Reports the move, counts the title as read, and refreshes the menu so the bookmark items
    // match the new page.
    articleListPresenter.movedToItem(getCurrentItem(), position);
    readTitles.add(getCurrentItem().getTitle());
    startActivity(new Intent(this, EmptyActivity.class));
    notifyVisibilityChanges(position);
    invalidateOptionsMenu();
  }

  private void notifyVisibilityChanges(int position) {
    Log.d(TAG, "notifyVisibilityChanges( position: " +position +")");
    // Marks the selected page visible and its two neighbours hidden. Neighbours without a fragment
    // come back null from the map and are skipped, such as -1 when position is 0.
    ArticleFragment selectedFragment = fragments.get(position);
    if(selectedFragment != null) {
      Log.d(TAG, "position: " + position + " became visible");
      selectedFragment.becameVisible(true);
    }
    int leftPosition = position - 1;
    ArticleFragment leftFragment = fragments.get(leftPosition);
    if(leftFragment != null) {
      Log.d(TAG, "left position: " + leftPosition + " not visible");
      leftFragment.becameVisible(false);
    }
    int rightPosition = position + 1;
    ArticleFragment rightfragment = fragments.get(rightPosition);
    if(rightfragment != null) {
      Log.d(TAG, "right position: " + rightPosition + " not visible");
      rightfragment.becameVisible(false);
    }
  }

  //endregion

  //region Helpers

  private void openMediaGalleryForItemAtPosition(NewsItem item, int position) {
    // Ad display in the gallery follows the current state, so currentState must already be set.
    Intent galleryIntent = MediaGalleryActivity.intentWithItem(this, item, position, currentState.isShowingAds());
    startActivity(galleryIntent);
  }

  private void openedOBRecommendation(OBRecommendation obRecommendation) {
    String url = Outbrain.getUrl(obRecommendation);
    // Paid recommendations open in Custom Tabs; all others open in the in-app Outbrain web view.
    if (obRecommendation.isPaid()) {

      openInCustomTabs(url);
    } else {
      openOutbrainLink(url);
    }
  }

  private void openOutbrainLink(String link) {
    Intent linkToWeb = new Intent(this, OutbrainWebViewActivity.class);
    // The URL is passed under WebViewActivity's URL key.
    linkToWeb.putExtra(WebViewActivity.URL, link);
    startActivity(linkToWeb);
  }

  private void openInCustomTabs(String link) {
    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
    // The tab toolbar uses the station color.
    builder.setToolbarColor(ContextCompat.getColor(this, R.color.station_color));
    CustomTabsIntent customTabsIntent = builder.build();
    customTabsIntent.launchUrl(this, Uri.parse(link));
  }

  class LoadingView {

    @BindView(R.id.loading_text) TextView loadingText;
    /**
     * Kept so hideLoadingView can remove the inflated layout from the container.
     */
    View container;

    public LoadingView(View container) {
      // Fills loadingText from the inflated layout.
      ButterKnife.bind(this, container);
      this.container = container;
    }
  }
  //endregion

  private class ArticleAdapter extends FragmentStatePagerAdapter {

    /**
     * Set between onPause and onResume; while set, setPrimaryItem sends no visibility notice.
     */
    private boolean paused = false;
    /**
     * Makes the first-page visibility notice go out only once per resume.
     */
    private boolean notifiedFirst = false;

    public ArticleAdapter(FragmentManager fm) {
      super(fm);
    }

    public void setPaused(boolean paused) {
      this.paused = paused;
      // Resuming resets the one-time notice so the first page is notified again.
      if (!paused) {
        notifiedFirst = false;
      }
    }

    @Override public int getCount() {
      // Uses the activity's copied list, which renderState refreshes before calling
      // notifyDataSetChanged.
      return articles.size();
    }

    @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
      super.setPrimaryItem(container, position, object);

      Fragment fragment = fragments.get(position);
      boolean fragmentAtPosition = fragment != null;
      // Handles a list that starts at page 0. When that fragment becomes primary and is added, it
      // is told once that it is visible. Other starting positions rely on onPageSelected.
      // currentState must be set by then.
      if (!paused && !notifiedFirst && position == 0 && currentState.startingPosition() == 0 && fragmentAtPosition) {
        if (fragment.isAdded()) {
          notifyVisibilityChanges(position);

          notifiedFirst = true;
        }
      }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

      return super.instantiateItem(container, position);
    }

    @Override public Fragment getItem(int position) {
      Log.d("GetItem", position + "");
      // Builds the fragment from the state's own list at that position and records it so
      // visibility calls can reach it.
      ArticleFragment fragment = ArticleFragment.fragmentForItemAtPosition(currentState.getArticleList().get(position), position);

      fragments.put(position, fragment);

      return fragment;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      // Removes the entry so later visibility calls skip destroyed pages.
      fragments.remove(position);
    }
  }
}
