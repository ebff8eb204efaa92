/*
 * Declares the contract between the bookmarks screen and its presenter. The View side receives
 * bookmark link sets, feeds, the session, read titles, and the refresh, empty-state and ads flags.
 * The Presenter side is driven by lifecycle calls and by user bookmark actions.
 */
package com.fenbevex.newsapps.view.bookmarks;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import java.util.Set;

public interface BookmarksContract {

  interface View {

    void gotBookmarks(Set<String> bookmarkLinks);

    void updatedBookmarkFeed(Set<String> bookmarkLinks, NewsFeed feed);

    void setRefreshing(boolean refreshing);

    void errorGettingBookmarks(Exception error);

    void gotSession(UserhubSession session);

    void showNoBookmarksView(boolean show);

    void readTitles(Set<String> readTitles);

    void setShouldShowAds(boolean shouldShow);

  }

  interface Presenter {

    void setView(View view);

    void create();

    void resume();

    void pause();

    void fetchLatestBookmarks();

    void addBookmark(NewsItem newsItem);

    void removeBookmark(NewsItem newsItem);

    void setUrlFormatString(String urlFormatString);

    void setUref(String uref);

    /**
     * Raw Set; the presenter merges these entries into the stored read-story string set.
     */
    void addReadStories(Set stories);

  }

}
