/*
 * Loads the sections feeds for a tab through the news feed repository, placing a bookmarks feed
 * built from the first feed's extra data in front when bookmarks are enabled. Store keys come from
 * the key repository under sections, with one default key for this url when none are saved, and
 * loadData saves them back after a successful load. Each request's Disposable is kept so that
 * movedAwayFromView can cancel those still active.
 */
package com.fenbevex.newsapps.view.newstabs.sections;

import com.google.gson.JsonObject;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.news.BookmarkItemCreator;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.newstabs.NewsTabsContract;
import com.fenbevex.newsapps.view.newstabs.Tab;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SectionsTabPresenterImpl extends SectionsTabPresenter {
    private StoreKeyRepository storeKeyRepository;
    private NewsFeedRepository repository;
    private AnalyticsService analyticsService;
    private NewsTabsContract.View view;
    private List<Disposable> subscriptions = new ArrayList<>();
    private Bookmarks bookmarks;
    private String url;

    public SectionsTabPresenterImpl(String title,
                                    String url,
                                    StoreKeyRepository storeKeyRepository,
                                    NewsFeedRepository repository,
                                    Bookmarks bookmarks,
                                    AnalyticsService analyticsService) {

        this.storeKeyRepository = storeKeyRepository;
        this.repository = repository;
        this.analyticsService = analyticsService;
        // A missing Bookmarks config is replaced by a disabled one with no service url, so
        // bookmarkMap can call isEnabled without a null check.
        if (bookmarks == null) {
            bookmarks = new Bookmarks();
            bookmarks.setEnabled(false);
            bookmarks.setServiceUrl(null);
        }
        this.bookmarks = bookmarks;
        this.url = url;
    }

    /**
     * Runs on each loaded list and returns the input feeds in order with at most one bookmarks
     * feed in front. Example: feeds [A, B] with bookmarks enabled and A carrying extra data give
     * [bookmarks, A, B]; otherwise the result is [A, B].
     */
    private final Function bookmarkMap = new Function<List<NewsFeed>, List<NewsFeed>>() {
        @Override
        public List<NewsFeed> apply(List<NewsFeed> feeds) throws Exception {
            List<NewsFeed> modifiedFeed = new ArrayList<>();

            int size = feeds.size();
            NewsFeed firstFeed = size > 0 ? feeds.get(0) : null;

            NewsFeed bookmarkFeed = null;
            if (firstFeed != null && firstFeed.getExtra() != null && bookmarks.isEnabled()) {
                // The bookmark item is read from the item key of the extra's bookmarks object and
                // wrapped as a feed with one item.
                JsonObject bookmarkJson = firstFeed.getExtra().getAsJsonObject().getAsJsonObject("bookmarks").getAsJsonObject("item");
                NewsItem item = BookmarkItemCreator.Factory.itemFromJson(bookmarkJson);
                bookmarkFeed = new NewsFeed().feedWithItems(Arrays.asList(item));
            }

            if (bookmarkFeed != null) modifiedFeed.add(bookmarkFeed);
            modifiedFeed.addAll(feeds);
            return modifiedFeed;
        }
    };

    public void requestFreshData(final Tab tab) {
        // With no saved keys, a single default key for the sections feed at this presenter's url
        // is used, with 1 as its last argument.
        final List keys = storeKeyRepository.get("sections");
        if (keys.size() == 0) {
            keys.add(new FeedStoreKey("sections", url, 1));
        }

        Disposable disposable = repository.fetch(keys).map(bookmarkMap).subscribe(new Consumer<List<NewsFeed>>() {
            @Override
            public void accept(List<NewsFeed> newsFeed) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        subscriptions.add(disposable);
    }

    private boolean isFirstLoad = true;

    public void loadData(final Tab tab) {
        List keys = storeKeyRepository.get("sections");
        if (keys.size() == 0) {
            keys.add(new FeedStoreKey("sections", url, 1));
        }

        Single<List<NewsFeed>> single = repository.get(keys);
        // Only the first call uses fetch, and later calls use get. The flag is cleared as soon as
        // the request is built, so a failed first load is not retried with fetch.
        if (isFirstLoad) {
            single = repository.fetch(keys);
            isFirstLoad = false;
        }

        // Keys are saved back only when a mapped result arrives, so a newly added default key is
        // stored only on success.
        final List finalKeys = keys;
        Disposable disposable = single.map(bookmarkMap).subscribe(new Consumer<List<NewsFeed>>() {
            @Override
            public void accept(List<NewsFeed> newsFeed) throws Exception {
                storeKeyRepository.save("sections", finalKeys);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                new Exception(throwable.getMessage());
            }
        });
        subscriptions.add(disposable);
    }

    public void reachedBottom(Tab tab) {

    }

    public void movedAwayFromView() {
        // Disposes each request that is still active, skipping null and already disposed entries.
        for (Disposable sub : subscriptions) {
            if (sub != null && !sub.isDisposed()) {
                sub.dispose();
            }
        }
    }

    public void nowInView() {
        analyticsService.logScreen("Sections Tab");
    }

    public void destroy() {
        view = null;
    }
}
