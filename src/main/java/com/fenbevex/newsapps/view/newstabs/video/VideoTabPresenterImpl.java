/*
 * Loads and pages the video feed. Each request takes FeedStoreKey lists saved under "video", runs
 * them through the repository, and passes the result through the same three maps: item-type
 * filter, load-more insertion and ad removal. A success saves the keys back and keeps the combined
 * feed's next URL, which reachedBottom uses for the following page. currentSub and
 * bottomSubscription mark requests in flight so loadData and reachedBottom do not start
 * duplicates, and movedAwayFromView disposes the tracked requests.
 */
package com.fenbevex.newsapps.view.newstabs.video;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.news.CompositeNewsFeedCreator;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.utils.LoadMoreFunction;
import com.fenbevex.newsapps.utils.RemoveAdsFunction;
import com.fenbevex.newsapps.utils.RemoveResult;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.utils.ValidItemTypeFilterFunction;
import com.fenbevex.newsapps.view.newstabs.NewsTabsContract;
import com.fenbevex.newsapps.view.newstabs.Tab;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class VideoTabPresenterImpl extends VideoTabPresenter {

    private String brandName;
    private Tab tab;
    private Function itemTypeFilter;
    private NewsFeedRepository repository;
    private NewsTabsContract.View view;
    /**
     * Set while a loadData or requestFreshData request runs; loadData returns early while it is
     * non-null.
     */
    private Disposable currentSub;
    private LoadMoreFunction loadMoreMapFunction;
    /**
     * Next-page URL from the last combined feed; while it is null, reachedBottom does not page.
     */
    private String nextUrl;
    /**
     * Holds fresh-load and next-page requests, disposed only by unsubscribe; loadData requests go
     * to subs, which unsubFromCurrent disposes.
     */
    private List<Disposable> subscriptions;
    /**
     * Set by the load-more callback when a load-more row is inserted. While true, reachedBottom
     * does not page; a fresh load or loadMorePressed clears it.
     */
    private boolean showingLoadMore;
    /**
     * Stays true until the first loadData success; while true, loadData uses fetch with only the
     * first-page key.
     */
    private boolean firstLoad;
    private List<Disposable> subs;
    private StoreKeyRepository<FeedStoreKey> storeKeyRepository;
    private AnalyticsService analyticsService;
    /**
     * Set while a next-page request runs; it is cleared on success, error or dispose.
     */
    private Disposable bottomSubscription;
    private Function removeAdFunction;
    private final String APP_RATING_CATEGORY = "App Rating";
    private String videoUrl;

    /**
     * Builds the three result maps shared by every request and takes the video URL from the Urls
     * media entry; pageSize goes to LoadMoreFunction.
     */
    public VideoTabPresenterImpl(String pageName,
                                 Configuration configuration,
                                 IAdStateManager adStateManager,
                                 Urls aconfiguration,
                                 NewsFeedRepository newsFeedRepository,
                                 StoreKeyRepository<FeedStoreKey> storeKeyRepository,
                                 AnalyticsService analyticsService,
                                 int pageSize) {

        this.itemTypeFilter = new ValidItemTypeFilterFunction();
        this.subscriptions = new ArrayList<>();
        this.showingLoadMore = false;
        this.firstLoad = true;
        this.subs = new ArrayList<>();

        this.repository = newsFeedRepository;
        this.analyticsService = analyticsService;
        this.removeAdFunction = new RemoveAdsFunction(adStateManager);

        this.loadMoreMapFunction = new LoadMoreFunction(pageSize);
        // Through this callback the map step tells the presenter a load-more row is showing, which
        // pauses bottom paging.
        loadMoreMapFunction.setOnLoadMoreShown(new LoadMoreFunction.OnLoadMoreShown() {
            @Override
            public void onLoadMoreShown() {
                loadMoreShown();
            }
        });

        this.brandName = configuration.getBrandName();
        this.storeKeyRepository = storeKeyRepository;

        this.videoUrl = aconfiguration.getMedia();
    }

    private void loadMoreShown() {
        this.showingLoadMore = true;
    }

    /**
     * Starts over from page one. It resets the load-more multiplier, cancels loadData requests,
     * clears the saved keys and fetches only the first page. On success that single key is saved,
     * so reachedBottom next builds page 2.
     */
    public void requestFreshData(Tab tab) {
        loadMoreMapFunction.reset();
        unsubFromCurrent();
        // The store is cleared before the fetch finishes; after a failure it stays empty until
        // another load saves keys.
        storeKeyRepository.clear("video");
        final List<FeedStoreKey> keys = new ArrayList<>();
        keys.add(new FeedStoreKey("video", videoUrl, 1));


        Disposable disposable = currentSub = repository.fetch(keys)
                .map(itemTypeFilter)
                .map(loadMoreMapFunction)
                .map(removeAdFunction)
                .subscribe(new Consumer<List<NewsFeed>>() {
                    @Override
                    public void accept(List<NewsFeed> newsFeeds) throws Exception {
                        showingLoadMore = false;
                        currentSub = null;
                        storeKeyRepository.save("video", keys);
                        NewsFeed combined = CompositeNewsFeedCreator.Factory.createCompositeNewsFeed(newsFeeds);
                        VideoTabPresenterImpl.this.nextUrl = combined.getNext();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        currentSub = null;
                        Exception e = new Exception(throwable.getMessage());
                    }
                });
        subscriptions.add(disposable);
    }

    /**
     * Disposes every loadData request and the current one, then clears the marker so loadData may
     * run again. The subs list itself is not emptied.
     */
    private void unsubFromCurrent() {
        for (Disposable disposable : subs) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        if (currentSub != null && !currentSub.isDisposed()) {
            currentSub.dispose();
        }

        currentSub = null;
    }

    public void loadData(Tab tab) {
        //If we're already loading, we don't want to do it again
        if (currentSub != null) return;

        // With nothing saved, loading starts from the first-page key; otherwise every saved page
        // is requested, for example three keys for pages 1 to 3.
        final List<FeedStoreKey> keys = storeKeyRepository.get("video");
        FeedStoreKey storeKey = new FeedStoreKey("video", videoUrl, 1);
        //If we haven't added the first key yet to the store, add it
        if (keys.size() == 0) {
            keys.add(storeKey);
        }

        Single<List<NewsFeed>> single = repository.get(keys);

        //If we're the first load, then we want to fetch from network
        if (firstLoad) {
            // On the first load the saved pages are set aside and only page 1 is requested; this
            // one-key list is what gets saved on success.
            keys.clear();
            keys.add(storeKey);
            single = repository.fetch(keys);
        }

        Disposable disposable = currentSub = single
                .map(itemTypeFilter)
                .map(loadMoreMapFunction)
                .map(removeAdFunction)
                .subscribe(new Consumer<List<NewsFeed>>() {
                    @Override
                    public void accept(List<NewsFeed> newsFeeds) throws Exception {
                        // firstLoad is cleared only on success, so after a failure the next
                        // loadData again requests page 1 alone.
                        firstLoad = false;
                        storeKeyRepository.save("video", keys);

                        NewsFeed combined = CompositeNewsFeedCreator.Factory.createCompositeNewsFeed(newsFeeds);
                        VideoTabPresenterImpl.this.nextUrl = combined.getNext();
                        currentSub = null;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Exception e = new Exception(throwable.getMessage());
                        currentSub = null;
                    }
                });
        subs.add(disposable);
    }

    /**
     * Requests the next page only when no page request is running, no load-more row is showing and
     * a next URL is known. The saved keys are copied and extended with a key for nextUrl numbered
     * one past them: with pages 1 and 2 saved, the new key is page 3. The extended list is saved
     * only on success, so a failed page leaves the saved state as it was.
     */
    public synchronized void reachedBottom(Tab tab) {
        if (bottomSubscription == null && !showingLoadMore && nextUrl != null) {

            view.showToastWithText("Loading next page of videos...");
            final List<FeedStoreKey> keys = new ArrayList<FeedStoreKey>(this.storeKeyRepository.get("video"));
            int page = 1 + keys.size();
            keys.add(new FeedStoreKey("video", this.nextUrl, page));

            Disposable disposable = bottomSubscription = repository.next(keys)
                    .map(itemTypeFilter)
                    .map(loadMoreMapFunction)
                    .map(removeAdFunction)
                    .doOnDispose(new Action() {
                        @Override
                        public void run() throws Exception {
                            bottomSubscription = null;
                        }
                    }).subscribe(new Consumer<List<NewsFeed>>() {
                        @Override
                        public void accept(List<NewsFeed> newsFeeds) throws Exception {
                            storeKeyRepository.save("video", keys);
                            bottomSubscription = null;
                            NewsFeed combined = CompositeNewsFeedCreator.Factory.createCompositeNewsFeed(newsFeeds);
                            VideoTabPresenterImpl.this.nextUrl = combined.getNext();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            Exception e = new Exception(throwable.getMessage());
                            bottomSubscription = null;
                        }
                    });
            subscriptions.add(disposable);
        }
    }

    /**
     * Only logs the screen view; loading is left to loadData and requestFreshData.
     */
    public void nowInView() {
        analyticsService.logScreen("Video Tab");
    }

    public void movedAwayFromView() {
        unsubscribe();
    }

    /**
     * Disposes fresh-load and next-page requests, then the loadData ones through unsubFromCurrent;
     * neither list is emptied.
     */
    private void unsubscribe() {
        for (Disposable subscription : subscriptions) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
        unsubFromCurrent();
    }

    @Override
    public void loadMorePressed(List<NewsFeed> items) {
        showingLoadMore = false;
        loadMoreMapFunction.increaseMultiplier();

        Single.just(Utils.removeItemsOfType(items, "load-more"))
                .subscribe(new Consumer<RemoveResult>() {
                    @Override
                    public void accept(RemoveResult removeResult) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
