/*
 * Shows news feeds in a swipe-to-refresh RecyclerView laid out as a staggered grid, and passes
 * every user action to the host through Delegate. The factory methods put the content URL, ad unit
 * id, brand name, tab name and default image into the arguments Bundle. onViewCreated builds the
 * adapter from those arguments once and keeps it when the view is rebuilt. The first visible
 * position is written to the arguments in onPause and onSaveInstanceState, and read back into
 * lastVisiblePosition. Feed, weather and ratings setters go straight to the adapter, so they need
 * onViewCreated to have run first.
 */
package com.fenbevex.newsapps.view.newstabs.news;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.model.weather.WeatherLocation;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.base.ScrolledToBottomListener;
import com.fenbevex.newsapps.view.newstabs.BaseSwipeRecyclerFragment;
import com.fenbevex.newsapps.view.newstabs.NewsFeedRecyclerAdapter;
import com.wsi.mapsdk.utils.WLatLng;

import java.util.List;
import java.util.Set;

public class NewsFeedFragment extends BaseSwipeRecyclerFragment {

    /**
     * Keys into the arguments Bundle: written by fragmentWithOptions, read by onViewCreated,
     * getName and getDefaultImage.
     */
    private static final String NAME            = "name";
    private static final String CONTENT_URL     = "content_url";
    private static final String AD_UNIT_ID      = "ad_unit_id";
    private static final String BRAND_NAME      = "brand_name";
    private static final String DEFAULT_IMAGE   = "default_image";

    /**
     * Callbacks to the host. Each one passes this fragment, so one host can tell several feed
     * fragments apart.
     */
    public interface Delegate {

        void refreshed(NewsFeedFragment newsFeedFragment);

        void reachedBottom(NewsFeedFragment newsFeedFragment);

        void mapCardClicked(NewsFeedFragment newsFeedFragment, WLatLng position);

        void dailyWeatherCardClicked(NewsFeedFragment fragment, int position, NewsItem item);

        void hourlyWeatherCardClicked(NewsFeedFragment newsFeedFragment, int position,  NewsItem item);

        void cardClicked(NewsFeedFragment newsFeedFragment, View view, int position, NewsItem newsItem);

        void closingsCardClicked(NewsFeedFragment newsFeedFragment, String dialogText);

        void loadMoreClicked(NewsFeedFragment newsFeedFragment, View view, int position, NewsItem newsItem);

        void bookmarkClicked(NewsFeedFragment newsFeedFragment, View view, int position, NewsItem newsItem, boolean isChecked);

        void shareClicked(NewsFeedFragment newsFeedFragment, View view, int position, NewsItem newsItem);

        void imageClicked(NewsFeedFragment newsFeedFragment, View view, int position, NewsItem newsItem);

        void playButtonPressed(NewsFeedFragment newsFeedFragment, View view, NewsItem newsItemm);

        void closeRatingsCardClicked(NewsFeedFragment newsFeedFragment, int position);

        void ratedApp(NewsFeedFragment newsFeedFragment, int rating);

        void openStorePage(NewsFeedFragment newsFeedFragment);

        void emailFeedbackClicked(NewsFeedFragment newsFeedFragment);

        void nextRatingsState(NewsFeedFragment newsFeedFragment, String nextState);

        void videoCardClicked(NewsFeedFragment newsFeedFragment, View view, int position, NewsItem newsItem);

    }

    private StaggeredGridLayoutManager      layoutManager;
    private NewsFeedRecyclerAdapter         adapter;
    /**
     * Key used in both the arguments Bundle and the saved-state Bundle for the first visible item
     * position.
     */
    private final String                    LAST_VISIBLE_POSITION = "last_visible_position";

    private NewsFeedFragment.Delegate       delegate;
    /**
     * A swipe only tells the delegate. The fragment reloads nothing itself, and the spinner stays
     * on until setRefreshing(false) is called.
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (delegate != null){
                delegate.refreshed(NewsFeedFragment.this);
            }
        }
    };

    /**
     * Passes each adapter event to the delegate with this fragment added, and drops it when no
     * delegate is attached. Some calls change shape on the way: closingsCardClicked drops the
     * view, playButtonClicked drops the position, and the id from closedRatingsCard goes out as a
     * position.
     */
    private final NewsFeedRecyclerAdapter.Callback adapterCallback = new NewsFeedRecyclerAdapter.Callback() {

        @Override
        public void mapCardClicked(WLatLng position) {
            if (delegate != null){
                delegate.mapCardClicked(NewsFeedFragment.this, position);
            }
        }

        @Override
        public void dailyWeatherCardClicked(int position, NewsItem newsItem) {
            if (delegate != null){
                delegate.dailyWeatherCardClicked(NewsFeedFragment.this, position, newsItem);
            }
        }

        @Override
        public void hourlyWeatherCardClicked(int position, NewsItem newsItem) {
            if (delegate != null){
                delegate.hourlyWeatherCardClicked(NewsFeedFragment.this, position, newsItem);
            }
        }

        @Override
        public void cardClicked(View view, int position, NewsItem newsItem) {
            if (delegate != null){
                delegate.cardClicked(NewsFeedFragment.this, view, position, newsItem);
            }
        }

        @Override
        public void closingsCardClicked(View view, String dialogText) {
            if (delegate != null){
                delegate.closingsCardClicked(NewsFeedFragment.this, dialogText);
            }
        }

        @Override
        public void loadMoreClicked(View view, int position, NewsItem newsItem) {
            if (delegate != null){
                delegate.loadMoreClicked(NewsFeedFragment.this, view, position, newsItem);
            }
        }

        @Override
        public void bookmarkClicked(View view, int position, NewsItem newsItem, boolean isChecked) {
            if (delegate != null){
                delegate.bookmarkClicked(NewsFeedFragment.this, view, position, newsItem, isChecked);
            }
        }

        @Override
        public void shareClicked(View view, int position, NewsItem newsItem) {
            if (delegate != null){
                delegate.shareClicked(NewsFeedFragment.this, view, position, newsItem);
            }
        }

        @Override
        public void imageClicked(View view, int position, NewsItem newsItem) {
            if (delegate != null){
                delegate.imageClicked(NewsFeedFragment.this, view, position, newsItem);
            }
        }

        @Override
        public void playButtonClicked(View view, int position, NewsItem newsItem) {
            if (delegate != null){
                delegate.playButtonPressed(NewsFeedFragment.this, view, newsItem);
            }
        }

        @Override
        public void closedRatingsCard(int id) {
            if (delegate != null){
                delegate.closeRatingsCardClicked(NewsFeedFragment.this, id);
            }
        }

        @Override
        public void rated(int rating) {
            if (delegate != null){
                delegate.ratedApp(NewsFeedFragment.this, rating);
            }
        }

        @Override
        public void openAppStore() {
            if (delegate != null){
                delegate.openStorePage(NewsFeedFragment.this);
            }
        }

        @Override
        public void sendEmail() {
            if (delegate != null){
                delegate.emailFeedbackClicked(NewsFeedFragment.this);
            }
        }

        @Override
        public void nextRatingsCardState(String nextState) {
            if (delegate != null){
                delegate.nextRatingsState(NewsFeedFragment.this, nextState);
            }
        }

        @Override
        public void videoCardClicked(View view, int position, NewsItem newsItem) {
            if (delegate != null){
                delegate.videoCardClicked(NewsFeedFragment.this, view, position, newsItem);
            }
        }
    };


    /**
     * -1 means no position has been recorded.
     */
    private int lastVisiblePosition = -1;
    private NewsFeedRecyclerAdapter.Callback callback = NewsFeedRecyclerAdapter.Callback.EMPTY;


    /**
     * The configuration's base URL becomes the content URL, and entityId is passed on as the ad
     * unit id.
     */
    public static NewsFeedFragment fragmentFromConfig(String name, String entityId, Configuration configuration){
        return NewsFeedFragment.fragmentWithOptions(name, configuration.getUrls().getBaseUrl(), entityId, configuration.getBrandName(), configuration.getDefaultImage());
    }

    /**
     * The values go into the fragment's arguments, which the framework keeps when it recreates the
     * fragment. Null values are allowed, and onViewCreated reads them with a null default.
     */
    public static NewsFeedFragment fragmentWithOptions(String name, String contentURL, String adUnitId, String brandName, String defaultImage){
        NewsFeedFragment fragment = new NewsFeedFragment();

        Bundle arguments = new Bundle();
        arguments.putString(AD_UNIT_ID, adUnitId);
        arguments.putString(CONTENT_URL, contentURL);
        arguments.putString(BRAND_NAME, brandName);
        arguments.putString(NAME, name);
        arguments.putString(DEFAULT_IMAGE, defaultImage);

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            delegate = (Delegate) context;
        } catch (ClassCastException e) {

        }
    }

    /**
     * Needs arguments to be set, as the factory methods do. A missing name gives "".
     */
    public String getName(){
        return getArguments().getString(NAME, "");
    }

    /**
     * Same pattern as getName: a missing default image gives "".
     */
    public String getDefaultImage() {
        return getArguments().getString(DEFAULT_IMAGE, "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getSwipeRefreshLayout().setOnRefreshListener(refreshListener);

        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.feed_background_color));

        // The adapter is built only once. When the view is rebuilt, for example on return from the
        // back stack, the same adapter and its loaded feeds go onto the new RecyclerView. The
        // layout manager and decoration are created again each time.
        if (adapter == null){
            Bundle arguments = getArguments();
            // Arguments are null when the fragment was made without a factory method. An empty
            // Bundle makes the three reads below return null.
            if (arguments == null){
                arguments = new Bundle();
            }

            String contentURL = arguments.getString(CONTENT_URL, null);
            String adUnitId = arguments.getString(AD_UNIT_ID, null);
            String brandName = arguments.getString(BRAND_NAME, null);

            adapter = new NewsFeedRecyclerAdapter(contentURL, adUnitId, brandName);
            adapter.setDefaultImage(getDefaultImage());
            boolean isTab = Utils.isTablet(getContext());
            // On tablets every card is shown emphasized.
            adapter.setAlwaysEmphasized(isTab);
            adapter.setCallback(adapterCallback);

        }
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setAdapter(adapter);

        // The column count comes from the screen width on tablets only. For example, a tablet
        // width of 800 gives 2 columns, while a phone always gets 1.
        int width = Utils.getWidth(getContext());
        int spanCount;
        if (Utils.isTablet(getContext())){
            spanCount = NewsTabUtils.columnCountForScreenWidth(width);
        }else {
            spanCount = 1;
        }

        this.layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Every item gets 10 above and 10 below.
        PaddingItemDecoration decoration = new PaddingItemDecoration();
        decoration.setTopPadding(10);
        decoration.setBottomPadding(10);
        // Side padding only when there is more than one column
        int horizontalPadding = spanCount > 1 ? 10 : 0;
        decoration.setSpanCount(spanCount);
        decoration.setLeftPadding(horizontalPadding);
        decoration.setRightPadding(horizontalPadding);
        recyclerView.addItemDecoration(decoration);
        // Takes the position saved by onSaveInstanceState when the view is recreated.
        if (savedInstanceState != null){
            lastVisiblePosition = savedInstanceState.getInt(LAST_VISIBLE_POSITION,-1);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Reads the same saved position again; onResume may later replace it with the value kept
        // in the arguments.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null){
            lastVisiblePosition = savedInstanceState.getInt(LAST_VISIBLE_POSITION,-1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The position goes into the arguments, which last while this fragment instance does, and
        // into outState, which survives recreation. getArguments must not be null here.
        int position = getFirstVisiblePosition();
        getArguments().putInt(LAST_VISIBLE_POSITION, position);
        outState.putInt(LAST_VISIBLE_POSITION, position);
        super.onSaveInstanceState(outState);
    }


    /**
     * Added in onResume and removed in onPause, so bottom-reached events reach the delegate only
     * while the fragment is resumed.
     */
    private final RecyclerView.OnScrollListener scrollListener = new ScrolledToBottomListener() {
        @Override
        protected void onBottomReached(RecyclerView recyclerView) {
            if (delegate != null){
                delegate.reachedBottom(NewsFeedFragment.this);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        getRecyclerView().addOnScrollListener(scrollListener);
        // A value stored in the arguments wins when one has been recorded. For example, a field of
        // 5 from saved state and 12 stored by onPause leaves 12.
        int lastVisiblePosition = getArguments().getInt(LAST_VISIBLE_POSITION, -1);
        if (this.lastVisiblePosition != lastVisiblePosition && lastVisiblePosition != -1){
            this.lastVisiblePosition = lastVisiblePosition;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getRecyclerView().removeOnScrollListener(scrollListener);

        // Records the position so the next onResume can pick it up.
        int position = getFirstVisiblePosition();
        getArguments().putInt(LAST_VISIBLE_POSITION, position);
    }

    /**
     * This setter and the ones below use the adapter built in onViewCreated.
     */
    public void setRatingsCardState(String state) {
        adapter.setRatingsCardState(state);
      }

    public void setCardConfiguration(CardConfiguration cardConfig) {
        adapter.setRatingsCardConfiguration(cardConfig);
    }

    /**
     * After updating read titles, it refreshes the rows found by visibleItemRange.
     */
    public void setReadTitles(Set titles){
        adapter.setReadTitles(titles);
        int[] items = visibleItemRange();
        adapter.notifyItemRangeChanged(items[0], items[1]);
    }

    /**
     * The change is posted to the layout's queue instead of applied at once. Nothing happens when
     * the base class has no layout.
     */
    public void setRefreshing(boolean refreshing){
        if (getSwipeRefreshLayout() != null){
            getSwipeRefreshLayout().post(new Runnable() {
                @Override
                public void run() {
                    getSwipeRefreshLayout().setRefreshing(refreshing);
                }
            });
        }
    }

    /**
     * Asks every span for its first and last visible positions but returns only span 0's pair.
     * With 3 columns, the two arrays hold 3 entries each and only index 0 of each is used.
     */
    protected int[] visibleItemRange() {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)getRecyclerView().getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        int firstPositions[] = new int[spanCount];
        int lastPositions[] = new int[spanCount];
        firstPositions = layoutManager.findFirstVisibleItemPositions(firstPositions);
        lastPositions = layoutManager.findLastVisibleItemPositions(lastPositions);
        return new int[]{firstPositions[0], lastPositions[0]};
    }

    public List<NewsFeed> getFeeds() {
        return adapter.getFeeds();
    }

    public void newFeeds(List<NewsFeed> newFeeds){
        adapter.newFeedList(newFeeds);
    }

    public void appendedFeeds(List<NewsFeed> newFeeds) {
        adapter.appendedFeeds(newFeeds);
    }

    /**
     * Returns the first completely visible item of span 0, using the layout manager stored by
     * onViewCreated.
     */
    public int getFirstVisiblePosition(){
        int[] positions = new int[layoutManager.getSpanCount()];
        if (layoutManager != null){
            positions = layoutManager.findFirstCompletelyVisibleItemPositions(positions);
        }
        return positions[0];
    }

    public void scrollToPosition(int position){
        // Uses whatever layout manager the RecyclerView currently has, and does nothing when it
        // has none.
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager != null){
            layoutManager.scrollToPosition(position);
        }
    }

    public int getLastVisiblePosition() {
        // The value recorded from saved state or the arguments, or -1 when none has been recorded.
        return lastVisiblePosition;
    }

    public void removedRatingsCard(List<NewsFeed> feeds, List<Integer> changedIndices) {
        // Replaces the adapter's list, then notifies one removal per index in the given order.
        // Each removal shifts later positions down: after removing 2, the old item 5 sits at 4. So
        // indices are read against the list as already shrunk.
        adapter.setFeeds(feeds);
        for (Integer changedIndex : changedIndices) {
            adapter.notifyItemRemoved(changedIndex);
        }
    }

    /**
     * Same steps as removedRatingsCard, used for the load-more card.
     */
    public void removedLoadMoreCard(List<NewsFeed> feeds, List<Integer> changedIndices) {
        adapter.setFeeds(feeds);
        for (Integer changedIndex : changedIndices) {
            adapter.notifyItemRemoved(changedIndex);
        }
    }

    public void setWeatherFeed(WeatherLocation location, WeatherFeed feed) {
        // Location is set before the feed, then the visible rows are refreshed as in
        // setReadTitles.
        adapter.setWeatherLocation(location);
        adapter.setWeatherFeed(feed);
        int[] items = visibleItemRange();
        adapter.notifyItemRangeChanged(items[0], items[1]);
    }
}
