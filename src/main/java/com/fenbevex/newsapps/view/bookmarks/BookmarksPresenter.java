/*
 * Loads the signed-in user's bookmark feed and keeps the screen in step with it. resume pushes the
 * ads flag, read titles and session to the view, stores the session's uref and then fetches. The
 * fetch puts the uref into the template given through setUrlFormatString, asks the repository for
 * the feed, and reduces it to the set of visible bookmark URLs held in currentLinkSet. Adding or
 * removing a bookmark edits that set and updates the view without using the repository's result.
 * Every subscription is kept in a list and disposed on pause.
 */
package com.fenbevex.newsapps.view.bookmarks;

import android.content.SharedPreferences;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.Bookmark;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.news.Userhub;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class BookmarksPresenter implements BookmarksContract.Presenter {

  /**
   * Key under which the read-story set is stored; resume hands its contents to View.readTitles.
   */
  private final String READ_BOOKMARK_STORIES = "read_bookmark_stories";

  /**
   * Disposables from every fetch and bookmark update; pause disposes them but they stay in the
   * list.
   */
  List<Disposable> subscriptions = new ArrayList<>();

  private BookmarksRepository repository;

  private AnalyticsService analyticsService;

  private BookmarksContract.View view;

  /**
   * Uref read by fetchLatestBookmarks; resume sets it from the current session, and it is null
   * when there is no session.
   */
  private String uref;

  /**
   * Template holding the placeholder {{uref}}; it stays empty until setUrlFormatString is called.
   */
  private String bookmarkFeedFormatString = "";

  /**
   * Visible bookmark URLs from the last successful fetch; addBookmark and removeBookmark edit this
   * set in place before passing it to the view.
   */
  private Set currentLinkSet;
  private IUserhubManager userHubManager;
  private SharedPreferences sharedPreferences;
  private NoAdsManager noAdsManager;

  @Inject
  public BookmarksPresenter(IUserhubManager userHubManager,
                            BookmarksRepository repository,
                            AnalyticsService analyticsService,
                            NoAdsManager noAdsManager,
                            SharedPreferences sharedPreferences) {
    this.repository = repository;
    this.analyticsService = analyticsService;
    this.userHubManager = userHubManager;
    this.sharedPreferences = sharedPreferences;
    this.noAdsManager = noAdsManager;
  }

  private final String CATEGORY = "Saved Stories";

  @Override
  public void create() {
    analyticsService.logScreen(CATEGORY);
  }

  @Override
  public void resume() {
    view.setShouldShowAds(noAdsManager.shouldShowAds());
    // Refreshing is switched on before the fetch, and both fetch callbacks switch it off.
    view.setRefreshing(true);
    view.readTitles(readStories());
    UserhubSession session = userHubManager.getCurrentSession();
    view.gotSession(session);
    // Storing the uref here is what lets fetchLatestBookmarks build a real request; with no
    // session the fetch yields an empty feed.
    setUref(session != null ? session.getUref() : null);
    fetchLatestBookmarks();
  }

  @Override
  public void addReadStories(Set stories) {
    // Copy: the set returned by SharedPreferences must not be modified in place
    Set storedStories = new HashSet(readStories());
    storedStories.addAll(stories);
    sharedPreferences.edit().putStringSet(READ_BOOKMARK_STORIES, storedStories).apply();
  }

  private Set readStories() {
    // Falls back to an empty set when the key has never been written.
    return sharedPreferences.getStringSet(READ_BOOKMARK_STORIES, new HashSet());
  }

  /**
   * Builds the same single as fetchLatestBookmarks but reads the uref straight from the session
   * instead of the stored field; with no session it emits an empty NewsFeed.
   */
  private Single<NewsFeed> bookmarkFeedObservable() {

    Single bookMarkFeedObservable = Single.just(new NewsFeed());

    if (getUref() != null) {

      String uref = getUref();
      // For example, the template "list/{{uref}}" with uref "u1" gives "list/u1".
      String format = bookmarkFeedFormatString.replace("{{uref}}", uref);
      bookMarkFeedObservable = repository.bookMarksAsItemFeed(format);

    }

    return bookMarkFeedObservable;

  }

  /**
   * Collects the URLs of bookmarks that are not hidden; a missing userhub or bookmark list gives
   * an empty set, and duplicate URLs collapse into one entry. For example, a (visible), b (hidden)
   * and a (visible) give {a}.
   */
  private Set<String> bookmarkSetFromFeed(NewsFeed feed) {

    Set<String> bookmarkLinks = new HashSet<>();

    Userhub userhub = feed.getUserhub();

    List<Bookmark> bookmarks = new ArrayList<>();

    if (userhub != null) {
      bookmarks = userhub.getBookmarks();
      if (bookmarks == null) {
        bookmarks = new ArrayList<>();
      }
    }

    for (Bookmark bookmark : bookmarks) {

      if (!bookmark.isHidden()) {
        bookmarkLinks.add(bookmark.getUrl());
      }

    }

    return bookmarkLinks;

  }

  private UserhubSession getSession() {
    return userHubManager.getCurrentSession();
  }

  private String getUref() {
    // Asks the user hub manager for the session twice; returns null when there is none.
    return getSession() != null ? getSession().getUref() : null;
  }

  private void unsubscribeAll() {

    for (Disposable disposable : subscriptions) {
      // Skips null entries and entries that are already disposed, so repeated pauses do no harm.
      if (disposable != null && !disposable.isDisposed()) {
        disposable.dispose();
      }
    }

  }

  @Override
  public void pause() {
    unsubscribeAll();
  }

  @Override
  public void setUref(String uref) {
    this.uref = uref;
  }

  @Override
  public void setView(BookmarksContract.View view) {
    this.view = view;
  }

  @Override
  public void setUrlFormatString(String urlFormatString) {
    this.bookmarkFeedFormatString = urlFormatString;
  }

  @Override
  public void fetchLatestBookmarks() {

    Single<NewsFeed> getBookmarksObservable = Single.just(new NewsFeed());

    // Without a uref, the default single emits one empty NewsFeed; the success path turns it into
    // an empty link set and shows the no-bookmarks view.
    if (uref != null) {

      String uref = this.uref;

      String formatString = this.bookmarkFeedFormatString.replace("{{uref}}", uref);

      getBookmarksObservable = this.repository.bookMarksAsItemFeed(formatString);

    }

    Disposable getBookmarksDisposable = getBookmarksObservable.subscribe(new Consumer<NewsFeed>() {
      @Override
      public void accept(NewsFeed newsFeed) throws Exception {
        view.setRefreshing(false);
        currentLinkSet = bookmarkSetFromFeed(newsFeed);
        view.updatedBookmarkFeed(currentLinkSet, newsFeed);
        // The empty view is shown exactly when no visible bookmark remains.
        view.showNoBookmarksView(currentLinkSet.size() == 0);
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        view.setRefreshing(false);
        view.showNoBookmarksView(true);
        // The original throwable is replaced by a generic exception, so the view learns only that
        // the fetch failed.
        view.errorGettingBookmarks(new Exception("Error getting bookmarks."));
      }
    });

    // Kept so that pause can dispose it while it is still running.
    subscriptions.add(getBookmarksDisposable);

  }

  @Override
  public void addBookmark(NewsItem newsItem) {

    String itemUrl = newsItem.getLink();
    // A null link becomes the empty string, so the repository call and the set entry use ""
    // instead of null.
    if (itemUrl == null) itemUrl = "";

    // Clearing the hidden flag restores the bookmark; the returned set is ignored and failures are
    // only printed.
    Disposable updateBookmarkDisposable = repository.setBookmarkHidden(itemUrl, false)
        .subscribe(new Consumer<Set<String>>() {
          @Override
          public void accept(Set<String> bookmarkLinks) throws Exception {

          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
          }
        });

    subscriptions.add(updateBookmarkDisposable);

    // Needs a prior successful fetch to have set currentLinkSet; the view gets the updated set at
    // once.
    currentLinkSet.add(itemUrl);

    view.gotBookmarks(currentLinkSet);

    // Logs an analytics event in the Saved Stories category, labelled with the story URL.
    analyticsService.logEvent(new HitBuilders.EventBuilder()
        .setCategory(CATEGORY)
        .setAction("Saved")
        .setLabel(itemUrl));

    analyticsService.logStorySaved(newsItem);
  }

  @Override
  public void removeBookmark(NewsItem newsItem) {

    final String itemUrl = newsItem.getLink();

    // Marks the bookmark hidden rather than deleting it, so bookmarkSetFromFeed leaves it out of
    // later fetches; both the result and any error are ignored.
    Disposable removeBookmarkDisposable = repository.setBookmarkHidden(itemUrl, true)
        .subscribe(new Consumer<Set<String>>() {
          @Override
          public void accept(Set<String> bookmarkLinks) throws Exception {

          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {

          }
        });

    subscriptions.add(removeBookmarkDisposable);

    // Removes the URL locally so the view updates without waiting for the repository.
    currentLinkSet.remove(itemUrl);

    view.gotBookmarks(currentLinkSet);

    analyticsService.logSavedStoryRemoved(newsItem);
  }

}
