/*
 * Shows a pull-to-refresh news feed in a single-column staggered RecyclerView, whose card binders
 * report clicks back here to be relayed to a Delegate host. onCreate builds the NewsFeedBinders
 * and the adapter, and onViewCreated wires them into the view. onResume and onPause add and remove
 * the bottom-reached scroll listener. The first completely visible position is kept in the
 * arguments bundle across pause and resume, and in the saved state across recreation, and is read
 * back through getLastVisiblePosition. Feed data comes through setNewsFeed and getLatestModel,
 * which do nothing and return null here.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;
import com.fenbevex.newsapps.view.base.ScrolledToBottomListener;
import com.fenbevex.newsapps.view.newstabs.binders.AdCardBinder;
import com.fenbevex.newsapps.view.newstabs.binders.BaseStoryCardBinder;
import com.fenbevex.newsapps.view.newstabs.binders.VideoCardBinder;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.RatingsCardState;
import com.fenbevex.newsapps.view.newstabs.news.NewsFeedBinders;
import com.fenbevex.newsapps.view.newstabs.news.PaddingItemDecoration;

import java.util.Set;

public abstract class BaseNewsFeedFragment extends SwipeRefreshFragment implements NewsFeedBinders.Callback {
    /**
     * Arguments key from which getFullAdUnitId reads the ad unit id.
     */
    protected static final String AD_UNIT_ID = "ad_unit_id";
    /**
     * Created in onCreate, so methods that use it, such as setAdUnitId and refresh, must not run
     * before then.
     */
    private NewsFeedRecyclerAdapter newsFeedRecyclerAdapter;

    private final String LAST_LAYOUT_STATE = "last_layout_state";

    /**
     * Pull-to-refresh is forwarded to the host delegate; onViewCreated registers it on the swipe
     * layout.
     */
    private final SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            delegate.refreshed(BaseNewsFeedFragment.this);
        }
    };

    /**
     * Built in onCreate with this fragment as its callback; its click callbacks arrive in the
     * overrides at the end of the class.
     */
    private NewsFeedBinders newsFeedBinders;
    private final String LAST_VISIBLE_POSITION = "last_visible_position";
    /**
     * -1 means no position recorded yet. It is set from saved state on recreation and from the
     * arguments bundle in onResume.
     */
    private int lastVisiblePosition = -1;
    /**
     * onResume adds this listener and onPause removes it, so the delegate hears about the bottom
     * being reached only while the fragment is resumed.
     */
    private RecyclerView.OnScrollListener scrollListener = new ScrolledToBottomListener() {
        @Override
        protected void onBottomReached(RecyclerView recyclerView) {
            delegate.onBottomReached(BaseNewsFeedFragment.this);
        }
    };

    private boolean restoredState = false;

    /**
     * onCreate passes this name to NewsFeedBinders, so subclasses must be able to answer before
     * any view exists.
     */
    public abstract String getName();

    /**
     * Host-side callbacks; onAttach picks up the host context as this type when it implements it.
     */
    public interface Delegate {
        void ratedApp(BaseNewsFeedFragment frag, int position);
        void openPurchasePage(BaseNewsFeedFragment frag, NewsFeed feed, int position);
        void updateRatingsCard(String newCardState);
        void emailFeedbackClicked(BaseNewsFeedFragment frag);
        void closeRatingsCardClicked(BaseNewsFeedFragment frag, int position);
        void onBottomReached(BaseNewsFeedFragment frag);
        void shareClicked(BaseNewsFeedFragment frag, View view, NewsFeed feed, int position);
        void videoMediaClicked(BaseNewsFeedFragment frag, View view, NewsFeed feed, int position);
        void videoCardClicked(BaseNewsFeedFragment frag, View view, NewsFeed feed, int position);
        void videoShareClicked(BaseNewsFeedFragment frag, View view, NewsFeed feed, int position);
        void mediaClicked(BaseNewsFeedFragment frag, View view, NewsFeed feed, int position);
        void cardClicked(BaseNewsFeedFragment frag, View view, NewsFeed feed, int position);
        void loadMoreClicked(BaseNewsFeedFragment frag, View view);
        void dailyWeatherCardClicked(BaseNewsFeedFragment frag);
        void hourlyWeatherCardClicked(BaseNewsFeedFragment frag);
        void openStorePage(BaseNewsFeedFragment frag);
        void mapCardClicked(BaseNewsFeedFragment frag, LatLng mapLatLng);
        void closingsCardClicked(BaseNewsFeedFragment frag, View view, String closingsId);
        void refreshed(BaseNewsFeedFragment frag);
    }

    public BaseNewsFeedFragment() {
        // Gives every instance a non-null arguments bundle, which onSaveInstanceState, onResume
        // and onPause read and write without null checks.
        setArguments(new Bundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseStoryCardBinder storyBinder = new BaseStoryCardBinder();
        VideoCardBinder videoBinder = new VideoCardBinder();
        AdCardBinder adBinder = new AdCardBinder();

        // One binder each for story, video and ad cards, all tagged with this fragment's name.
        this.newsFeedBinders = new NewsFeedBinders(getName(), storyBinder, videoBinder, adBinder);
        this.newsFeedBinders.setCallback(this);
        // The adapter gets the ad unit id the arguments hold when onCreate runs; later changes go
        // through setAdUnitId.
        this.newsFeedRecyclerAdapter = new NewsFeedRecyclerAdapter("", getFullAdUnitId(), "");
    }

    protected void dailyWeatherCardClicked() {
        // delegate is null when the host context does not implement Delegate, and these weather
        // and map forwards are then skipped.
        if (delegate != null) {
            this.delegate.dailyWeatherCardClicked(this);
        }
    }

    protected void hourlyWeatherCardClicked() {
        if (delegate != null) {
            this.delegate.hourlyWeatherCardClicked(this);
        }
    }

    protected void mapClicked(LatLng mapLatLng) {
        if (delegate != null) {
            this.delegate.mapCardClicked(this, mapLatLng);
        }
    }

    protected RecyclerView.Adapter getAdapter() {
        return newsFeedRecyclerAdapter;
    }

    public void setAdUnitId(final String adUnitId) {
        // Requires onCreate to have run, since the adapter is created there.
        newsFeedRecyclerAdapter.setFullAdUnitId(adUnitId);
    }

    public void removedLoadMoreCard(NewsFeed feed) {
        // The position is the news item count after the update. For example, with 20 items it is
        // 20, the slot right after the last news item, which is where the load-more card is
        // reported removed.
        setNewsFeed(feed);
        int position = feed.getNewsItems().size();
        getAdapter().notifyItemRemoved(position);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can be called before onCreate has built the binders, hence the null check;
        // otherwise the visibility is passed on to them.
        if (this.newsFeedBinders != null) {
            this.newsFeedBinders.setVisible(isVisibleToUser);
        }
    }

    public void setReadTitles(Set readTitles) {
        // The binders get the new read-title set, then the items from the first visible position
        // on are marked changed so they bind again with it.
        newsFeedBinders.setReadTitleSet(readTitles);

        int[] visibleRange = visibleItemRange();
        newsFeedRecyclerAdapter.notifyItemRangeChanged(visibleRange[0], visibleRange[1]);
    }

    /**
     * @return [firstVisible, lastVisible]
     */
    protected int[] visibleItemRange() {
        // Needs the layout manager that onViewCreated installs; any other layout manager type
        // fails this cast.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)layoutManager();

        int spanCount = layoutManager.getSpanCount();
        int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(new int[spanCount]);
        // Only span 0 is read; with the single span set in onViewCreated, that is the only column.
        int firstVisibleItemPosition = firstVisibleItemPositions[0];
        int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(new int[spanCount]);
        int lastVisibleItemPosition = lastVisibleItemPositions[0];

        return new int[] { firstVisibleItemPosition, lastVisibleItemPosition };
    }

    private RecyclerView.LayoutManager layoutManager() {
        return getRecyclerView().getLayoutManager();
    }

    public int getFirstVisiblePosition() {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)layoutManager();

        // Uses completely visible positions, so a card partly scrolled off the top is skipped;
        // RecyclerView reports NO_POSITION (-1) for a span with no fully visible item.
        int[] itemPositions = new int[layoutManager.getSpanCount()];
        if (layoutManager != null) {
            itemPositions = layoutManager.findFirstCompletelyVisibleItemPositions(itemPositions);
        }
        return itemPositions[0];
    }

    public void scrollToPosition(int position) {
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        // Scrolling is skipped while no layout manager is set.
        if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
    }

    @Override
    public void onAttach(Context context) {
        try {
            // A host that does not implement Delegate leaves delegate null; the failed cast is
            // swallowed.
            delegate = (Delegate) context;
        } catch (ClassCastException e) {
            // activity will not recieve callbacks
        }
        super.onAttach(context);
    }

    private Delegate delegate;
    protected String getFullAdUnitId() {
        if (getArguments() != null) {
            // Falls back to an empty id when the key is absent.
            return getArguments().getString(AD_UNIT_ID, "");
        } else {
            return "";
        }
    }

    protected Delegate getDelegate() {
        return delegate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRecyclerView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.feed_background_color));
        getSwipeRefreshLayout().setOnRefreshListener(onRefreshListener);

        getRecyclerView().setAdapter(newsFeedRecyclerAdapter);
        // One vertical column; visibleItemRange and getFirstVisiblePosition cast to this type and
        // read span 0.
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        PaddingItemDecoration paddingItemDecoration = new PaddingItemDecoration();
        // Puts 10 above and below each item and nothing at the sides; the span count of 1 matches
        // the layout manager.
        paddingItemDecoration.setTopPadding(10);
        paddingItemDecoration.setBottomPadding(10);
        paddingItemDecoration.setSpanCount(1);
        paddingItemDecoration.setLeftPadding(0);
        paddingItemDecoration.setRightPadding(0);
        getRecyclerView().addItemDecoration(paddingItemDecoration);

        if (savedInstanceState != null) {
            // onViewStateRestored reads the same key; both default to -1 when it is absent.
            lastVisiblePosition = savedInstanceState.getInt(LAST_VISIBLE_POSITION, -1);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            lastVisiblePosition = savedInstanceState.getInt(LAST_VISIBLE_POSITION, -1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        int firstVisiblePosition = getFirstVisiblePosition();
        // The position is written both to the arguments bundle, which onResume reads back, and to
        // outState, which onViewCreated and onViewStateRestored read after recreation.
        getArguments().putInt(LAST_VISIBLE_POSITION, firstVisiblePosition);

        outState.putInt(LAST_VISIBLE_POSITION, firstVisiblePosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        int lastVisiblePosition = getArguments().getInt(LAST_VISIBLE_POSITION, -1);
        // The arguments value replaces the field only when one was stored. For example, arguments
        // 12 and field -1 makes the field 12; arguments -1 leaves the field as it was.
        if (this.lastVisiblePosition != lastVisiblePosition && lastVisiblePosition != -1) {
            this.lastVisiblePosition = lastVisiblePosition;
        }

        getRecyclerView().addOnScrollListener(scrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        restoredState = false;
        // Records the first completely visible position in the arguments so the next onResume can
        // copy it into lastVisiblePosition.
        int firstVisiblePosition = getFirstVisiblePosition();
        getArguments().putInt(LAST_VISIBLE_POSITION, firstVisiblePosition);
        Log.d("BaseNewsFeedFragment", "onPause");

        // Paired with the add in onResume, so each resume registers the listener once.
        getRecyclerView().removeOnScrollListener(scrollListener);
    }

    public void refresh() {
        // Rebinds every item in the adapter.
        newsFeedRecyclerAdapter.notifyDataSetChanged();
    }

    public NewsFeed getLatestModel() {
        // Returns null here, and the click forwards below pass this value as the feed, so a
        // subclass that holds a feed overrides it.
        return null;
    }

    public int getLastVisiblePosition() {
        return lastVisiblePosition;
    }

    public void setNewsFeed(NewsFeed newsFeed) {
        // Place holder
    }

    public void updatedNewsFeed(NewsFeed newsFeed) {
        // Place holder
    }

    public void setBrandName(String brandName) {
        newsFeedBinders.setBrandName(brandName);
    }

    /**
     * Takes a simple class name, the same form that reloadCard sends to the delegate.
     */
    public void setCurrentRatingsCardState(String cardClassName) {
        newsFeedBinders.setCurrentRatingsCardState(cardClassName);
    }

    public void setCardConfiguration(CardConfiguration configuration) {
        newsFeedBinders.setRatingsCardConfiguration(configuration);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getSwipeRefreshLayout().removeAllViews();
    }

    //Click Override Functions
    @Override
    public void shareClicked(NewsFeedBinders newsFeedBinders, View view, int position) {
        // Each binder callback is relayed with this fragment and, where the Delegate method takes
        // one, the feed from getLatestModel.
        getDelegate().shareClicked(this, view, getLatestModel(), position);
    }

    @Override
    public void videoMediaClicked(NewsFeedBinders newsFeedBinders, View view, int position) {
        getDelegate().videoMediaClicked(this, view, getLatestModel(), position);
    }

    @Override
    public void videoCardClicked(NewsFeedBinders newsFeedBinders, View view, int position) {
        getDelegate().videoCardClicked(this, view, getLatestModel(), position);
    }

    @Override
    public void videoShareClicked(NewsFeedBinders newsFeedBinders, View view, int position) {
        getDelegate().videoShareClicked(this, view, getLatestModel(), position);
    }

    @Override
    public void mediaClicked(NewsFeedBinders newsFeedBinders, View view, int position) {
        getDelegate().mediaClicked(this, view, getLatestModel(), position);
    }

    @Override
    public void cardClicked(NewsFeedBinders newsFeedBinders, View view, int position) {
        getDelegate().cardClicked(this, view, getLatestModel(), position);
    }

    @Override
    public void ratedApp(NewsFeedBinders newsFeedBinders, int position) {
        getDelegate().ratedApp(this, position);
    }

    @Override
    public void reloadCard(NewsFeedBinders newsFeedBinders, RatingsCardState state, int position) {
        // The delegate gets the new state's simple class name, then the card at position is
        // rebound.
        getDelegate().updateRatingsCard(state.getClass().getSimpleName());
        newsFeedRecyclerAdapter.notifyItemChanged(position);
    }

    @Override
    public void openStorePage(NewsFeedBinders newsFeedBinders) {
        getDelegate().openStorePage(this);
    }

    @Override
    public void openPurchasePage(NewsFeedBinders newsFeedBinders, int position) {
        getDelegate().openPurchasePage(this, getLatestModel(), position);
        // Once the delegate has handled the purchase, the card at position is reported removed
        // from the adapter.
        newsFeedRecyclerAdapter.notifyItemRemoved(position);
    }

    @Override
    public void emailFeedbackClicked(NewsFeedBinders newsFeedBinders, int position) {
        getDelegate().emailFeedbackClicked(this);
        // As with purchase, the card is reported removed after the delegate call.
        newsFeedRecyclerAdapter.notifyItemRemoved(position);
    }

    @Override
    public void closeRatingsCardClicked(NewsFeedBinders newsFeedBinders, int position) {
        getDelegate().closeRatingsCardClicked(this, position);
        // The closed ratings card is reported removed after the delegate call.
        newsFeedRecyclerAdapter.notifyItemRemoved(position);
    }

    @Override
    public void loadMoreClicked(NewsFeedBinders newsFeedBinders, View view) {
        getDelegate().loadMoreClicked(this, view);
    }

    @Override
    public void closingsCardClicked(NewsFeedBinders newsFeedBinders, View view, String closingsCardId) {
        getDelegate().closingsCardClicked(this, view, closingsCardId);
    }
}
