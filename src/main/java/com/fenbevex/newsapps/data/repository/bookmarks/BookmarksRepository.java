/*
 * Declares the bookmark operations as RxJava Singles: a feed for one bookmarks URL, the server's
 * link set, hiding one link, and the locally kept set.
 */
package com.fenbevex.newsapps.data.repository.bookmarks;

import com.fenbevex.newsapps.model.news.NewsFeed;

import io.reactivex.Single;

import java.util.Set;

public interface BookmarksRepository {
    Single<NewsFeed> bookMarksAsItemFeed(String baseUrl);

    Single<Set<String>> getLatestBookmarks();

    Single<Set<String>> setBookmarkHidden(String url, boolean hidden);

    Single<Set<String>> getSavedBookmarks();

    Single<Set<String>> clearBookmarks();
}
