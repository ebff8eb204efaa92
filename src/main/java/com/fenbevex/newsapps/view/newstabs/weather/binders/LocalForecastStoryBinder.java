/*
 * Shows the weather feed's single weather story as a news-style story card. It wraps the story in
 * a one-item NewsFeed and hands that feed to a composite decorator assembled once in the
 * constructor. The card, media and share click decorators all report to one inner forwarder. The
 * forwarder passes each click and its position to the host's CardOnClick, MediaOnClick or
 * ShareOnClick, each only if it is set. Those fields are read at click time, so the setters work
 * whether they are called before or after binding.
 */
package com.fenbevex.newsapps.view.newstabs.weather.binders;

import android.graphics.Color;
import android.view.View;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.cards.BaseStoryCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.BookmarkButtonDecorator;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.CardViewForItemOnClick;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.CompositeCardDecorator;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.MediaOnClickDecorator;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.NewsCardDecorators;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.ShareButtonDecorator;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.TitleDecorator;

import java.util.Arrays;

public class LocalForecastStoryBinder extends MappedBinderAdapter.GenericBinder<BaseStoryCardViewHolder, WeatherFeed> {
    private ShareOnClick shareOnClick;
    private MediaOnClick mediaOnClick;
    private CardOnClick cardOnClick;

    /**
     * Holds every decorator added in the constructor. Each bind makes one
     * decorateCardForItemAtIndex call on it.
     */
    private CompositeCardDecorator decorator = new CompositeCardDecorator();

    /**
     * A single inner-class instance serves all three click decorators. Because it reads the outer
     * listener fields at call time, it sees the latest values given to the setters.
     */
    private final CardClickAndShare clickAndShare = new CardClickAndShare();

    private final NewsFeed EMPTY_FEED = new NewsFeed();

    public LocalForecastStoryBinder() {

        decorator.addDecorator(NewsCardDecorators.MINUTES_AGO_DECORATOR);
        decorator.addDecorator(NewsCardDecorators.BREAKING_DECORATOR);
        decorator.addDecorator(new TitleDecorator(Color.BLACK));
        decorator.addDecorator(NewsCardDecorators.INSIDER_DECORATOR);
        decorator.addDecorator(NewsCardDecorators.MEDIA_DECORATOR);
        decorator.addDecorator(new BookmarkButtonDecorator());

        // Card-body clicks go to the forwarder's cardClicked method.
        CardViewForItemOnClick decorator2 = new CardViewForItemOnClick();
        decorator2.setOnClick(clickAndShare);
        decorator.addDecorator(decorator2);

        // Media clicks go to the forwarder's viewAtPositionClicked method.
        MediaOnClickDecorator decorator3 = new MediaOnClickDecorator();
        decorator3.setMediaOnClick(clickAndShare);
        decorator.addDecorator(decorator3);

        // Share-button clicks go to the forwarder's shareAtPositionClicked method.
        ShareButtonDecorator decorator4 = new ShareButtonDecorator();
        decorator4.setOnClick(clickAndShare);
        decorator.addDecorator(decorator4);
    }
    @Override
    protected void bindForFeedAtPosition(BaseStoryCardViewHolder holder, WeatherFeed weatherFeed, int position) {
        /**
         * we only ever provide one ( sometimes null ) item
         */
        if(weatherFeed == null || weatherFeed.getWeatherStory() == null) {
            // A null feed or a missing story leaves the holder unchanged.
            return;
        }
        NewsItem weatherStory = weatherFeed.getWeatherStory();
        /**
         * we want to pass an empty article here
         * as null content is being turned into "" descriptions
         */
        NewsFeed newsFeed = new NewsFeed().feedWithItems(Arrays.asList(weatherStory));
        decorator.decorateCardForItemAtIndex(holder, newsFeed, 0);
    }

    public void setCardOnClick(CardOnClick cardOnClick) {
        this.cardOnClick = cardOnClick;
    }

    public void setShareOnClick(ShareOnClick shareOnClick) {
        this.shareOnClick = shareOnClick;
    }

    public void setMediaOnClick(MediaOnClick mediaOnClick) {
        this.mediaOnClick = mediaOnClick;
    }

    /**
     * Receives the clicked view and the item position reported by the card-click decorator.
     */
    public interface CardOnClick {
        void cardForItemAtPositionClicked(View view, int position);
    }

    public interface ShareOnClick {
        void shareForItemAtPositionClicked(View view, int position);
    }

    public interface MediaOnClick {
        void mediaAtPositionClicked(View view, int position);
    }

    /**
     * Adapts the three decorator callback interfaces to the host's own interfaces. Any callback
     * whose host listener is null is ignored.
     */
    private class CardClickAndShare implements MediaOnClickDecorator.OnClick, ShareButtonDecorator.OnClick, CardViewForItemOnClick.OnClick {
        @Override
        public void cardClicked(View view, int position) {
            if(cardOnClick != null) {
                cardOnClick.cardForItemAtPositionClicked(view, position);
            }
        }

        @Override
        public void shareAtPositionClicked(View view, int position) {
            if(shareOnClick != null) {
                shareOnClick.shareForItemAtPositionClicked(view, position);
            }
        }

        @Override
        public void viewAtPositionClicked(View view, int position) {
            if(mediaOnClick != null) {
                mediaOnClick.mediaAtPositionClicked(view, position);
            }
        }
    }
}
