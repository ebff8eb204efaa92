/*
 * Drives a swipeable article list: once given a source, it picks a news repository for it and
 * merges stories, the ad flag, saved bookmarks, the user session and configuration into an
 * immutable ViewState that the view renders. Call setView, setStartingTitle and setStartingID
 * before setArticleSource, because the state pipeline calls back into the view and ViewState reads
 * the starting title and id when it is built. resume rechecks the ad and no-ads status and
 * rebuilds the state only when either one flips; pause logs reading time and disposes those
 * checks. Page changes, link taps and gallery taps go to analytics, and a bookmark toggle becomes
 * a login prompt when no session exists.
 */
package com.fenbevex.newsapps.view.article;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.InAppInterstitialManager;
import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepositorySelector;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.NoAdsResponse;
import com.fenbevex.newsapps.model.TextSizeSettings;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.userhub.LoggedOutUserhubSession;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import retrofit2.HttpException;

public class ArticleListPresenter2 implements ArticleListContract2.Presenter {

    /**
     * Only stores the injected dependencies; no repository is picked and nothing loads until
     * setArticleSource runs.
     */
    @Inject
    public ArticleListPresenter2(Configuration configuration, SharedPreferences sharedPreferences,
                                 IUserhubManager userhubManager, IAdStateManager adStateManager,
                                 NoAdsManager noAdsManager, BookmarksRepository bookmarksRepository,
                                 AnalyticsService analyticsService, NewsFeedRepositorySelector repositorySelector,
                                 StoreKeyRepository<FeedStoreKey> keyRepository, RatingsCardManager ratingsCardManager,
                                 InAppInterstitialManager inAppInterstitialManager,
                                 AutoplaySettings autoplaySettings,
                                 TextSizeSettings textSizeSettings) {
        this.userHubManager = userhubManager;
        this.bookmarksRepository = bookmarksRepository;
        this.adStateManager = adStateManager;
        this.keyRepository = keyRepository;
        this.configuration = configuration;
        this.sharedPreferences = sharedPreferences;
        this.analyticsService = analyticsService;
        this.ratingsCardManager = ratingsCardManager;
        this.inAppInterstitialManager = inAppInterstitialManager;
        this.repositorySelector = repositorySelector;
        this.noAdsManager = noAdsManager;
        this.autoplaySettings = autoplaySettings;
        this.textSizeSettings = textSizeSettings;
    }

    @Override
    public void create() {}

    private static final String NEWS_BODY_CATEGORY = "News Body";
    /**
     * Holds the ad and no-ads checks started in resume so pause can dispose them; disposed entries
     * stay in the list and the isDisposed check skips them on later pauses.
     */
    private List<Disposable> subscriptions = new LinkedList<>();
    private Disposable articleSubscription;
    private NewsFeedRepository storyRepository;
    /**
     * Compared case-insensitively against each story title in ViewState to find the page to open
     * on; startingId must match as well.
     */
    private String startingTitle = "";
    private String articleSource;
    /**
     * Stays 0.0 until setStartingID runs; a value of -1 or lower turns off the starting-position
     * match.
     */
    private double startingId;
    private final String ARTICLE_CATEGORY = "Article Open";
    /**
     * Item whose bookmark toggle waited on a login prompt; start() retries it as a save once a
     * session exists, then clears it.
     */
    private NewsItem bookmarkItem;
    private IUserhubManager userHubManager;
    private BookmarksRepository bookmarksRepository;
    private IAdStateManager adStateManager;
    private NewsFeedRepositorySelector repositorySelector;
    private StoreKeyRepository<FeedStoreKey> keyRepository;
    private AnalyticsService analyticsService;
    private Configuration configuration;
    private SharedPreferences sharedPreferences;
    private List<NewsFeed> feeds = new ArrayList<>();
    private RatingsCardManager ratingsCardManager;
    private InAppInterstitialManager inAppInterstitialManager;
    private NoAdsManager noAdsManager;

    private AutoplaySettings autoplaySettings;
    private TextSizeSettings textSizeSettings;

    /**
     * Last state handed to the view; replaced on every emission of the combined pipeline.
     */
    private ArticleListContract2.ViewState currentState;
    private ArticleListContract2.View view;

    /**
     * The sentinel -1 means no page has been shown yet; the first position seen is kept so that
     * only later pages are logged as swipes.
     */
    private int firstPosition = -1;
    /**
     * Time in milliseconds when itemBeingRead became current; it stays -1 until movedToItem runs,
     * which blocks read logging.
     */
    private long startTime = -1;
    private NewsItem itemBeingRead = null;

    @Override
    public void setView(ArticleListContract2.View view) {
        this.view = view;
    }

    @Override
    public void setArticleSource(String source) {
        this.articleSource = source;
        // The repository is chosen before updateState, which reads both storyRepository and
        // articleSource.
        this.storyRepository = repositorySelector.repositoryForSource(articleSource);
        updateState();
    }

    @Override
    public void setStartingTitle(String title) {
        this.startingTitle = title;
    }

    @Override
    public void setStartingID(double id) {
        this.startingId = id;
    }

    private void updateState() {
        // Wraps the session lookup so that a missing session becomes a LoggedOutUserhubSession,
        // because an RxJava fromCallable cannot emit null.
        Observable<UserhubSession> sessionObservable = Observable.fromCallable(new Callable<UserhubSession>() {
            @Override
            public UserhubSession call() throws Exception {
                UserhubSession userhubSession = userHubManager.getCurrentSession();
                if(userhubSession == null) {
                    userhubSession = new LoggedOutUserhubSession();
                }
                return userhubSession;
            }
        });

        // The store keys saved for this source decide which feeds storyRepository loads.
        List<FeedStoreKey> keys = keyRepository.get(articleSource);

        // combineLatest emits only after each of these five sources has emitted once, then again
        // whenever any of them emits, so a later bookmark or ad change rebuilds the whole state.
        List<Observable<?>> observables = new ArrayList<>();

        observables.add(storyRepository.get(keys).toObservable());
        observables.add(adStateManager.shouldShowAds().toObservable());
        observables.add(bookmarksRepository.getSavedBookmarks().toObservable());
        observables.add(sessionObservable);
        observables.add(Observable.just(configuration));

        // The latest values arrive in one array and are sorted by runtime type rather than by
        // position, so the order of the list above does not matter while each source emits a
        // distinct type.
        Observable.combineLatest(observables, new Function<Object[], ArticleListContract2.ViewState>() {
            @Override
            public ArticleListContract2.ViewState apply(Object[] objects) throws Exception {

                List<NewsFeed> newsFeeds = new ArrayList<>();
                Set hiddenIds = new HashSet();
                UserhubSession userhubSession = null;
                boolean showAds = true;
                Configuration configuration = null;

                for (Object o : objects) {
                    // A LoggedOutUserhubSession is skipped, which leaves the ViewState session
                    // null.
                    if(o instanceof UserhubSession && !(o instanceof LoggedOutUserhubSession)) {
                        userhubSession = (UserhubSession)o;
                    } else if(o instanceof Boolean) {
                        showAds = (boolean) o;
                    } else if(o instanceof List) {
                        // Every List value is treated as news feeds and appended.
                        newsFeeds.addAll((List)o);
                    } else if(o instanceof Set) {
                        // The Set value supplies the saved bookmark links that ViewState keeps.
                        hiddenIds.addAll((Set)o);
                    } else if(o instanceof Configuration) {
                        configuration = (Configuration) o;
                    }
                }
                // Read synchronously from the no-ads manager at build time instead of being
                // combined as a source.
                boolean isInsider = !noAdsManager.shouldShowAds();
                return new ViewState(configuration, userhubSession, hiddenIds, newsFeeds, showAds, isInsider);
            }
        }).subscribe(new Consumer<ArticleListContract2.ViewState>() {
            @Override
            public void accept(ArticleListContract2.ViewState viewState) throws Exception {
                computeDifferences(currentState, viewState);
                currentState = viewState;
                // No observeOn is applied, so rendering runs on the thread of whichever source
                // emitted last.
                view.renderState(viewState);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An HttpException is accepted either as the error itself or as its direct cause;
                // when both hold, the error itself wins because it is checked second. A 404 opens
                // the link and exits, any other HTTP code shows a fixed message, and non-HTTP
                // errors are wrapped and passed to the view.
                HttpException exception = null;
                Throwable cause = throwable.getCause();
                if( cause instanceof HttpException) {
                    exception = (HttpException)cause;
                }
                if(throwable instanceof HttpException) {
                    exception = (HttpException) throwable;
                }
                if(exception != null) {
                    if(exception.code() == 404) {
                        view.openLinkAndExit();
                    } else {
                        view.error(new Exception("There was an error fetching the deep linked story."));
                    }
                } else {
                    throwable.printStackTrace();
                    view.error(new Exception(throwable));
                }
            }
        });
    }

    @Override
    public void start() {
        // Replays a bookmark that was deferred for login, but only when a session now exists; the
        // pending item is dropped either way.
        if(bookmarkItem != null && userHubManager.getCurrentSession() != null) {
            bookmark(bookmarkItem);
        }
        bookmarkItem = null;
    }

    @Override
    public void resume() {
        // Snapshot taken before the network check, so the callback can tell whether insider status
        // changed.
        final boolean isInsider = !noAdsManager.shouldShowAds();
        Disposable disposable = noAdsManager.checkNoAdsConstant().subscribe(new Consumer<NoAdsResponse>() {
            @Override
            public void accept(NoAdsResponse noAdsResponse) throws Exception {
                final boolean isNowInsider = !noAdsResponse.shouldShowAds();
                // Only a flip triggers a rebuild, so an unchanged status does not rerender on
                // every resume.
                if(isInsider != isNowInsider) {
                    updateState();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // silently fail.
            }
        });
        subscriptions.add(disposable);

        // The cached flag is read before checkShouldShowAds so the fresh result can be compared
        // with it; errors leave the current state in place.
        final boolean currentValue = adStateManager.cachedShouldShowAds();

        Disposable adDisposable = adStateManager.checkShouldShowAds().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean showAds) throws Exception {
                if(currentValue != showAds) {
                    updateState();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // silently fail
            }
        });
        subscriptions.add(adDisposable);
    }

    @Override
    public void pause() {
        // Counts the page that is open at pause as read; startTime is not reset here.
        logStoryRead(itemBeingRead);

        for (Disposable d : subscriptions) {
            if(d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
    }

    @Override
    public void movedToItem(NewsItem item, int position) {
        // Compared by reference: moving to the same instance again logs nothing, while moving to
        // another item closes the read of the previous one.
        if(itemBeingRead != null && itemBeingRead != item) {
            logStoryRead(itemBeingRead);
        }

        // Example: opening on position 3 sets firstPosition to 3; returning to 3 later logs
        // nothing, while 4 or 2 logs a swipe event and a screen view.
        if(firstPosition == -1) {
            firstPosition = position;
        }

        String title = item.getTitle();
        // Both managers get the title even when it is null; the analytics calls below skip a null
        // title or link.
        ratingsCardManager.addReadTitle(title);
        inAppInterstitialManager.addReadTitle(title);

        if(title != null) {
            if(firstPosition != position) {
                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder(ARTICLE_CATEGORY, title)
                        .setLabel("Opened from Swipe");
                analyticsService.logEvent(builder);
            }
        }

        String link = item.getLink();
        if(link != null) {
            if(firstPosition != position) {
                analyticsService.logScreen(link);
            }
        }


        itemBeingRead = item;
        // Restarts the read timer for the new item.
        startTime = System.currentTimeMillis();
    }

    private void logStoryRead(NewsItem item) {
        // Read time is logged only for the bookmarks source (any case), after a page has been
        // shown (startTime above 0) and for a non-null item.
        if(articleSource.equalsIgnoreCase("bookmarks") && startTime > 0 && item != null) {
            analyticsService.logSavedStoryRead(item, startTime);
        }
    }

    @Override
    public void openedGalleryForItem(NewsItem item, int assetPosition) {
        analyticsService.logScreen("Asset Gallery");
        logAssetTapped(assetPosition);
    }

    @Override
    public void openedOutbrainLink(String url) {
        // A null URL is dropped; otherwise an event in the News Body category, labelled with the
        // URL, is sent.
        if(url == null) {return;}
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(NEWS_BODY_CATEGORY)
                .setAction("Outbrain Clicked")
                .setLabel(url);
        analyticsService.logEvent(builder);
    }

    @Override
    public void openedLink(String url) {
        if(url == null) {return;}
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(NEWS_BODY_CATEGORY)
                .setAction("Link Clicked")
                .setLabel(url);
        analyticsService.logEvent(builder);
    }


    /**
     * The asset index is sent as a text label, so index 2 is sent as "2".
     */
    private void logAssetTapped(int number) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(NEWS_BODY_CATEGORY)
                .setAction("Asset Tapped")
                .setLabel(number + "");
        analyticsService.logEvent(builder);
    }

    /**
     * Shared by bookmark and unbookmark: hidden true removes a saved story and false saves it.
     * Items without a link are ignored, because the link is the bookmark key.
     */
    private void setBookmarkHidden(NewsItem item, final boolean hidden) {
        if(item == null || item.getLink() == null) {
            return;
        }
        UserhubSession session = userHubManager.getCurrentSession();

        String link = item.getLink();
        // Without a session the item is parked in bookmarkItem and the user is asked to log in;
        // start() replays it as a save afterwards.
        if(session == null) {
            bookmarkItem = item;
            view.showLoginPromptForLink(link);
            return;
        }
        // Analytics is logged before the request, so it records the attempt even if the request
        // fails.
        if(hidden) {
            analyticsService.logSavedStoryRemoved(item);
        } else {
            analyticsService.logStorySaved(item);
        }
        bookmarksRepository.setBookmarkHidden(link, hidden).subscribe(new Consumer<Set<String>>() {
            @Override
            public void accept(Set<String> strings) throws Exception {
                // Rebuilding the state reloads bookmarks and rerenders; the emitted set itself is
                // not used.
                updateState();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are only logged, and the view keeps its previous bookmark state.
                Log.d("ERROR", throwable.getMessage());
            }
        });
    }

    @Override
    public void bookmark(NewsItem item) {
        setBookmarkHidden(item, false);
    }

    @Override
    public void unbookmark(NewsItem item) {
        setBookmarkHidden(item, true);
    }

    private void computeDifferences(ArticleListContract2.ViewState oldState, ArticleListContract2.ViewState newState) {

    }

    /**
     * Snapshot built once per combined emission: it copies the feeds and bookmark links, flattens
     * story items into articleList and finds the starting page. As an inner class it reads the
     * presenter's startingId and startingTitle while it is being built.
     */
    private final class ViewState implements ArticleListContract2.ViewState {
        private final boolean paywallEnabled;
        private final Set<String> bookmarks = new HashSet<>();
        private final List<NewsFeed> feeds = new ArrayList<>();
        private final List<NewsItem> articleList = new ArrayList<>();
        private final boolean showAds;
        private final boolean isInsider;
        private final Bookmarks bookmarkConfig;
        private final UserhubSession session;
        private int startingPosition = 0;
        private final Configuration configuration;

        public ViewState(Configuration configuration, UserhubSession session, Set hiddenIds, List<NewsFeed> newsFeeds, boolean showAds, boolean isInsider) {
            this.configuration = configuration;
            this.session = session;
            this.showAds = showAds;
            this.bookmarkConfig = configuration.getBookmarks();
            this.isInsider = isInsider;
            feeds.addAll(newsFeeds);
            NewsFeed newsFeed = null;
            if(feeds.size() > 0 && feeds.get(0) != null) {
                newsFeed = feeds.get(0);
            }
            // The paywall flag comes from the first feed only; with no feeds or a null first feed
            // it defaults to true.
            this.paywallEnabled = newsFeed != null ? newsFeed.getPayWallEnabled() : true;
            bookmarks.addAll(hiddenIds);

            // Keeps only items whose type is "story" (any case), feed by feed; concatMap keeps
            // feed order, and blockingFirst returns at once because every source here is an
            // in-memory iterable.
            List<List<NewsItem>> itemLists = Observable.fromIterable(newsFeeds)
                    .concatMap(new Function<NewsFeed, Observable<List<NewsItem>>>() {
                        @Override
                        public Observable<List<NewsItem>> apply(NewsFeed feed) throws Exception {
                            return Observable.fromIterable(feed.getNewsItems())
                                    .filter(new Predicate<NewsItem>() {
                                        @Override
                                        public boolean test(NewsItem item) throws Exception {
                                            return item != null && item.getItemType() != null && item.getItemType().equalsIgnoreCase("story");
                                        }
                                    })
                                    .toList()
                                    .toObservable();
                        }
                    }).toList().toObservable().blockingFirst();

            List<NewsItem> items = new ArrayList<>();

            for (List<NewsItem> l : itemLists) {
                items.addAll(l);
            }

            // Example: feeds [story, video, story] and [story] give three stories at indexes 0 to
            // 2. If the story at index 2 is titled "Top", startingTitle is "top" and its id equals
            // startingId, startingPosition becomes 2; when several match the last one wins, and
            // with no match it stays 0.
            for (int i = 0; i < items.size(); i++) {
                NewsItem item = items.get(i);
                articleList.add(item);

                boolean idMatches = startingId > -1 && item.getId() == startingId;
                if(item != null && item.getTitle() != null && item.getTitle().equalsIgnoreCase(startingTitle) && idMatches) {
                    startingPosition = i;
                }
            }
        }

        @Override
        public boolean areArticlesDifferent(List<NewsItem> newList) {
            List oldList = articleList;
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldList.size();
                }

                @Override
                public int getNewListSize() {
                    return newList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return same(oldItemPosition, newItemPosition);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return same(oldItemPosition, newItemPosition);
                }

                // Items match when title and body are both equal, ignoring case. Missing values
                // get side-specific placeholders, so an old and a new item that both lack a title
                // or body never match. Identity and contents use this same test, so an edited item
                // shows up as a remove plus an insert rather than a change.
                private boolean same(int oldItemPosition, int newItemPosition) {
                    NewsItem oldItem = (NewsItem) oldList.get(oldItemPosition);
                    String oldTitle = "oldTitle", oldBody = "oldBody";
                    if(oldItem != null) {
                        oldTitle = oldItem.getTitle() != null ? oldItem.getTitle() : oldTitle;
                        oldBody = oldItem.getBody() != null ? oldItem.getBody() : oldBody;
                    }
                    String newTitle = "newTitle";
                    NewsItem newItem = (NewsItem) newList.get(newItemPosition);
                    String newBody = "newBody";
                    if(newItem != null) {
                        newTitle = newItem.getTitle() != null ? newItem.getTitle() : newTitle;
                        newBody = newItem.getBody() != null ? newItem.getBody() : newBody;
                    }
                    return oldBody.equalsIgnoreCase(newBody) && oldTitle.equalsIgnoreCase(newTitle);
                }
            });

            DifferenceCallback cb = new DifferenceCallback();
            result.dispatchUpdatesTo(cb);
            return cb.changed;
        }

        /**
         * Records only whether DiffUtil dispatched any update; positions and counts are ignored.
         */
        private class DifferenceCallback implements ListUpdateCallback {
            private boolean changed = false;

            public DifferenceCallback() {
                changed = false;
            }

            @Override
            public void onInserted(int position, int count) {
                changed = true;
            }

            @Override
            public void onRemoved(int position, int count) {
                changed = true;
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                changed = true;
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                changed = true;
            }
        }

        @Override
        public boolean equals(ArticleListContract2.ViewState other) {
            List<NewsItem> newNewsItems = other.getArticleList();
            return showAds == other.isShowingAds() && bookmarks.equals(other.getCurrentBookmarks()) && !areArticlesDifferent(newNewsItems);
        }

        @Override
        public int startingPosition() {
            return startingPosition;
        }

        @Override
        public boolean isShowingAds() {
            return showAds;
        }

        @Override
        public Bookmarks getBookmarksConfiguration() {
            return bookmarkConfig;
        }

        @Override
        public Configuration getConfiguration() {
            return configuration;
        }

        @Override
        public Set getCurrentBookmarks() {
            return bookmarks;
        }

        @Override
        public UserhubSession getUserhubSession() {
            return session;
        }

        @Override
        public List<NewsFeed> getArticleFeeds() {
            return feeds;
        }

        @Override
        public List<NewsItem> getArticleList() {
            return articleList;
        }

        @Override
        public boolean isPaywallEnabled() {
            return paywallEnabled;
        }
    }
}
