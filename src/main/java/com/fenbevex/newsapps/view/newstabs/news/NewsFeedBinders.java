/*
 * Builds the card binders for one news feed tab and maps each card view holder class to the binder
 * that fills it, so an adapter can look up a MappedBinderAdapter.Binder by holder type. The
 * constructor takes the story, video and ad binders, creates the rest in fillBinderMap, and hooks
 * the click-producing binders to one inner EventListener. That listener turns each card event into
 * a call on the Callback, passing this NewsFeedBinders as the first argument. When no callback is
 * set, events go to a do-nothing SimpleCallback. Later setters push tab state, such as read
 * titles, ratings card state and ad loading, into the binders it holds.
 */
package com.fenbevex.newsapps.view.newstabs.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.model.configuration.InAppPurchase;
import com.fenbevex.newsapps.model.configuration.PurchaseCard;
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.binders.AdCardBinder;
import com.fenbevex.newsapps.view.newstabs.binders.BaseStoryCardBinder;
import com.fenbevex.newsapps.view.newstabs.binders.ClosingsCardBinder;
import com.fenbevex.newsapps.view.newstabs.binders.InAppPurchaseCardBinder;
import com.fenbevex.newsapps.view.newstabs.binders.LoadMoreBinder;
import com.fenbevex.newsapps.view.newstabs.binders.RatingsCardBinder;
import com.fenbevex.newsapps.view.newstabs.binders.TweetNewsCardBinder;
import com.fenbevex.newsapps.view.newstabs.binders.VideoCardBinder;
import com.fenbevex.newsapps.view.newstabs.cards.AdCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.ClosingsCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.CompactCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.EmphasizedCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.InAppPurchaseCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.LiveVideoCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.LoadMoreViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.TweetNewsCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.VideoCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.RatingsCardState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.RatingsCardViewHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NewsFeedBinders {

    /**
     * Receives the feed's card events. Each method is given the NewsFeedBinders that raised it,
     * which lets one handler tell tabs apart, for example by getName().
     */
    public interface Callback {
        void cardClicked(NewsFeedBinders binder, View targetView, int position);
        void shareClicked(NewsFeedBinders binder, View targetView, int position);
        void mediaClicked(NewsFeedBinders binder, View targetView, int position);
        void loadMoreClicked(NewsFeedBinders binder, View targetView);
        void openPurchasePage(NewsFeedBinders binder, int position);
        void ratedApp(NewsFeedBinders binder, int position);
        void reloadCard(NewsFeedBinders binder, RatingsCardState newState, int position);
        void openStorePage(NewsFeedBinders binder);
        void closeRatingsCardClicked(NewsFeedBinders binder, int position);
        void emailFeedbackClicked(NewsFeedBinders binder, int position);
        void closingsCardClicked(NewsFeedBinders binder, View targetView, String type);
        void videoCardClicked(NewsFeedBinders binder, View targetView, int position);
        void videoShareClicked(NewsFeedBinders binder, View targetView, int position);
        void videoMediaClicked(NewsFeedBinders binder, View targetView, int position);
    }

    /**
     * Shared do-nothing callback that getCallback returns while none is set, so event forwarding
     * never needs a null check.
     */
    private static final Callback EMPTY = new SimpleCallback();

    private Callback callback;
    /**
     * Keyed by view holder class. Several holder classes can share one binder, as the three story
     * layouts share storyCardBinder.
     */
    private Map<Class<? extends RecyclerView.ViewHolder>, MappedBinderAdapter.Binder> binderMap = new HashMap<>();

    /**
     * The one listener object handed to every binder that reports clicks. Its methods look up
     * getCallback at event time, so setCallback can be called or changed after the binders are
     * wired.
     */
    private final NewsFeedBinders.EventListener eventListener = new NewsFeedBinders.EventListener();

    private String name;
    private BaseStoryCardBinder storyCardBinder;
    private VideoCardBinder videoCardBinder;
    private RatingsCardBinder ratingsCardBinder;
    private AdCardBinder adCardBinder;
    private InAppPurchase inAppPurchase;
    private String brandName;

    /**
     * fillBinderMap runs here, so all binders and the map are ready when the constructor returns.
     * storyBinder must be non-null because fillBinderMap sets its listeners at once.
     */
    public NewsFeedBinders(String name, BaseStoryCardBinder storyBinder, VideoCardBinder videoCardBinder, AdCardBinder adBinder) {
        this.name = name;
        this.storyCardBinder = storyBinder;
        this.videoCardBinder = videoCardBinder;
        this.adCardBinder = adBinder;
        fillBinderMap();
    }

    /**
     * Forwards to the story binder, which is the single binder shared by the emphasized, compact
     * and live video holders.
     */
    public void setReadTitleSet(Set readTitles) {
        storyCardBinder.setReadTitleSet(readTitles);
    }

    public void setInAppPurchase(InAppPurchase inAppPurchase) {
        this.inAppPurchase = inAppPurchase;
    }

    /**
     * ratingsCardBinder is created during construction, so from then on the brand name goes
     * straight to that binder.
     */
    public void setBrandName(String brandName) {
        if(ratingsCardBinder != null){
            ratingsCardBinder.setBrandName(brandName);
        }
    }


    public String getName() {
        return name;
    }

    /**
     * Returns the map object itself, not a copy, so entries an adapter adds or removes change what
     * this instance serves.
     */
    public Map<Class<? extends RecyclerView.ViewHolder>, MappedBinderAdapter.Binder> getBinderMap() {
        return binderMap;
    }

    /**
     * Falls back to EMPTY when no callback was set or it was set to null, so events are dropped
     * silently instead of throwing.
     */
    protected Callback getCallback() {
        return callback == null ? EMPTY : callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * ratingsCardBinder is never null here because the constructor creates it in fillBinderMap.
     */
    public void setCurrentRatingsCardState(String state) {
        ratingsCardBinder.setCurrentState(state);
    }

    /**
     * Like the state setter, this relies on the ratings binder created during construction.
     */
    public void setRatingsCardConfiguration(CardConfiguration cardConfiguration) {
        ratingsCardBinder.setCardConfiguration(cardConfiguration);
    }

    /**
     * Adapts the per-binder click interfaces to the single Callback. Each method forwards to the
     * matching Callback method with NewsFeedBinders.this as the binder.
     */
    private class EventListener implements
            BaseStoryCardBinder.CardOnClick,
            BaseStoryCardBinder.ShareOnClick,
            BaseStoryCardBinder.MediaOnClick,
            RatingsCardBinder.Delegate,
            VideoCardBinder.ShareOnClick,
            VideoCardBinder.MediaOnClick,
            VideoCardBinder.CardOnClick,
            InAppPurchaseCardBinder.PurchaseCardOnClick,
            ClosingsCardBinder.ClosingsOnClick,
            View.OnClickListener {

        @Override
        public void cardForItemAtPositionClicked(View targetView, int position) {
            getCallback().cardClicked(NewsFeedBinders.this, targetView, position);
        }

        @Override
        public void mediaAtPositionClicked(View targetView, int position) {
            getCallback().mediaClicked(NewsFeedBinders.this, targetView, position);
        }

        @Override
        public void shareForItemAtPositionClicked(View targetView, int position) {
            getCallback().shareClicked(NewsFeedBinders.this, targetView, position);
        }

        @Override
        public void videoCardForItemAtPositionClicked(View targetView, int position) {
            getCallback().videoCardClicked(NewsFeedBinders.this, targetView, position);
        }

        @Override
        public void videoMediaAtPositionClicked(View targetView, int position) {
            getCallback().videoMediaClicked(NewsFeedBinders.this, targetView, position);
        }

        @Override
        public void shareForVideoItemAtPositionClicked(View targetView, int position) {
            getCallback().videoShareClicked(NewsFeedBinders.this, targetView, position);
        }

        /**
         * Both closeClicked and closeViewHolder end in closeRatingsCardClicked, so the callback
         * cannot tell the two close paths apart.
         */
        @Override
        public void closeClicked(int position) {
            getCallback().closeRatingsCardClicked(NewsFeedBinders.this, position);
        }

        /**
         * A yes click is reported as openPurchasePage with the card's position.
         */
        @Override
        public void yesClicked(int position) {
            getCallback().openPurchasePage(NewsFeedBinders.this, position);
        }

        /**
         * A plain View click from the load-more row, so only the clicked view is passed and there
         * is no position.
         */
        @Override
        public void onClick(View v) {
            getCallback().loadMoreClicked(NewsFeedBinders.this, v);
        }

        @Override
        public void ratedApp(int position) {
            getCallback().ratedApp(NewsFeedBinders.this, position);
        }

        /**
         * The new state and position are passed through unchanged.
         */
        @Override
        public void reloadCard(RatingsCardState newState, int position) {
            getCallback().reloadCard(NewsFeedBinders.this, newState, position);
        }

        @Override
        public void openStorePage() {
            getCallback().openStorePage(NewsFeedBinders.this);
        }

        /**
         * The state argument is dropped; only the position reaches the callback.
         */
        @Override
        public void closeViewHolder(RatingsCardState state, int position) {
            getCallback().closeRatingsCardClicked(NewsFeedBinders.this, position);
        }

        @Override
        public void openEmailFeedback(int position) {
            getCallback().emailFeedbackClicked(NewsFeedBinders.this, position);
        }

        /**
         * Only the view and the url reach the callback, with url arriving as its type argument;
         * itemPos and cardPos are dropped.
         */
        @Override
        public void closingsItemClicked(int itemPos, int cardPos, String url, View view) {
            getCallback().closingsCardClicked(NewsFeedBinders.this, view, url);
        }
    }

    /**
     * Binders are created and given their listeners before the map is filled, so each binder that
     * reports clicks is already wired when the map exposes it.
     */
    private void fillBinderMap() {
        storyCardBinder.setMediaOnClick(eventListener);
        storyCardBinder.setCardOnClick(eventListener);
        storyCardBinder.setShareOnClick(eventListener);
        videoCardBinder = new VideoCardBinder();
        videoCardBinder.setCardOnClick(eventListener);
        videoCardBinder.setMediaOnClick(eventListener);
        videoCardBinder.setShareOnClick(eventListener);
        // The closings binder is a local, so after this method it can be reached only through the
        // map.
        ClosingsCardBinder closingsCardBinder = new ClosingsCardBinder();
        closingsCardBinder.setCardOnClick(eventListener);
        // The ratings binder receives the listener as its delegate through the constructor rather
        // than a setter. It is kept in a field because later setters configure it.
        ratingsCardBinder = new RatingsCardBinder(eventListener);
        if(brandName != null){
            ratingsCardBinder.setBrandName(brandName);
        }
        LoadMoreBinder loadMoreBinder = new LoadMoreBinder();
        loadMoreBinder.setLoadMoreOnClick(eventListener);
        // The purchase binder's click listener is set whether or not purchase config is present,
        // so its clicks always reach the callback.
        InAppPurchaseCardBinder purchaseCardBinder = new InAppPurchaseCardBinder();
        if(inAppPurchase != null){
            PurchaseCard card = inAppPurchase.getPurchaseCard();
            purchaseCardBinder.setOptionText(card.getText());
            purchaseCardBinder.setButtonText(card.getButtonText());
        }
        purchaseCardBinder.setPurchaseCardOnClick(eventListener);
        // The tweet binder gets no listener, so tweet cards raise no events through this class.
        TweetNewsCardBinder tweetNewsCardBinder = new TweetNewsCardBinder();

        // binder map
        binderMap.put(EmphasizedCardViewHolder.class, storyCardBinder);
        // Emphasized, compact and live video holders all map to the same story binder, so a
        // read-title set given to it applies to all three.
        binderMap.put(CompactCardViewHolder.class, storyCardBinder);
        binderMap.put(LiveVideoCardViewHolder.class, storyCardBinder);
        // a single ratings card binder that is aware of the different states
        binderMap.put(RatingsCardViewHolder.class, ratingsCardBinder);
        binderMap.put(VideoCardViewHolder.class, videoCardBinder);
        binderMap.put(InAppPurchaseCardViewHolder.class, purchaseCardBinder);
        binderMap.put(TweetNewsCardViewHolder.class, tweetNewsCardBinder);
        // The ad binder passed to the constructor is mapped as is; setVisible later toggles its
        // loading.
        binderMap.put(AdCardViewHolder.class, adCardBinder);
        // the general binders
        binderMap.put(LoadMoreViewHolder.class, loadMoreBinder);
        binderMap.put(ClosingsCardViewHolder.class, closingsCardBinder);
    }

    /**
     * Forwards tab visibility to the ad binder only; no other binder is told.
     */
    public void setVisible(boolean visible) {
        adCardBinder.setShouldLoad(visible);
    }

    /**
     * Callback whose every method is empty. EMPTY is an instance of it, and it can be subclassed
     * to override only the events a caller needs.
     */
    public static class SimpleCallback implements Callback {

        @Override
        public void cardClicked(NewsFeedBinders binder, View targetView, int position) {}

        @Override
        public void shareClicked(NewsFeedBinders binder, View targetView, int position) {}

        @Override
        public void mediaClicked(NewsFeedBinders binder, View targetView, int position) {}

        @Override
        public void loadMoreClicked(NewsFeedBinders binder, View targetView) {}

        @Override
        public void openPurchasePage(NewsFeedBinders binder, int position) {}

        @Override
        public void ratedApp(NewsFeedBinders binder, int position) {}

        @Override
        public void reloadCard(NewsFeedBinders binder, RatingsCardState newState, int position) {}

        @Override
        public void openStorePage(NewsFeedBinders binder) {}

        @Override
        public void closeRatingsCardClicked(NewsFeedBinders binder, int position) {}

        @Override
        public void emailFeedbackClicked(NewsFeedBinders binder, int position) {}

        @Override
        public void closingsCardClicked(NewsFeedBinders binder, View targetView, String type) {}

        @Override
        public void videoCardClicked(NewsFeedBinders binder, View targetView, int position) {}

        @Override
        public void videoShareClicked(NewsFeedBinders binder, View targetView, int position) {}

        @Override
        public void videoMediaClicked(NewsFeedBinders binder, View targetView, int position) {}
    }

}
