/*
 * Screen that lists the user's bookmarked news items in a staggered grid, driven by a presenter
 * through the BookmarksContract.View callbacks. onCreate binds views, sets up the toolbar, hands
 * itself and the URL format from the launching Intent to the presenter, and builds the adapter and
 * padding; onResume and onPause forward to the presenter. Presenter callbacks push bookmark
 * titles, read titles and the feed into the adapter, and toggle the empty view and the refresh
 * spinner. Tapping a card or its image opens the article list, whose read titles come back through
 * onActivityResult. Without a session the screen asks for login once and then closes.
 */
package com.fenbevex.newsapps.view.bookmarks;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.newsapps.view.newstabs.NewsFeedRecyclerAdapter;
import com.fenbevex.newsapps.view.newstabs.news.NewsTabUtils;
import com.fenbevex.newsapps.view.newstabs.news.PaddingItemDecoration;
import com.wsi.mapsdk.utils.WLatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class BookmarksActivity extends BaseActivity implements BookmarksContract.View, NewsFeedRecyclerAdapter.Callback {

    /**
     * Ties the article screen's result back to the check in onActivityResult.
     */
    private static final int ARTICLE_REQUEST_CODE = 100;
    /**
     * Intent extra key; whoever starts this activity puts the URL format string under it.
     */
    public static String URL_FORMAT_STRING = "format_string";

    /**
     * Last feed received from the presenter; getTitleAtPosition reads it and treats null as an
     * empty list.
     */
    private NewsFeed bookmarkFeed;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bookmarks_recycler)
    RecyclerView bookmarksRecycler;

    @BindView(R.id.bookmark_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_bookmark_layout)
    View emptyBookmarkView;

    @Inject
    BookmarksPresenter bookmarksPresenter;

    private NewsFeedRecyclerAdapter adapter;
    private UserhubSession session;
    private boolean shouldShowAds = true;

    /**
     * A pull-to-refresh gesture asks the presenter to fetch the latest bookmarks.
     */
    private final SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            bookmarksPresenter.fetchLatestBookmarks();
        }
    };
    /**
     * Bundle key for triedToLogIn, so the one-time login prompt survives activity recreation.
     */
    private final String TRIED_LOGGING_IN = "tried_log_in";
    private boolean triedToLogIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lock layout on phones to portrait
        if (!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_bookmarks_layout);
        // Binding has to come before any use of the @BindView fields, such as swipeRefreshLayout
        // on the next line.
        ButterKnife.bind(this);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Bookmarks");

        bookmarksPresenter.setView(this);

        setupRecyclerView(bookmarksRecycler);
        String urlFormat = getUrlFormatString();
        // getStringExtra yields null when the Intent lacks the extra, and that null is passed on
        // unchanged.
        bookmarksPresenter.setUrlFormatString(urlFormat);

    }

    @Override
    protected void injectionForSubclass() {
        // Fills bookmarksPresenter, which onCreate dereferences, so it has to have run before that
        // point.
        getDiComponent().inject(this);
    }

    private String getUrlFormatString() {
        return getIntent().getStringExtra(URL_FORMAT_STRING);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bookmarksPresenter.resume();

        // The first resume without a session sets the flag and opens the login prompt; if the user
        // returns still without a session, which only gotSession can supply, the next resume
        // finishes the activity.
        if (!triedToLogIn && session == null) {
            triedToLogIn = true;
            openLoginPromptActivity();
        } else if (session == null) {
            finish();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the flag keeps a recreated activity from prompting a second time.
        triedToLogIn = savedInstanceState.getBoolean(TRIED_LOGGING_IN);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(TRIED_LOGGING_IN, triedToLogIn);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the article screen are handled; its "read_titles" list is copied into
        // a set, collapsing duplicates, before the presenter records them as read.
        if ( requestCode == ARTICLE_REQUEST_CODE ) {

            Set<String> readTitles = new HashSet<>();
            readTitles.addAll( data.getStringArrayListExtra("read_titles") );
            bookmarksPresenter.addReadStories(readTitles);

        }

    }

    private String getTitleAtPosition(int index) {

        List<NewsItem> newsItems = new ArrayList<>();

        if ( bookmarkFeed != null ) {
            newsItems = bookmarkFeed.getNewsItems();
        }

        // Falls back to an empty title when there is no feed, the index is past the end, or the
        // title is null; for example index 5 on a 3-item feed gives "".
        NewsItem item = (newsItems != null && newsItems.size() > index ? newsItems.get(index) : null);
        String title = (item != null && item.getTitle() != null ? item.getTitle() : "");

        return title;

    }

    public void openArticlesInRepo(String title, double articleId) {
        // Opens the article list for the "bookmarks" source at the given article, expecting a
        // result back under ARTICLE_REQUEST_CODE.
        Intent articleIntent = ArticleListActivity2.articleActivityForArticleSource(this, "bookmarks", title, articleId);
        startActivityForResult(articleIntent, ARTICLE_REQUEST_CODE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bookmarksPresenter.pause();
    }

    private void setupRecyclerView(RecyclerView recyclerView) {

        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.feed_background_color));

        int screenWidth = getWidth();
        // The column count drives both the grid's span and the side padding set below.
        int columnCount = NewsTabUtils.columnCountForScreenWidth(screenWidth);

        StaggeredGridLayoutManager manager =
                new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        Configuration configuration = getConfiguration();
        Urls urls = configuration.getUrls();
        // A missing Urls object or base URL becomes an empty string for the adapter.
        String baseUrl = (urls != null && urls.getBaseUrl() != null ? urls.getBaseUrl() : "");
        String adUnitId = configuration.getAdUnitId();
        String brandName = configuration.getBrandName();

        adapter = new NewsFeedRecyclerAdapter(baseUrl, adUnitId, brandName);
        adapter.setDefaultImage(configuration.getDefaultImage());
        adapter.setAlwaysEmphasized(isTablet()); // Only tablets can be 'emphasized' tiles
        adapter.setAlwaysCompact(!isTablet()); // Only phones will have compact tiles
        adapter.setCallback(this);
        recyclerView.setAdapter(adapter);

        PaddingItemDecoration itemPadding = new PaddingItemDecoration();
        int verticalTilePadding = 10;
        itemPadding.setTopPadding(verticalTilePadding);
        itemPadding.setBottomPadding(verticalTilePadding);

        // Tiles always get 10 above and below, but side padding only with more than one column; a
        // single column gets left and right padding of 0.
        int horizontalTilePadding = columnCount > 1 ? verticalTilePadding : 0;
        itemPadding.setSpanCount(columnCount);
        itemPadding.setLeftPadding(horizontalTilePadding);
        itemPadding.setRightPadding(horizontalTilePadding);

        recyclerView.addItemDecoration(itemPadding);

    }

    @Override
    public void showNoBookmarksView(boolean show) {
        // GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
        int visibility = show ? View.VISIBLE : View.GONE;
        emptyBookmarkView.setVisibility(visibility);
    }

    @Override
    public void readTitles(Set<String> readTitles) {
        adapter.setReadTitles(readTitles);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Drives the pull-to-refresh spinner directly from the presenter.
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void gotBookmarks(Set<String> bookmarkedTitles) {
        // Only the bookmark set changes, but a full notifyDataSetChanged is needed so every tile
        // redraws its bookmark state.
        adapter.setBookmarks(bookmarkedTitles);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void errorGettingBookmarks(Exception e) {

    }

    @Override
    public void updatedBookmarkFeed(Set<String> readIds, NewsFeed feed) {
        // Keeps the feed for title lookups, then replaces the adapter's bookmarks and gives it a
        // single-feed list before redrawing.
        this.bookmarkFeed = feed;
        adapter.setBookmarks(readIds);
        adapter.setFeeds(Arrays.asList(feed));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void gotSession(UserhubSession session) {
        this.session = session;
    }

    private boolean shouldShowAds() {
        return shouldShowAds;
    }

    @Override
    public void setShouldShowAds(boolean shouldShowAds) {
        this.shouldShowAds = shouldShowAds;
    }

    //region NewsFeedRecycler callback implementations

    @Override
    public void cardClicked(View card, int position, NewsItem newsItem) {
        openItem(newsItem);
    }

    @Override
    public void closingsCardClicked(View card, String state) {

    }

    @Override
    public void nextRatingsCardState(String nextState) {

    }

    @Override
    public void closedRatingsCard(int stars) {

    }

    @Override
    public void sendEmail() {

    }

    @Override
    public void openAppStore() {

    }

    private void openItem(NewsItem newsItem) {

        String title = newsItem != null && newsItem.getTitle() != null ? newsItem.getTitle() : "";
        // A null item opens with an empty title and an id of -1; otherwise the numeric id is
        // widened to a double.
        double articleId = newsItem != null ? newsItem.getId().doubleValue() : -1;
        openArticlesInRepo(title, articleId);

    }

    @Override
    public void bookmarkClicked(View card, int position, NewsItem newsItem, boolean isBookmarked) {

        // The flag is the state before the click, so a bookmarked item is removed and an
        // unbookmarked one is added.
        if ( isBookmarked ) {
            bookmarksPresenter.removeBookmark(newsItem);
        } else {
            bookmarksPresenter.addBookmark(newsItem);
        }

    }

    @Override
    public void shareClicked(View card, int position, NewsItem newsItem) {

    }

    @Override
    public void playButtonClicked(View card, int position, NewsItem newsItem) {

    }

    @Override
    public void imageClicked(View card, int position, NewsItem newsItem) {
        openItem(newsItem);
    }

    @Override
    public void videoCardClicked(View card, int position, NewsItem newsItem) {

    }

    @Override
    public void loadMoreClicked(View card, int position, NewsItem newsItem) {

    }

    @Override
    public void rated(int starCount) {

    }

    @Override
    public void dailyWeatherCardClicked(int position, NewsItem closestFeature) {

    }

    @Override
    public void hourlyWeatherCardClicked(int position, NewsItem closestFeature) {

    }

    @Override
    public void mapCardClicked(WLatLng latLng) {

    }

    //endregion

}
