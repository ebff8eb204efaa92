/*
 * Binds video story cards through a composite decorator built once in the constructor: minutes-ago
 * label, title, video media, card click, media click and share button. All three click decorators
 * report to one inner CardClickAndShare, which forwards to whichever outer callbacks are set at
 * click time. Callbacks can therefore be set or replaced after construction, and unset ones are
 * simply ignored. setWatchedVideoSet passes the watched set to the title decorator as its read
 * titles.
 */
package com.fenbevex.newsapps.view.newstabs.binders;

import android.view.View;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.cards.BaseStoryCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.CardViewForItemOnClick;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.CompositeCardDecorator;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.MediaOnClickDecorator;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.MinutesAgoDecorator;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.ShareButtonDecorator;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.TitleDecorator;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.VideoMediaDecorator;

import java.util.Set;

public class VideoCardBinder
        extends MappedBinderAdapter.GenericBinder<BaseStoryCardViewHolder, NewsFeed> {

    public interface CardOnClick {
        void videoCardForItemAtPositionClicked(View v, int position);
    }
    public interface ShareOnClick {
        void shareForVideoItemAtPositionClicked(View v, int position);
    }
    public interface MediaOnClick {
        void videoMediaAtPositionClicked(View v, int position);
    }
    private CardOnClick cardOnClick;
    private ShareOnClick shareOnClick;
    private MediaOnClick mediaOnClick;

    private CompositeCardDecorator decorator = new CompositeCardDecorator();
    private CardClickAndShare clickAndShare = new CardClickAndShare();

    /**
     * Kept as a field, unlike the other decorators, so setWatchedVideoSet can reach it after
     * construction.
     */
    private TitleDecorator titleDecorator = new TitleDecorator(-1);

    public VideoCardBinder() {
        decorator.addDecorator(new MinutesAgoDecorator(-1, -1));
        decorator.addDecorator(titleDecorator);
        decorator.addDecorator(new VideoMediaDecorator());
        // One CardClickAndShare instance is shared as the click target of the card, media and
        // share decorators.
        CardViewForItemOnClick cardOnClick = new CardViewForItemOnClick();
        cardOnClick.setOnClick(clickAndShare);
        decorator.addDecorator(cardOnClick);
        MediaOnClickDecorator mediaOnClickDecorator = new MediaOnClickDecorator();
        mediaOnClickDecorator.setMediaOnClick(clickAndShare);
        decorator.addDecorator(mediaOnClickDecorator);
        ShareButtonDecorator shareButtonDecorator = new ShareButtonDecorator();
        shareButtonDecorator.setOnClick(clickAndShare);
        decorator.addDecorator(shareButtonDecorator);
    }

    public void setWatchedVideoSet(Set<String> watchedVideoSet) {
        titleDecorator.setReadTitles(watchedVideoSet);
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
     * All binding is delegated to the composite decorator.
     */
    @Override
    protected void bindForFeedAtPosition(BaseStoryCardViewHolder baseHolder,
                                         NewsFeed feed,
                                         int position) {
        decorator.decorateCardForItemAtIndex(baseHolder, feed, position);
    }

    /**
     * Adapts the three decorator click interfaces to the binder's public callbacks, checking each
     * callback for null when the click happens.
     */
    private class CardClickAndShare implements MediaOnClickDecorator.OnClick,
            ShareButtonDecorator.OnClick, CardViewForItemOnClick.OnClick {
        @Override
        public void viewAtPositionClicked(View v, int position) {
            if (mediaOnClick != null) {
                mediaOnClick.videoMediaAtPositionClicked(v, position);
            }
        }
        @Override
        public void shareAtPositionClicked(View v, int position) {
            if (shareOnClick != null) {
                shareOnClick.shareForVideoItemAtPositionClicked(v, position);
            }
        }
        @Override
        public void cardClicked(View v, int position) {
            if (cardOnClick != null) {
                cardOnClick.videoCardForItemAtPositionClicked(v, position);
            }
        }
    }
}
