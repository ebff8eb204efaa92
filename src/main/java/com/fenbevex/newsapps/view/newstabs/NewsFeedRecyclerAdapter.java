/*
 * Turns a list of news feeds into RecyclerView cards. The feeds are flattened into one item list,
 * and each item's type string and position choose a numeric view type. onCreateViewHolder inflates
 * the card layout for that type, and bindHolder sends each holder, by its class, to a bind method
 * for that card. Inner binder objects hold the ratings-card state machine, the story thumbnail
 * choice, the weather map camera and the ad request. Most taps go through the adapter's own
 * onClick, which reads the adapter position from the tapped view's tag and forwards it to the
 * Callback by view id. The setters store data that later binds read; of the feed setters, only
 * newFeedList and appendedFeeds notify the RecyclerView.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.gson.JsonObject;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.PhotoNewsItemCreator;
import com.fenbevex.newsapps.model.VideoNewsItemCreator;
import com.fenbevex.newsapps.model.closings.ClosingItem;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.news.SchoolClosingsItemCreator;
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.model.weather.WeatherLocation;
import com.fenbevex.newsapps.utils.BreakingAnimationUtil;
import com.fenbevex.newsapps.utils.ImageUrlScrubber;
import com.fenbevex.newsapps.view.bookmarks.BookmarkButton;
import com.fenbevex.newsapps.view.newstabs.cards.AdCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.BaseStoryCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.BreakingView;
import com.fenbevex.newsapps.view.newstabs.cards.ClosingsCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.CompactCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.DailyWeatherViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.EmphasizedCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.HourlyWeatherViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.InAppPurchaseCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.LiveVideoCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.LoadMoreViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.TweetNewsCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.VideoCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.MinutesAgoDecorator;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.AppStoreFeedbackState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.AppStoreThanksState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.EmailFeedbackState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.EmailThanksState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.RatingsCardState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.RatingsCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.StarRatingState;
import com.fenbevex.newsapps.view.newstabs.weather.cards.OnWSIMapReady;
import com.fenbevex.newsapps.view.newstabs.weather.cards.WSIMapViewHolder;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.map.camera.CameraPosition;
import com.wsi.mapsdk.map.WSIMap;
import com.wsi.mapsdk.map.WSIMapCalloutInfoList;
import com.wsi.mapsdk.map.WSIMapType;
import com.wsi.mapsdk.map.WSIMapView;
import com.wsi.mapsdk.map.WSIMapViewDelegate;
import com.wsi.mapsdk.utils.WCameraPosition;
import com.wsi.mapsdk.utils.WLatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Raw adapter type, so holders arrive as RecyclerView.ViewHolder and bindHolder casts them. The
 * adapter is itself the OnClickListener, so one instance serves every tagged button and card
 * container.
 */
public class NewsFeedRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. They are
     * only compared and never used as indexes, so the negative AD value is harmless; they just
     * have to stay distinct.
     */
    public static final int AD = -3;
    public static final int TWEET = 4;
    public static final int EMPHASIZED = 5;
    public static final int COMPACT = 7;
    public static final int LIVE_VIDEO = 8;
    public static final int VIDEO = 9;
    public static final int RATINGS = 10;
    public static final int CLOSINGS = 11;
    public static final int LOAD_MORE = 12;
    public static final int IN_APP_PURCHASE = 13;
    public static final int RADAR = 14;
    public static final int DAILY_WEATHER = 15;
    public static final int HOURLY_WEATHER = 16;
    /**
     * May be null. onClick swaps in Callback.EMPTY, and the other listeners null-check before each
     * call.
     */
    private Callback callback;
    /**
     * Fallback image URL used by MediaBinder when a sub-item has no image, when scrubbing leaves
     * an empty URL, or when Glide fails to load the chosen URL.
     */
    private String defaultImage;
    private boolean weatherError;

    /**
     * Receiver for card interactions. The position passed is the adapter position that was current
     * when the card was bound, and the item is the NewsItem at that position.
     */
    public interface Callback {
        void cardClicked(View v, int position, NewsItem item);

        void loadMoreClicked(View v, int currentTotal, NewsItem item);

        void playButtonClicked(View view, int position, NewsItem item);

        void shareClicked(View view, int position, NewsItem item);

        void imageClicked(View view, int position, NewsItem item);

        void bookmarkClicked(View view, int position, NewsItem item, boolean bookmark);

        void videoCardClicked(View view, int position, NewsItem item);

        void closingsCardClicked(View view, String url);

        void rated(int stars);

        void openAppStore();

        void sendEmail();

        void closedRatingsCard(int position);

        void mapCardClicked(WLatLng latLng);

        void nextRatingsCardState(@NonNull String ratingsCardState);

        void dailyWeatherCardClicked(int position, NewsItem newsItem);

        void hourlyWeatherCardClicked(int position, NewsItem newsItem);

        /**
         * No-op implementation. onClick uses it when no callback is set, so the dispatch switch
         * never has to null-check.
         */
        Callback EMPTY = new Callback() {
            @Override
            public void cardClicked(View v, int position, NewsItem item) {
            }

            @Override
            public void loadMoreClicked(View v, int position, NewsItem item) {
            }

            @Override
            public void playButtonClicked(View view, int position, NewsItem item) {
            }

            @Override
            public void shareClicked(View view, int position, NewsItem item) {
            }

            @Override
            public void imageClicked(View view, int position, NewsItem item) {
            }

            @Override
            public void bookmarkClicked(View view, int position, NewsItem item, boolean bookmark) {
            }

            @Override
            public void videoCardClicked(View view, int position, NewsItem item) {
            }

            @Override
            public void closingsCardClicked(View view, String url) {
            }

            @Override
            public void rated(int stars) {
            }

            @Override
            public void openAppStore() {
            }

            @Override
            public void sendEmail() {
            }

            @Override
            public void closedRatingsCard(int position) {
            }

            @Override
            public void mapCardClicked(WLatLng location) {

            }

            @Override
            public void nextRatingsCardState(@NonNull String ratingsCardState) {
            }

            @Override
            public void dailyWeatherCardClicked(int position, NewsItem newsItem) {

            }

            @Override
            public void hourlyWeatherCardClicked(int position, NewsItem newsItem) {

            }

        };
    }

    private final List EMPTY_LIST = new ArrayList(0);
    /**
     * Formats timestamps for story and video cards. Its TODAY value is computed once, when the
     * adapter is constructed.
     */
    private final UpdateDateUtils timeUtils = new UpdateDateUtils();
    /**
     * A single ratings binder holds one current state and one position, shared by every ratings
     * card in the list.
     */
    private final RatingCardBinder ratingsCardBinder = new RatingCardBinder();
    private final MediaBinder mediaBinder = new MediaBinder();
    private final MapBinder mapBinder = new MapBinder();
    private final AdBinder adBinder = new AdBinder();
    /**
     * Shared mutable settings. The public setters write straight into it, and binds read it at
     * bind time, so a change only shows on cards bound afterwards.
     */
    private Config config;

    private WeatherLocation weatherLocation;
    private WeatherFeed weatherFeed;

    /**
     * Feeds in display order. items is their concatenation, rebuilt by updateItems.
     */
    private List<NewsFeed> feeds = new ArrayList<>();
    private List<NewsItem> items = new ArrayList<>();
    /**
     * Links of bookmarked stories, checked against NewsItem.getLink() in bindStoryCard.
     */
    private Set<String> linkSet = new HashSet<>();
    /**
     * Titles the user has read. Matching is by exact title string.
     */
    private Set<String> readTitles = new HashSet<>();

    /**
     * Cached size of items, set only by updateItems. getItemCount returns this rather than
     * items.size().
     */
    private int count = 0;

    private final List<WSIMapView> mapViews = new ArrayList<>();

    /**
     * Animation parameters passed to BreakingAnimationUtil.animateBreakingBar whenever a breaking
     * story is bound.
     */
    private final int LEVEL_CHANGE = 10000;
    private final int DURATION_MILLIS = 1000;

    /**
     * Builds a default Config and then overwrites three fields. Every other setting keeps its
     * Config default, for example a 20 sp title base size and black text colors.
     */
    public NewsFeedRecyclerAdapter(String contentUrl, String fullAdUnitId, String brandName) {
        this(new Config());
        config.contentUrl = contentUrl;
        config.fullAdUnitId = fullAdUnitId;
        config.brandName = brandName;
    }

    /**
     * Keeps the given Config by reference, so setters called on this adapter also change that
     * object.
     */
    public NewsFeedRecyclerAdapter(Config config) {
        super();

        this.config = config;
    }

    public void setFullAdUnitId(String fullAdUnitId) {
        config.fullAdUnitId = fullAdUnitId;
    }

    public void setDefaultImage( String defaultImage ){
        this.defaultImage = defaultImage;
    }

    /**
     * Copies the caller's feed references into the internal list, rebuilds the flat item list, and
     * redraws every card.
     */
    public void newFeedList( List<NewsFeed> feedList ){
        this.feeds.clear();
        this.feeds.addAll(feedList);

        updateItems();
        notifyDataSetChanged();
    }

    // use the position at which the new feed was appended to determine the notifyItemRangeInserted
    public void appendedFeeds( List<NewsFeed> feedList ){
        int oldCount = this.feeds.size();
        // Captured before the rebuild so the insertion range starts where the old items ended.
        int oldItemsCount = this.items.size();
        this.feeds.clear();
        this.feeds.addAll(feedList);

        updateItems();

        int newItemsCount = this.feeds.size();

        // Assumes the new flat list begins with the old items unchanged. For example, 20 old items
        // and 35 new ones announces 15 items inserted at position 20. Changes to earlier items are
        // not announced.
        notifyItemRangeInserted( oldItemsCount, (this.items.size() - oldItemsCount) );
    }

    /**
     * Same rebuild as newFeedList but without any notify call, so the caller must notify the
     * RecyclerView itself.
     */
    public void setFeeds(List<NewsFeed> feeds) {
        this.feeds.clear();
        this.feeds.addAll(feeds);

        updateItems();
    }

    /**
     * Concatenates each feed's items in feed order and skips feeds whose item list is null. Feeds
     * with 3, null and 2 items give 5 items and count 5.
     */
    private void updateItems() {
        this.items.clear();

        List<NewsItem> newsItems;
        for (NewsFeed feed : this.feeds) {
            newsItems = feed.getNewsItems();
            if (newsItems != null) {
                this.items.addAll(newsItems);
            }
        }

        int count = this.items.size();
        this.count = count;
    }

    // this is used for programmatic state transitions
    public void setRatingsCardState(String stateName) {
        // Maps a state's simple class name, compared case-insensitively, to a new state instance.
        // A null name gives the star-rating state, and any other unrecognised name stores null.
        ratingsCardBinder.setCurrentState(stateName);
    }

    public void setRatingsCardConfiguration( CardConfiguration configuration ){
        // Supplies the dialog and button strings that populateState reads. Without it, every
        // ratings text is empty.
        ratingsCardBinder.setCardConfiguration( configuration );
    }

    /**
     * Copies the set, so later changes to the caller's set have no effect until this is called
     * again.
     */
    public void setReadTitles(Set<String> readTitles) {
        this.readTitles.clear();
        this.readTitles.addAll(readTitles);
    }

    public void setTitleColor(int titleColor) {
        config.titleColor = titleColor;
    }

    public void setAlwaysEmphasized(boolean alwaysEmphasized) {
        config.alwaysEmphasized = alwaysEmphasized;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setShouldLoad(boolean shouldLoad) {
        config.shouldLoad = shouldLoad;
    }

    public void setAlwaysCompact(boolean alwaysCompact) {
        config.alwaysCompact = alwaysCompact;
    }

    public void setWeatherLocation(WeatherLocation weatherLocation) {
        this.weatherLocation = weatherLocation;
    }

    public void setWeatherFeed(WeatherFeed weatherFeed) {
        this.weatherFeed = weatherFeed;
    }

    public void setWeatherError(boolean weatherError) {
        this.weatherError = weatherError;
    }

    // region private classes
    private static class VideoPositionOnClick implements View.OnClickListener {
        private final int position;
        private final Callback callback;
        private final NewsItem item;

        public VideoPositionOnClick(int position, NewsItem item, Callback callback) {
            this.position = position;
            this.callback = callback;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.videoCardClicked(v, position, item);
            }
        }

    }

    /**
     * Forwards taps on a story image to imageClicked, using the position and item captured when
     * the card was bound.
     */
    private static class StoryPositionOnClick implements View.OnClickListener {
        private final int position;
        private final Callback callback;
        private final NewsItem item;

        public StoryPositionOnClick(int position, NewsItem item, Callback callback) {
            this.position = position;
            this.callback = callback;
            this.item = item;
        }


        @Override
        public void onClick(View view) {
            if (callback != null) {
                callback.imageClicked(view, position, item);
            }
        }
    }

    /**
     * Common shape of the per-card binders. RatingCardBinder instead binds through its own
     * two-argument overload.
     */
    private interface Binder<T> {
        void bind(T viewHolder, NewsItem item, int position);
    }

    /**
     * Builds the time label shown on story and video cards: relative minutes for recent items, and
     * a clock time or full date for older ones.
     */
    private class UpdateDateUtils {
        public UpdateDateUtils() {
            // Only the hour and minute are zeroed, so TODAY keeps the current seconds and
            // milliseconds. Constructed at 14:05:37, it holds 00:00:37 of that day.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            TODAY = calendar.getTime();
        }

        /**
         * Both formatters use the default locale. PAST_MIDNIGHT gives a 12-hour clock time such as
         * 09:15 AM, and BEFORE_TODAY also prefixes the month, day and year.
         */
        private final SimpleDateFormat PAST_MIDNIGHT = new SimpleDateFormat("hh:mm aa");
        private final SimpleDateFormat BEFORE_TODAY = new SimpleDateFormat("MMM d, yyyy hh:mm aa");
        private final Date TODAY;

        /**
         * Under 60 minutes the result is relative text. At 60 or more it is the clock time if the
         * date falls after TODAY, otherwise the full date. For example, minutesAgo 5 gives "5
         * minutes ago", while 90 minutes ago at 9:15 AM the same day gives "09:15 AM".
         */
        public String getMinutesAgoText(Date date, int minutesAgo) {
            boolean todayBefore = date.after(TODAY);
            String minutesAgoText = stringForMinutesAgo(minutesAgo);
            if (minutesAgo >= 60) {
                if (todayBefore) {
                    minutesAgoText = PAST_MIDNIGHT.format(date);
                } else {
                    minutesAgoText = BEFORE_TODAY.format(date);
                }
            }

            return minutesAgoText;
        }

        /**
         * Any value of 1 or less, including 0 and negatives, gives "1 minute ago". So 0 gives "1
         * minute ago", and 2 gives "2 minutes ago".
         */
        public String stringForMinutesAgo(int minutes) {
            String dateString = "1 minute ago";
            if (minutes > 1) {
                dateString = String.format("%d minutes ago", minutes);
            }

            return dateString;
        }
    }

    /**
     * Drives the ratings card through its states: star rating, then either app-store or email
     * feedback, then the matching thanks state. Each transition is reported to the callback and
     * the card is rebound.
     */
    private class RatingCardBinder implements Binder<RatingsCardViewHolder> {
        private RatingsCardState currentState;
        private CardConfiguration cardConfiguration;
        /**
         * Adapter position of the ratings card bound most recently. Close callbacks and
         * notifyItemChanged use it.
         */
        private int position;

        public void setCurrentState(String currentState) {
            RatingsCardState newState = null;
            if (currentState != null) {
                if (currentState.equalsIgnoreCase(EmailThanksState.class.getSimpleName())) {
                    newState = new EmailThanksState(R.layout.layout_single_option_view);
                } else if (currentState.equalsIgnoreCase(AppStoreThanksState.class.getSimpleName())) {
                    newState = new AppStoreThanksState(R.layout.layout_single_option_view);
                } else if (currentState.equalsIgnoreCase(EmailFeedbackState.class.getSimpleName())) {
                    newState = new EmailFeedbackState(R.layout.layout_two_option_view);
                } else if (currentState.equalsIgnoreCase(AppStoreFeedbackState.class.getSimpleName())) {
                    newState = new AppStoreFeedbackState(R.layout.layout_two_option_view);
                }
            } else {
                newState = new StarRatingState(R.layout.layout_card_star_rating);
            }

            setCurrentState(newState);
        }

        /**
         * Overload used by the name-based setter and able to take a ready-made state.
         */
        public void setCurrentState(RatingsCardState currentState) {
            this.currentState = currentState;
        }

        /**
         * Kept empty to satisfy Binder. bindRatingsCard calls the two-argument overload instead.
         */
        @Override
        public void bind(RatingsCardViewHolder viewHolder, NewsItem item, int position) {
        }

        /**
         * currentState must be non-null when a ratings card binds, because it is dereferenced
         * right away. Each bind inflates a fresh view for the current state.
         */
        public void bind(RatingsCardViewHolder holder, int position) {
            this.position = position;

            holder.setCloseListener(closeListener);
            // Re-attached on every bind so actions from a freshly created state reach this binder.
            currentState.setActionListener(actionListener);
            int layout = currentState.getLayoutId();

            // Uses the holder's viewPager as the layout parent without attaching, so the layout
            // params resolve against it before addViewForState places the view.
            View view = LayoutInflater.from(holder.itemView.getContext()).inflate(layout, holder.viewPager, false);
            // Must run before populateState, which writes text into the views that bind looks up.
            currentState.bind(view);
            populateState(currentState);
            String tag = currentState.getClass().getSimpleName();
            // Clearing first makes a recycled holder show only the current state's view. The view
            // is tagged with the state's class name.
            holder.clearViews();
            holder.addViewForState(tag, view);
        }

        public String getBrandName() {
            // Returns an empty string for null so the {brand-name} replacement in mainTextForState
            // always gets a non-null argument.
            return config.brandName == null ? "" : config.brandName;
        }

        public CardConfiguration getCardConfiguration() {
            return cardConfiguration;
        }

        /**
         * Close control on the card chrome. Like the "close" action, it reports the stored
         * position to the callback.
         */
        private RatingsCardViewHolder.RatingsCardCloseListener closeListener = new RatingsCardViewHolder.RatingsCardCloseListener() {
            @Override
            public void closeRatingsCard(RatingsCardViewHolder viewHolder) {
                onClose(viewHolder);
            }
        };

        public void onClose(RatingsCardViewHolder holder) {
            if (callback != null) {
                callback.closedRatingsCard(position);
            }
        }

        /**
         * Handles action strings raised by each state. onClose is empty, and closing goes through
         * actionInState with "close".
         */
        private RatingsCardState.ActionListener actionListener = new RatingsCardState.ActionListener() {
            @Override
            public void onClose(RatingsCardState state) {
            }

            @Override
            public void actionInState(String action, RatingsCardState state) {
                // "close" from any state ends the card before any state-specific handling runs.
                if (action.equalsIgnoreCase("close")) {
                    if (callback != null) {
                        callback.closedRatingsCard(position);
                    }
                    return;
                }

                RatingsCardState next = null;
                if (state instanceof StarRatingState) {
                    StarRatingState starRatingState = (StarRatingState) state;
                    int starsMarked = starRatingState.getLastPositionMarked();
                    switch (action) {
                        case "marked_star":
                            // Only reveals the submit button. next stays null, so there is no
                            // rebind.
                            starRatingState.submitButton.setVisibility(View.VISIBLE);
                            break;
                        case "submits_stars":
                            // A last marked position of 3 becomes 4 stars, so stateForStarCount
                            // picks app-store feedback and rated(4) is reported.
                            starsMarked += 1;
                            next = stateForStarCount(starsMarked);
                            if (callback != null) {
                                callback.rated(starsMarked);
                            }
                            break;
                    }
                } else if (state instanceof AppStoreFeedbackState) {
                    switch (action) {
                        case "sure":
                            next = new AppStoreThanksState(R.layout.layout_single_option_view);
                            if (callback != null) {
                                callback.openAppStore();
                            }
                            break;
                        case "no_thanks":
                            if (callback != null) {
                                callback.closedRatingsCard(position);
                            }
                            break;
                    }
                } else if (state instanceof AppStoreThanksState) {
                    switch (action) {
                        case "ok":
                            if (callback != null) {
                                callback.closedRatingsCard(position);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (state instanceof EmailThanksState) {
                    switch (action) {
                        case "ok":
                            if (callback != null) {
                                callback.closedRatingsCard(position);
                            }
                            break;
                    }
                } else if (state instanceof EmailFeedbackState) {
                    switch (action) {
                        case "sure":
                            next = new EmailThanksState(R.layout.layout_single_option_view);
                            if (callback != null) {
                                callback.sendEmail();
                            }
                            break;
                        case "no_thanks":
                            if (callback != null) {
                                callback.closedRatingsCard(position);
                            }
                            break;
                        default:
                            break;
                    }
                }

                // Actions that only close leave next null. A real transition stores the new state,
                // reports its class name, and rebinds the card so bind inflates the new state's
                // layout.
                if (next != null) {
                    currentState = next;
                    if (callback != null) {
                        callback.nextRatingsCardState(currentState.getClass().getSimpleName());
                    }
                    notifyItemChanged(position);
                }
            }
        };

        /**
         * Fills each state's text views from the three configuration lookups. A state type not
         * listed here gets no text.
         */
        private void populateState(RatingsCardState state) {
            String messageText = mainTextForState(state);
            String mainResponse = mainButtonTextForState(state);
            String alternativeResponse = secondOptionButtonTextForState(state);

            if (state instanceof StarRatingState) {
                StarRatingState starState = (StarRatingState) state;
                starState.textView.setText(messageText);
                starState.submitButton.setText(mainResponse);
            } else if (state instanceof AppStoreFeedbackState) {
                AppStoreFeedbackState feedbackState = (AppStoreFeedbackState) state;
                feedbackState.noThanksButton.setText(alternativeResponse);
                feedbackState.reviewText.setText(messageText);
                feedbackState.sureButton.setText(mainResponse);
            } else if (state instanceof AppStoreThanksState) {
                AppStoreThanksState thanksState = (AppStoreThanksState) state;
                thanksState.reviewText.setText(messageText);
                thanksState.okButton.setText(mainResponse);
            } else if (state instanceof EmailThanksState) {
                EmailThanksState thanksState = (EmailThanksState) state;
                thanksState.reviewText.setText(messageText);
                thanksState.okButton.setText(mainResponse);
            } else if (state instanceof EmailFeedbackState) {
                EmailFeedbackState feedbackState = (EmailFeedbackState) state;
                feedbackState.noThanksButton.setText(alternativeResponse);
                feedbackState.reviewText.setText(messageText);
                feedbackState.sureButton.setText(mainResponse);
            }
        }

        /**
         * The dialog message for each state. Only the star-rating and pending app-store texts get
         * {brand-name} replaced. With no configuration the message is empty.
         */
        private String mainTextForState(RatingsCardState state) {
            String messageText = "";
            if (getCardConfiguration() != null) {
                CardConfiguration.StateConfiguration configuration = getCardConfiguration().getDialogTextConfiguration();
                if (configuration != null) {
                    if (state instanceof StarRatingState) {
                        messageText = configuration.getStarRating().replace("{brand-name}", getBrandName());
                    } else if (state instanceof AppStoreFeedbackState) {
                        messageText = configuration.getAppStorePrompt();
                    } else if (state instanceof AppStoreThanksState) {
                        messageText = configuration.getPendingAppStorePrompt().replace("{brand-name}", getBrandName());
                    } else if (state instanceof EmailThanksState) {
                        messageText = configuration.getPendingEmail();
                    } else if (state instanceof EmailFeedbackState) {
                        messageText = configuration.getEmailPrompt();
                    }
                }
            }

            return messageText;
        }

        /**
         * Same per-state lookup, taken from the primary button configuration.
         */
        private String mainButtonTextForState(RatingsCardState state) {
            String mainResponse = "";
            if (getCardConfiguration() != null) {
                CardConfiguration.StateConfiguration configuration = getCardConfiguration().getPrimaryButtonTextConfiguration();
                if (configuration != null) {
                    if (state instanceof StarRatingState) {
                        mainResponse = configuration.getStarRating();
                    } else if (state instanceof AppStoreFeedbackState) {
                        mainResponse = configuration.getAppStorePrompt();
                    } else if (state instanceof AppStoreThanksState) {
                        mainResponse = configuration.getPendingAppStorePrompt();
                    } else if (state instanceof EmailThanksState) {
                        mainResponse = configuration.getPendingEmail();
                    } else if (state instanceof EmailFeedbackState) {
                        mainResponse = configuration.getEmailPrompt();
                    }
                }
            }

            return mainResponse;
        }

        /**
         * Secondary button text. Only the two feedback states show it, on their no-thanks buttons.
         */
        private String secondOptionButtonTextForState(RatingsCardState state) {
            String secondOption = "";

            if (getCardConfiguration() != null) {
                CardConfiguration.StateConfiguration configuration = getCardConfiguration().getSecondaryButtonTextConfiguration();
                if (configuration != null) {
                    if (state instanceof StarRatingState) {
                        secondOption = configuration.getStarRating();
                    } else if (state instanceof AppStoreFeedbackState) {
                        secondOption = configuration.getAppStorePrompt();
                    } else if (state instanceof AppStoreThanksState) {
                        secondOption = configuration.getPendingAppStorePrompt();
                    } else if (state instanceof EmailThanksState) {
                        secondOption = configuration.getPendingEmail();
                    } else if (state instanceof EmailFeedbackState) {
                        secondOption = configuration.getEmailPrompt();
                    }
                }
            }
            return secondOption;
        }

        public void setCardConfiguration(CardConfiguration cardConfiguration) {
            this.cardConfiguration = cardConfiguration;
        }

        /**
         * 4 or 5 stars lead to app-store feedback, and 1 to 3 stars lead to email feedback. For
         * example, 3 gives email and 4 gives app store.
         */
        private RatingsCardState stateForStarCount(int stars) {
            RatingsCardState state;
            if (stars > 3) {
                // need the user to leave a review
                state = new AppStoreFeedbackState(R.layout.layout_two_option_view);
            } else {
                // need to provide a contact form
                state = new EmailFeedbackState(R.layout.layout_two_option_view);
            }

            return state;
        }
    }

    /**
     * Picks and loads a story card's thumbnail. Video, live-video and link items get one
     * synthesized sub-item built from their own fields, and other kinds use their attached
     * sub-items.
     */
    private class MediaBinder implements Binder<BaseStoryCardViewHolder> {
        @Override
        public void bind(BaseStoryCardViewHolder viewHolder, NewsItem item, int position) {
            List<NewsItem> subItems = item.getNewsItems();
            String kind = item.getItemType();
            final boolean isVideo = kind != null && (kind.equalsIgnoreCase("video") || kind.equalsIgnoreCase("live-video"));

            if (isVideo) {
                subItems = videoSubItemForItem(item);
            } else if (kind != null && (kind.equalsIgnoreCase("internal-link") || kind.equalsIgnoreCase("external-link"))) {
                subItems = linkSubItemForItem(item);
            } else if (subItems == null) {
                // A missing sub-item list becomes empty, so the filter loop below never sees null.
                subItems = new LinkedList<>();
            }

            // skip sub-items without a type or a link
            List<NewsItem> cleanSubItems = new ArrayList<>();
            // Dropping sub-items with no type or link guarantees firstPhotoItem can call
            // getItemType() without a null check.
            for (NewsItem subItem : subItems) {
                if (subItem.getItemType() != null && subItem.getLink() != null) {
                    cleanSubItems.add(subItem);
                }
            }

            List<NewsItem> itemsToUse = cleanSubItems;
            int subItemCount = itemsToUse.size();

            ImageView imageView = viewHolder.imageView;

            // With nothing usable, populateImageForSubItem(null) falls back to defaultImage or a
            // dark gray fill.
            if (subItemCount <= 0) {
                populateImageForSubItem(null, imageView);
                return;
            }

            NewsItem preferredItem = preferredImageItem(kind, itemsToUse);
            populateImageForSubItem(preferredItem, imageView);
        }

        /**
         * Fallback order: the sub-item's image URL, then defaultImage, then a plain dark gray
         * drawable when both are null.
         */
        private void populateImageForSubItem(NewsItem subItem, ImageView imageView) {
            String subUrl = null;
            if (subItem != null) {
                subUrl = subItem.getImageUrl();
            }

            // Clears the recycled view first so the previous card's picture is not shown while
            // Glide loads.
            imageView.setImageDrawable(null);

            if (subUrl == null) {
                subUrl = defaultImage;
            }
            if (subUrl != null) {

                subUrl = ImageUrlScrubber.scrub(subUrl);
                // When scrubbing leaves an empty URL, defaultImage is used if it is non-empty.
                if ( TextUtils.isEmpty(subUrl) && !TextUtils.isEmpty( defaultImage ) ) {
                    subUrl = defaultImage;
                }

                // Centre-cropped, dark gray placeholder during loading, and a second request for
                // defaultImage if this load fails.
                Glide.with( imageView )
                        .load(subUrl)
                        .apply(new RequestOptions().centerCrop()
                                .placeholder( new ColorDrawable( Color.DKGRAY ) ) )
                        .error(
                                Glide.with( imageView ).load( defaultImage )
                        )
                        .into(imageView);
            } else {
                imageView.setImageDrawable(new ColorDrawable(Color.DKGRAY));
            }
        }

        /**
         * Stories prefer their first photo sub-item, and every other kind takes the first usable
         * sub-item.
         */
        private NewsItem preferredImageItem(String kind, List<NewsItem> itemsToUse) {
            NewsItem mediaItem = null;
            if ("story".equalsIgnoreCase(kind)) {
                mediaItem = firstPhotoItem(itemsToUse);
            } else {
                mediaItem = itemsToUse.get(0);
            }
            return mediaItem;
        }

        /**
         * Stops scanning at the first "photo" item. If none exists it falls back to the first
         * element, and it returns null only for an empty list.
         */
        private NewsItem firstPhotoItem(List<NewsItem> newsItems) {
            int subItemCount = newsItems.size();

            NewsItem subItem = null;
            for (int i = 0; i < subItemCount && subItem == null; i++) {
                NewsItem currentItem = newsItems.get(i);
                if (currentItem.getItemType().equalsIgnoreCase("photo")) {
                    subItem = currentItem;
                }
            }

            if (subItem == null && subItemCount > 0) {
                subItem = newsItems.get(0);
            }
            return subItem;
        }

        /**
         * Wraps a link item's own title and image URL as a single photo sub-item.
         */
        private List linkSubItemForItem(NewsItem item) {
            return Arrays.asList(new NewsItem[]{
                    PhotoNewsItemCreator.Factory.itemWithImageUrl(item.getTitle(), item.getImageUrl())
            });
        }

        /**
         * Wraps a video item's title, stream URL, image and link as a single video sub-item, so
         * the thumbnail comes from the item's own image URL.
         */
        private List videoSubItemForItem(NewsItem item) {
            return Arrays.asList(new NewsItem[]{
                    VideoNewsItemCreator.Factory.itemWithStreamUrl(item.getTitle(), item.getStreamUrl(), item.getImageUrl(), item.getLink())
            });
        }

    }

    /**
     * Configures the radar map card: binds the location, receives the map-ready event to set style
     * and camera, and reports the camera target when the card is tapped.
     */
    private class MapBinder implements OnWSIMapReady, WSIMapViewDelegate, Binder<WSIMapViewHolder> {
        /**
         * The map last reported ready. moveToLocation does nothing until this is set.
         */
        private WSIMap wsiMap;

        @Override
        public void bind(final WSIMapViewHolder mapViewHolder, NewsItem item, int position) {
            mapViewHolder.bind(weatherLocation);

            mapViewHolder.wsiMapView.setDelegate(this);
            mapViewHolder.wsiMapView.setOnClickListener(NewsFeedRecyclerAdapter.this);
            // Reads the camera target at tap time, so the callback gets wherever the user has
            // panned the map, not the bound location.
            mapViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mapViewHolder.wsiMapView != null) {
                        LatLng target = mapViewHolder.wsiMapView.getWSIMap().getCameraPosition().getTarget();
                        callback.mapCardClicked(new WLatLng(target.getLatitude(), target.getLongitude()));
                    }
                }
            });
        }

        private void moveToLocation(WeatherLocation weatherLocation) {
            // Returns quietly without a map, location or coordinates, leaving the camera where it
            // was.
            if (wsiMap == null || weatherLocation == null) {
                return;
            }

            LatLng latLng = weatherLocation.getLatLng();
            if (latLng == null) {
                return;
            }

            // Fixed zoom level used for every location.
            double zoom = 8.9;
            CameraPosition positionUpdate = WCameraPosition.newLatLngZoom(latLng, zoom);
            wsiMap.moveCamera(positionUpdate);
        }

        @Override
        public void onWSIMapReady(WSIMap wsiMap) {
            // Stores the map and moves to the weatherLocation held at this moment. A later
            // setWeatherLocation does not move a map that is already ready.
            this.wsiMap = wsiMap;

            wsiMap.setMapType(WSIMapType.LIGHT);
            moveToLocation(weatherLocation);
        }

        // region WSIMapViewDelegate
        @Override
        public boolean isGeoCalloutOpen(View view, Object o) {
            return false;
        }

        @Nullable
        @Override
        public View onOpenGeoCalloutView(WSIMapView wsiMapView, WSIMapCalloutInfoList wsiMapCalloutInfoList, Object o) {
            return null;
        }

        @Override
        public void onDismissGeoCalloutView(View view, Object o) {

        }
        // endregion
    }

    /**
     * Builds and loads an ad request for each ad card bind.
     */
    private class AdBinder implements Binder<AdCardViewHolder> {
        private final int AD_REFRESH_INTERVAL_MINUTES = 1;

        @Override
        public void bind(AdCardViewHolder viewHolder, NewsItem item, int position) {
            AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

            if (null != config.contentUrl &&
                   ! config.contentUrl.equalsIgnoreCase(""))
            {
                builder.setContentUrl(config.contentUrl);
            }

            AdManagerAdRequest adRequest = builder.build();
            viewHolder.loadAd(adRequest);
            return;
        }

        /**
         * True when no load time is known or more than AD_REFRESH_INTERVAL_MINUTES have passed.
         * With an interval of 1, a load 90 seconds ago counts as 1 minute and returns false.
         */
        private boolean needsLoading(Long lastLoad) {
            if (lastLoad == null || isOverMinutesAgo(lastLoad, AD_REFRESH_INTERVAL_MINUTES)) {
                return true;
            }

            return false;
        }

        /**
         * Integer division floors the result. A timestamp 150,000 ms ago gives 150 seconds and
         * then 2 minutes.
         */
        private int minutesAgoFromTime(long timeMillis) {
            long nowMillis = System.currentTimeMillis();
            int secondsAgo = (int) (nowMillis - timeMillis) / 1000;
            int minutesAgo = secondsAgo / 60;
            return minutesAgo;
        }

        private boolean isOverMinutesAgo(long millis, int maxMinutes) {
            int minutesAgo = minutesAgoFromTime(millis);
            return minutesAgo > maxMinutes;
        }
    }
    // endregion

    public void setBookmarks(Set<String> storyUrls) {
        // Replaces the bookmarked links. Bound cards keep their old bookmark state until they are
        // rebound.
        linkSet.clear();
        linkSet.addAll(storyUrls);

    }

    protected String adId() {
        return config.fullAdUnitId;
    }

    /**
     * Returns the live internal list. Changes made through it do not reach items or count until
     * updateItems runs.
     */
    public List<NewsFeed> getFeeds() {
        return feeds;
    }

    public List<NewsItem> getItems() {
        return items;
    }

    /**
     * Returns null for positions outside the list, including the -1 that onClick uses for a
     * missing tag.
     */
    public NewsItem itemAtPosition(int position) {
        NewsItem item = null;
        List<NewsItem> items = getItems();

        if (position < items.size() && position >= 0) {
            item = items.get(position);
        }

        return item;
    }

    /**
     * A card is emphasized when the always-emphasize flag is on, at position 0, when its style is
     * "breaking", or when it is a closings item at position 1.
     */
    private boolean shouldEmphasizeStoryAtPosition(int position) {
        NewsItem item = getNewsItemAtPosition(position);
        return isAlwaysEmphasized() || position == 0 || isItemAtPositionBreaking(position) || (position == 1 && item.getItemType() != null && item.getItemType().equalsIgnoreCase("closings"));
    }

    /**
     * A missing item or style counts as an empty style, so the result is false.
     */
    private boolean isItemAtPositionBreaking(int position) {
        NewsItem item = getNewsItemAtPosition(position);
        boolean breaking = false;

        String style = "";
        if (item != null && item.getStyle() != null) {
            style = item.getStyle();
        }

        breaking = style.equalsIgnoreCase("breaking");
        return breaking;
    }

    @Override
    public int getItemCount() {
        // Returns the count cached by updateItems.
        int count = this.count;
        return count;
    }

    public boolean isAlwaysEmphasized() {
        return config.alwaysEmphasized;
    }

    public boolean isAlwaysCompact() {
        return config.alwaysCompact;
    }

    @Override
    public int getItemViewType(int position) {

        // Assumes an item exists, which holds for positions below getItemCount as long as count
        // matches items.
        NewsItem item = itemAtPosition(position);
        String itemType = item.getItemType() != null && item.getItemType() != null ? item.getItemType() : "";
        int itemViewType = COMPACT;

        // Default is COMPACT. Stories become EMPHASIZED by position or style unless alwaysCompact
        // is set. Link items ignore alwaysCompact, so an external link at position 0 is emphasized
        // even when a story there would be compact.
        switch (itemType) {
            case "story": {
                if (shouldEmphasizeStoryAtPosition(position) || isAlwaysEmphasized()) {
                    if (!isAlwaysCompact()) {
                        itemViewType = EMPHASIZED;
                    }
                }
            }
            break;
            case "ratings":
                itemViewType = RATINGS;
                break;

            case "video":
                itemViewType = VIDEO;
                break;
            case "live-video":
                itemViewType = LIVE_VIDEO;
                break;
            case "tweet":
                itemViewType = TWEET;
                break;
            case "advertisement":
                itemViewType = AD;
                break;
            case "closings":
                itemViewType = CLOSINGS;
                break;
            case "load-more":
                itemViewType = LOAD_MORE;
                break;
            case "in-app-purchase":
                itemViewType = IN_APP_PURCHASE;
                break;
            case "external-link": {
                if (shouldEmphasizeStoryAtPosition(position) || isAlwaysEmphasized()) {
                    itemViewType = EMPHASIZED;
                } else {
                    itemViewType = COMPACT;
                }
            }
            break;
            case "internal-link": {
                if (shouldEmphasizeStoryAtPosition(position) || isAlwaysEmphasized()) {
                    itemViewType = EMPHASIZED;
                } else {
                    itemViewType = COMPACT;
                }
            }
            break;
            // Weather item types map straight to their card types regardless of position.
            case "wx_radar": {
                itemViewType = RADAR;
            }
            break;
            case "wx_daily_forecast": {
                itemViewType = DAILY_WEATHER;
            }
            break;
            case "wx_hourly_forecast": {
                itemViewType = HOURLY_WEATHER;
            }
            break;
            // Unknown or missing types are emphasized only when alwaysEmphasized is set.
            default: {
                if (isAlwaysEmphasized()) {
                    itemViewType = EMPHASIZED;
                } else {
                    itemViewType = COMPACT;
                }
            }
            break;

        }

        return itemViewType;
    }

    /**
     * Same bounds-checked lookup as itemAtPosition. Returns null outside 0 up to size minus 1.
     */
    public NewsItem getNewsItemAtPosition(int position) {
        NewsItem item = null;
        List<NewsItem> items = getItems();

        if (position < items.size() && position >= 0) {
            item = items.get(position);
        }

        return item;
    }

    // region lifecycle
    public void onPause() {

    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onResume() {

    }

    public void onLowMemory() {
    }
    // endregion

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type not handled below.
        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;

        switch (viewType) {
            case EMPHASIZED:
            // Tweets share the emphasized layout and holder, so bindHolder routes them to
            // bindEmphasizedCard through the EmphasizedCardViewHolder branch.
            case TWEET: {
                view = inflater.inflate(R.layout.emphasized_card_layout, parent, false);
                holder = new EmphasizedCardViewHolder(view);
            }
            break;

            // The ad view is created in code with a medium-rectangle size and the ad unit ID
            // current at creation. setFullAdUnitId affects only holders created later.
            case AD: {
                AdManagerAdView adView = new AdManagerAdView(parent.getContext());
                adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(config.fullAdUnitId);
                // Gives the created ad view a fixed resource ID.
                adView.setId(R.id.ad_view);
                view = inflater.inflate(R.layout.ad_container_layout, parent, false);
                holder = new AdCardViewHolder(view, adView);
            }
            break;

            case COMPACT: {
                view = inflater.inflate(R.layout.compact_card_layout, parent, false);
                holder = new CompactCardViewHolder(view);
            }
            break;

            case LIVE_VIDEO: {
                view = inflater.inflate(R.layout.live_video_card_layout, parent, false);
                holder = new LiveVideoCardViewHolder(view);
            }
            break;

            case VIDEO:
                view = inflater.inflate(R.layout.video_card_layout, parent, false);
                holder = new VideoCardViewHolder(view);
                break;

            case RATINGS: {
                view = inflater.inflate(R.layout.layout_ratings_card, parent, false);
                holder = new RatingsCardViewHolder(view);
            }
            break;

            case CLOSINGS: {
                view = inflater.inflate(R.layout.layout_closings_card, parent, false);
                holder = new ClosingsCardViewHolder(view);
            }
            break;

            case LOAD_MORE: {
                view = inflater.inflate(R.layout.load_more_card, parent, false);
                holder = new LoadMoreViewHolder(view);
            }
            break;
            case IN_APP_PURCHASE: {
                view = inflater.inflate(R.layout.purchase_card_layout, parent, false);
                holder = new InAppPurchaseCardViewHolder(view);
            }
            break;
            // Radar items get a DailyWeatherViewHolder, so bindHolder binds them with
            // bindDailyWeather.
            case RADAR:
            case DAILY_WEATHER: {
                view = inflater.inflate(R.layout.weather_conditions_layout, parent, false);
                holder = new DailyWeatherViewHolder(view);
            }
            break;
            case HOURLY_WEATHER: {
                view = inflater.inflate(R.layout.weather_conditions_layout, parent, false);
                holder = new HourlyWeatherViewHolder(view);
            }
            break;
        }

        return holder;
    }


    /**
     * Returns without binding when there are no feeds or no item at the position, leaving the
     * holder showing whatever it held before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getFeeds() == null || getFeeds().size() == 0) {
            return;
        }

        NewsItem item = getNewsItemAtPosition(position);
        if (item == null) {
            return;
        }

        bindHolder(viewHolder, item, position);
    }

    /**
     * The first matching instanceof wins, so a holder class that extends one checked earlier is
     * handled by the earlier branch. Keep subclass checks above their superclasses.
     */
    protected void bindHolder(RecyclerView.ViewHolder viewHolder, NewsItem item, int position) {
        if (viewHolder instanceof WSIMapViewHolder) {
            bindMapHolder((WSIMapViewHolder) viewHolder, item, position);
        } else if(viewHolder instanceof DailyWeatherViewHolder) {
            bindDailyWeather((DailyWeatherViewHolder) viewHolder, item, position);
        } else if(viewHolder instanceof HourlyWeatherViewHolder) {
            bindHourlyWeather((HourlyWeatherViewHolder) viewHolder, item, position);
        } else if (viewHolder instanceof EmphasizedCardViewHolder) {
            bindEmphasizedCard((EmphasizedCardViewHolder) viewHolder, item, position);
        } else if (viewHolder instanceof CompactCardViewHolder) {
            bindCompactCard((CompactCardViewHolder) viewHolder, item, position);
        } else if (viewHolder instanceof RatingsCardViewHolder) {
            bindRatingsCard((RatingsCardViewHolder) viewHolder, item, position);
        } else if (viewHolder instanceof VideoCardViewHolder) {
            bindVideoCard((VideoCardViewHolder) viewHolder, item, position);
        } else if (viewHolder instanceof InAppPurchaseCardViewHolder) {
            bindInAppPurchaseCard((InAppPurchaseCardViewHolder) viewHolder, item, position);
        } else if (viewHolder instanceof AdCardViewHolder) {
            bindAdCard((AdCardViewHolder) viewHolder, item, position);
        } else if (viewHolder instanceof LoadMoreViewHolder) {
            bindLoadMoreCard((LoadMoreViewHolder) viewHolder, item, position);
        } else if (viewHolder instanceof ClosingsCardViewHolder) {
            bindClosingsCard((ClosingsCardViewHolder) viewHolder, item, position);
        } else if (viewHolder instanceof TweetNewsCardViewHolder) {
            bindTweetCard((TweetNewsCardViewHolder) viewHolder, item, position);
        } else if (viewHolder instanceof LiveVideoCardViewHolder) {
            bindLiveVideoCard((LiveVideoCardViewHolder) viewHolder, item, position);
        }
    }

    protected void bindLiveVideoCard(LiveVideoCardViewHolder viewHolder, NewsItem item, int position) {
        // The URL is scrubbed before loading, and the image is fit-centred over a dark gray
        // placeholder.
        ImageView imageView = viewHolder.imageView;
        String imageUrlString = ImageUrlScrubber.scrub(item.getImageUrl());

        Glide.with(imageView).load(imageUrlString)
                .apply(new RequestOptions().fitCenter().placeholder( new ColorDrawable( Color.DKGRAY )))
                .into(imageView);

        // Image taps go through a captured listener to videoCardClicked. The card and play button
        // use position tags and the shared onClick, which dispatches by view ID.
        viewHolder.imageView.setOnClickListener(new VideoPositionOnClick(position, item, callback));

        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);

        viewHolder.playButton.setTag(position);
        viewHolder.playButton.setOnClickListener(this);
    }

    protected void bindClosingsCard(ClosingsCardViewHolder viewHolder, NewsItem item, int position) {
        // Expects the item's extra to be a JSON object with an integer "count" and a string "url".
        JsonObject jsonObject = item.getExtra().getAsJsonObject();

        int closingsCount = jsonObject.get("count").getAsInt();

        String url = jsonObject.get("url").getAsString();
        ClosingItem closingItem = new ClosingItem(position, closingsCount, url);

        // The tag lets onClick find the item, and the closings_card_container case there turns it
        // into a closings callback.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);

        String delaysText = null;
        // Picks the label from the count: 0 gives "closings or delays", 1 gives "closing or
        // delay", and 5 gives "closings and delays".
        if (closingsCount == 0) {
            delaysText = "closings or delays";
        } else if (closingsCount == 1) {
            delaysText = "closing or delay";
        } else {
            delaysText = "closings and delays";
        }

        viewHolder.countTextView.setText(closingsCount + "");
        viewHolder.closingsTextView.setText(delaysText);
    }

    protected void bindAdCard(AdCardViewHolder viewHolder, NewsItem item, int position) {
        adBinder.bind(viewHolder, item, position);
    }

    protected void bindLoadMoreCard(LoadMoreViewHolder viewHolder, NewsItem item, int position) {
        // The tag lets onClick report this position to loadMoreClicked.
        viewHolder.loadMoreButton.setTag(position);
        viewHolder.loadMoreButton.setOnClickListener(this);
    }

    protected void bindVideoCard(final VideoCardViewHolder holder, NewsItem nextItem, int position) {
        ImageView imageView = holder.imageView;
        String urlAddress = nextItem.getImageUrl();
        urlAddress = ImageUrlScrubber.scrub( urlAddress );

        Glide.with(imageView).load(urlAddress)
                .apply(new RequestOptions().fitCenter().placeholder( new ColorDrawable( Color.DKGRAY )))
                .into(imageView);


        String title = nextItem.getTitle() != null ? nextItem.getTitle() : "";

        holder.shareButton.setTag(position);
        holder.shareButton.setOnClickListener(this);

        // The title size is the Config base multiplied by the system font scale. With base 20 and
        // scale 1.15, it is set to 23 sp.
        float fontScale = holder.itemView.getResources().getConfiguration().fontScale;
        float baseSize = config.textSize;

        holder.titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        holder.titleTextView.setTextSize(baseSize * fontScale);
        holder.titleTextView.setTextColor(Color.WHITE);
        holder.titleTextView.setText(title);

        holder.imageView.setOnClickListener(new VideoPositionOnClick(position, nextItem, callback));

        holder.playButton.setTag(position);
        holder.playButton.setOnClickListener(this);

        // Uses the later of the publish and update timestamps. Both are in seconds, which is why
        // the Date setter multiplies by 1000. Publish 1000 and update 1600 give 1600, so the Date
        // is set to 1,600,000 ms.
        long publishDate = nextItem.getPublishDate();
        Long updateDate = nextItem.getUpdateDate();
        long compareDate = publishDate;

        if (updateDate != null && updateDate > compareDate) {
            compareDate = updateDate;
        }

        Date date = new Date();
        date.setTime(compareDate * 1000);

        int minutesAgo = MinutesAgoDecorator.minutesFromTimestamp(compareDate);

        // Video cards always use white time text, unlike story cards, which pick the color by age.
        holder.minutesAgoTextView.setTextColor( Color.WHITE );
        String dateString = timeUtils.getMinutesAgoText(date, minutesAgo);
        holder.minutesAgoTextView.setText(dateString);
    }

    /**
     * Emphasized and compact cards share the same binding and differ only in layout.
     */
    protected void bindEmphasizedCard(EmphasizedCardViewHolder storyViewHolder, NewsItem nextItem, int position) {
        bindStoryCard(storyViewHolder, nextItem, position);
    }

    protected void bindCompactCard(CompactCardViewHolder storyViewHolder, NewsItem nextItem, int position) {
        bindStoryCard(storyViewHolder, nextItem, position);
    }

    protected void bindRatingsCard(RatingsCardViewHolder storyViewHolder, NewsItem nextItem, int position) {
        // The item is not used. The card's content comes entirely from the binder's current state
        // and configuration.
        ratingsCardBinder.bind(storyViewHolder, position);
    }

    protected void bindTweetCard(TweetNewsCardViewHolder storyViewHolder, NewsItem nextItem, int position) {
    }

    /**
     * Binds the title, breaking bar, time label, share and bookmark buttons, and item click, then
     * the thumbnail through MediaBinder. Null-checked views are optional and may be absent from a
     * layout.
     */
    protected void bindStoryCard(BaseStoryCardViewHolder storyViewHolder, NewsItem nextItem, int position) {
        String title = nextItem.getTitle();
        float fontScale = storyViewHolder.itemView.getResources().getConfiguration().fontScale;
        TextView titleTextView = storyViewHolder.titleTextView;

        int textColor = config.titleColor;
        // Read titles take the read headline color. Live video cards are then forced to white
        // whatever was chosen.
        if (readTitles.contains(title)) {
            textColor = ContextCompat.getColor(storyViewHolder.itemView.getContext(), R.color.read_headline_color);
        }

        if( storyViewHolder instanceof LiveVideoCardViewHolder ){
            textColor = Color.WHITE;
        }

        titleTextView.setTextColor( textColor );

        float baseSize = config.textSize;

        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setTextSize(baseSize * fontScale);
        titleTextView.setText(title);

        BreakingView breakingView = storyViewHolder.breakingView;
        if (breakingView != null) {
            boolean breaking = false;
            if (nextItem.getStyle() != null && nextItem.getStyle().equalsIgnoreCase("breaking")) {
                breaking = true;
            }

            int visibility = View.VISIBLE;
            if (!breaking) {
                // INVISIBLE rather than GONE, so the bar keeps its space and non-breaking cards
                // line up with breaking ones.
                visibility = View.INVISIBLE;
            }

            storyViewHolder.breakingView.setVisibility(visibility);

            if (breaking) {
                // Started on every bind of a breaking item, including rebinds of a recycled view.
                BreakingAnimationUtil.animateBreakingBar(storyViewHolder, DURATION_MILLIS, LEVEL_CHANGE);
            }
        }

        TextView textView = storyViewHolder.minutesAgoTextView;
        if (textView != null) {
            long publishDate = nextItem.getPublishDate();
            Long updateDate = nextItem.getUpdateDate();
            long compareDate = publishDate;

            if (updateDate != null && updateDate > compareDate) {
                compareDate = updateDate;
            }

            Date date = new Date();
            date.setTime(compareDate * 1000);

            int minutesAgo = MinutesAgoDecorator.minutesFromTimestamp(compareDate);

            int updateColor = config.updateDateTextColor;
            // Items 30 minutes old or newer use the recent color. For example, 30 gives the recent
            // color and 31 gives the normal one.
            if (minutesAgo <= 30) {
                updateColor = config.recentUpdateDateTextColor;
            }
            textView.setTextColor(updateColor);

            String dateString = timeUtils.getMinutesAgoText(date, minutesAgo);
            textView.setText(dateString);
        }
        ImageButton shareButton = storyViewHolder.shareButton;
        String link = nextItem.getLink();

        if (shareButton != null) {
            shareButton.setTag(position);
            shareButton.setOnClickListener(this);

            String style = "";
            if (nextItem.getStyle() != null) {
                style = nextItem.getStyle();
            }
            int visibility = View.VISIBLE;

            // Share is hidden when there is no link to share, or when the style is "bookmark".
            if (link == null) {
                visibility = View.GONE;
            }

            if (style.equalsIgnoreCase("bookmark")) {
                visibility = View.GONE;
            }

            shareButton.setVisibility(visibility);
        }

        int imageVisibility = View.VISIBLE;
        storyViewHolder.imageView.setOnClickListener(new StoryPositionOnClick(position, nextItem, callback));

        BookmarkButton bookmarkButton = storyViewHolder.bookmarkButton;
        // The bookmarked flag comes from linkSet by link, but the button is shown only for items
        // whose style is "bookmark".
        if (bookmarkButton != null) {
            bookmarkButton.setTag(position);
            bookmarkButton.setOnClickListener(this);
            boolean bookmarked = linkSet.contains(link);
            bookmarkButton.setBookmarked(bookmarked);

            imageVisibility = View.VISIBLE;
            if (nextItem.getStyle() == null || nextItem.getStyle().equalsIgnoreCase("bookmark") == false) {
                imageVisibility = View.GONE;
            }

            bookmarkButton.setVisibility(imageVisibility);
        }
        storyViewHolder.itemView.setTag(position);
        storyViewHolder.itemView.setOnClickListener(this);

        // Runs after the text setup. It clears and reloads the thumbnail on each bind.
        mediaBinder.bind(storyViewHolder, nextItem, position);

        if (storyViewHolder.insiderIcon != null) {
            String kind = nextItem.getLicense();
            boolean useKind = false;
            if (kind != null) {
                useKind = kind.equalsIgnoreCase("premium");
            }

            // the insider/subscription icon is always hidden
             storyViewHolder.insiderIcon.setVisibility(View.GONE);
        }
    }

    protected void bindInAppPurchaseCard(InAppPurchaseCardViewHolder viewHolder, NewsItem item, int position) {
    }

    protected void bindMapHolder(WSIMapViewHolder viewHolder, NewsItem item, int position) {
        mapBinder.bind(viewHolder, item, position);
    }

    protected void bindDailyWeather(DailyWeatherViewHolder viewHolder, final NewsItem item, final int position) {
        // The listener reads the callback field at tap time, unlike the captured-callback
        // listeners, so setCallback after binding still takes effect.
        viewHolder.bind( weatherLocation, weatherFeed );
        viewHolder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( callback != null ){
                    callback.dailyWeatherCardClicked( position, item );
                }
            }
        } );
    }

    private void bindHourlyWeather(HourlyWeatherViewHolder viewHolder, final NewsItem item, final int position) {
        // Same pattern as the daily card, reporting to hourlyWeatherCardClicked with the position
        // and item captured at bind.
        viewHolder.bind(weatherLocation, weatherFeed);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.hourlyWeatherCardClicked(position, item);
                }
            }
        });
    }

    // region View.OnClickListener
    @Override
    public void onClick(View v) {

        // Dispatches by view ID, so only views whose IDs are listed below produce callbacks.
        int id = v.getId();
        Callback callback = this.callback;
        if (callback == null) {
            callback = Callback.EMPTY;
        }

        // Tags set here are Integer positions. A view without a tag maps to -1 and is ignored.
        Integer pos = (Integer) v.getTag();
        if (pos == null) {
            pos = -1;
        }

        // Looked up at tap time from the tagged position. If items changed without a rebind, the
        // item may differ from the one shown.
        NewsItem item = itemAtPosition(pos);

        if (pos != -1 && item != null) {
            switch (id) {
                // clicks on closings card need to be interpreted
                case R.id.closings_card_container: {
                    // Converts the item to a closings model and passes along its URL.
                    callback.closingsCardClicked(v, SchoolClosingsItemCreator.Factory.toClosings(item).getUrl());
                }
                break;

                // generate a callback to load more content based on the current element
                case R.id.load_more_button: {
                    callback.loadMoreClicked(v, pos, item);
                }
                break;

                // callbacks for clicks on cards
                case R.id.compact_story_card_container:
                case R.id.emphasized_story_card_container: {
                    callback.cardClicked(v, pos, item);
                }
                break;
                case R.id.bookmark_button: {
                    // Reports the button's bookmarked flag as read at the moment of the tap.
                    BookmarkButton bookmarkButton = (BookmarkButton) v;
                    boolean checked = bookmarkButton.isBookmarked();
                    callback.bookmarkClicked(v, pos, item, checked);
                }
                break;

                case R.id.share_btn:
                case R.id.video_share_btn: {
                    callback.shareClicked(v, pos, item);
                }
                break;

                case R.id.play_button_triangle:
                case R.id.video_play_button: {
                    callback.playButtonClicked(v, pos, item);
                }
                break;
                case R.id.image: {
                    callback.imageClicked(v, pos, item);
                }
                break;
                case R.id.video_image: {
                    callback.videoCardClicked(v, pos, item);
                }
                break;
            }
        }
    }
    // endregion

    // region config
    public static class Config {
        /**
         * Defaults: neither forced layout, black title and time colors, empty ad and brand
         * strings, and a 20 sp title base size before font scaling.
         */
        private boolean alwaysEmphasized = false;
        private boolean alwaysCompact = false;
        private int titleColor = Color.BLACK;
        private int updateDateTextColor = Color.BLACK;
        private int recentUpdateDateTextColor = Color.BLACK;

        /**
         * The empty content URL makes AdBinder leave the URL off ad requests.
         */
        private String fullAdUnitId = "";
        private String contentUrl = "";
        private String brandName = "";

        private boolean shouldLoad = true;
        private float textSize = 20;

    }
}
