/*
 * Loads video items for a continuous playback screen and hands them to a view as one immutable
 * view state. The caller sets the view, starting title and optional single item, then calls
 * setVideoSource, which picks a repository and loads at once; loadVideos reloads from the same
 * source, and pause disposes the subscriptions. Each load combines the continuous-play settings,
 * the feeds from the repository and the cached ad flag into a ContinuousPlayViewState. That state
 * keeps only video and live-video items and finds the starting index by title. The view is
 * dereferenced inside the subscription callbacks, so it must be set before any emission arrives.
 */
package com.fenbevex.newsapps.view.video;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepositorySelector;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.ContinuousPlay;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ContinuousPlaybackPresenter implements ContinuousVideoPlaybackContract.Presenter {

    /**
     * Source key, used both to choose the repository and to look up the store keys passed to it.
     */
    private String source;
    private String startingTitle;
    private ContinuousVideoPlaybackContract.View view;
    private NewsFeedRepositorySelector selector;
    private NewsFeedRepository videoRepository;
    /**
     * Every load appends its Disposable here so that pause can dispose it.
     */
    private List<Disposable> subscriptions = new ArrayList<>();
    private StoreKeyRepository<FeedStoreKey> videoStoreKeyRepository;
    private IAdStateManager adStateManager;
    private ContinuousPlay continuousPlay;
    /**
     * Read once at construction and copied unchanged into every view state.
     */
    private int adRule;
    private String fullAdUnitId;
    private String baseUrl;

    /**
     * The ad unit id, base URL and ad rule are read from the configuration once here, so each view
     * state carries these captured values.
     */
    @Inject
    public ContinuousPlaybackPresenter(final Configuration config,
                                       final Urls urlConfig,
                                       ContinuousPlay continuousPlay,
                                       NewsFeedRepositorySelector selector,
                                       StoreKeyRepository<FeedStoreKey> videoStoreKeyRepository,
                                       IAdStateManager adStateManager) {
        this.videoStoreKeyRepository = videoStoreKeyRepository;
        this.adStateManager = adStateManager;
        this.fullAdUnitId = config.getFullAdUnitId();
        this.baseUrl = urlConfig.getBaseUrl();
        this.selector = selector;
        this.continuousPlay = continuousPlay;
        this.adRule = config.getAdRule();
    }

    private String playbackStyle;

    private NewsItem singleItem;
    /**
     * After setSingleNewsItem this holds exactly one feed; SingleItemRepository returns this same
     * list object for every request.
     */
    private List<NewsFeed> singleItemFeedList = new ArrayList<>();
    @Override
    public void setSingleNewsItem(NewsItem item) {
        singleItem = item;
        singleItemFeedList.clear();
        NewsFeed feed = new NewsFeed().feedWithItems(Arrays.asList(singleItem));
        singleItemFeedList.add(feed);
    }

    @Override
    public void setPlaybackStyle(String playbackStyle) {
        this.playbackStyle = playbackStyle;
    }

    @Override
    public void setVideoSource(String source) {
        // The source must be non-null, because videoRepositoryForSource calls equalsIgnoreCase on
        // it.
        this.source = source;
        videoRepository = videoRepositoryForSource(source);
        // Loads immediately, so the view, starting title and single item should already be set.
        updateState();
    }

    private NewsFeedRepository videoRepositoryForSource(String source) {
        NewsFeedRepository retRepo;
        // A case-insensitive match on the single-item marker serves the in-memory item; any other
        // value is resolved by the selector.
        if(source.equalsIgnoreCase(ContinuousVideoPlaybackActivity.Companion.getSINGLE_ITEM_PLAYBACK())) {
            retRepo = new SingleItemRepository();
        } else {
            retRepo = selector.repositoryForSource(source);
        }
        return retRepo;
    }

    @Override
    public void setStartingTitle(String title) {
        this.startingTitle = title;
    }

    @Override
    public void setView(ContinuousVideoPlaybackContract.View view) {
        this.view = view;
    }

    @Override
    public void pause() {
        unsub();
    }

    @Override
    public void loadVideos() {
        // Relies on an earlier setVideoSource; until then videoRepository is null.
        updateState();
    }

    private void updateState() {
        List<FeedStoreKey> keys = videoStoreKeyRepository.get(source);

        List<Observable<?>> sources = new ArrayList<>();
        // The two just() sources emit at once, so combineLatest emits only when the repository's
        // Single succeeds. That means one view state per load, or one error.
        sources.add(Observable.just(continuousPlay));
        sources.add(videoRepository.get(keys).toObservable());
        sources.add(Observable.just(adStateManager.cachedShouldShowAds()));

        Disposable disposable = Observable.combineLatest(sources, new Function<Object[], ContinuousVideoPlaybackContract.ViewState>() {
            @Override
            public ContinuousVideoPlaybackContract.ViewState apply(Object[] objects) throws Exception {
                List<NewsFeed> items = new ArrayList<>();
                boolean shouldDisplayAds = true;
                int adCadence = 1;
                boolean loopingEnabled = false;

                // Values are recognised by type rather than by array position. For example,
                // [ContinuousPlay, List, Boolean] yields the cadence and looping flag from the
                // first, the feeds from the second and the ad flag from the third.
                for (Object obj : objects) {
                    if (obj instanceof ContinuousPlay) {
                        ContinuousPlay cp = (ContinuousPlay) obj;
                        adCadence = cp.getAdCadence();
                        loopingEnabled = cp.isLoopingEnabled();
                    } else if (obj instanceof Boolean) {
                        shouldDisplayAds = (Boolean) obj;
                    } else if (obj instanceof List) {
                        // Unchecked cast; the only List among the sources is the repository's
                        // List<NewsFeed>.
                        items.addAll((List<NewsFeed>) obj);
                    }
                }

                return new ContinuousPlayViewState(items, adCadence, adRule, shouldDisplayAds, loopingEnabled);
            }
        }).subscribe(new Consumer<ContinuousVideoPlaybackContract.ViewState>() {
            @Override
            public void accept(ContinuousVideoPlaybackContract.ViewState viewState) throws Exception {
                view.renderState(viewState);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Wraps the Throwable so the view receives an Exception, whatever type was thrown.
                view.error(new Exception(throwable));
            }
        });

        subscriptions.add(disposable);

    }

    @Override
    public void stoppedVideoAtPosition(NewsItem item, int position, int secondsPlayed) {

    }

    /**
     * Entries stay in the list after disposal, so a later call walks them again and skips those
     * already disposed.
     */
    private void unsub() {
        for (Disposable sub : subscriptions) {
            if (sub != null && !sub.isDisposed()) {
                sub.dispose();
            }
        }
    }

    /**
     * Computes the filtered video list and starting position in its constructor. Later changes to
     * the presenter's startingTitle do not affect a state already built.
     */
    private class ContinuousPlayViewState implements ContinuousVideoPlaybackContract.ViewState {

        private final List<NewsFeed> feeds;
        private final boolean showAds;
        private final int adCadence;
        private final int adRule;
        private final boolean loopingEnabled;

        /**
         * Java runs the initializers of videos and startingPosition before this body, even though
         * they are declared below. The fromIterable chain is synchronous, so blockingFirst returns
         * on the calling thread without waiting.
         */
        public ContinuousPlayViewState(List<NewsFeed> feeds, int adCadence, int adRule, boolean showAds, boolean loopingEnabled) {
            this.feeds = feeds;
            this.adRule = adRule;
            // Keep only video and live-video items of each feed, one list per feed
            List<List<NewsItem>> flattenedList = Observable.fromIterable(feeds).concatMap(new Function<NewsFeed, Observable<? extends List<NewsItem>>>() {
                @Override
                public Observable<? extends List<NewsItem>> apply(NewsFeed newsFeed) throws Exception {
                    return Observable.fromIterable(newsFeed.getNewsItems()).filter(new Predicate<NewsItem>() {
                        @Override
                        public boolean test(NewsItem newsItem) throws Exception {
                            // Matching is case-insensitive: "VIDEO" and "Live-Video" are kept,
                            // while "article", a null type or a null item are dropped.
                            return newsItem != null && newsItem.getItemType() != null && (newsItem.getItemType().equalsIgnoreCase("video") || newsItem.getItemType().equalsIgnoreCase("live-video"));
                        }
                    }).toList().toObservable();
                }
            }).toList().toObservable().blockingFirst();

            // Concatenates the per-feed lists in feed order, so indices below refer to this
            // filtered, flattened list.
            List<NewsItem> finalVideoList = new ArrayList<>();
            for (List<NewsItem> innerList : flattenedList) {
                finalVideoList.addAll(innerList);
            }

            for (int i = 0; i < finalVideoList.size(); i++) {
                NewsItem item = finalVideoList.get(i);

                videos.add(item);

                // A later match overwrites an earlier one. With titles [A, B, a] and starting
                // title "a" the position is 2. With no match, or a null starting title
                // (equalsIgnoreCase(null) is false), it stays 0.
                if (item != null && item.getTitle() != null && item.getTitle().equalsIgnoreCase(startingTitle)) {
                    startingPosition = i;
                }
            }

            this.showAds = showAds;
            this.adCadence = adCadence;
            this.loopingEnabled = loopingEnabled;

        }

        @Override
        public String fullAdUnitID() {
            // Reads the enclosing presenter's value captured at construction.
            return fullAdUnitId;
        }

        @Override
        public String baseUrl() {
            return baseUrl;
        }

        private final List<NewsItem> videos = new ArrayList<>();

        private int startingPosition = 0;
        @Override
        public List<NewsItem> getVideos() {
            return videos;
        }

        @Override
        public int getStartingPosition() {
            return startingPosition;
        }

        @Override
        public int getADCadence() {
            return adCadence;
        }

        @Override
        public int getAdRule() {
            return adRule;
        }

        @Override
        public boolean isShowingAds() {
            return showAds;
        }

        @Override
        public boolean isLoopingEnabled() {
            return loopingEnabled;
        }
    }

    /**
     * Ignores the keys: get, fetch and next all return the presenter's current single-item feed
     * list.
     */
    private class SingleItemRepository implements NewsFeedRepository {
        @Override
        public Single<List<NewsFeed>> get(List<FeedStoreKey> keys) {
            return Single.just(singleItemFeedList);
        }

        @Override
        public Single<List<NewsFeed>> fetch(List<FeedStoreKey> keys) {
            return Single.just(singleItemFeedList);
        }

        @Override
        public Single<List<NewsFeed>> next(List<FeedStoreKey> keys) {
            return Single.just(singleItemFeedList);
        }

        @Override
        public void clear(List<FeedStoreKey> keys) {

        }

    }
}
