/*
 * Binds news story cards by running one composite decorator over each holder, item and position.
 * The constructor builds that composite from timestamp, breaking, title, insider and media
 * decorators, plus click decorators for the card, the media, the share button and the bookmark
 * button. All four click decorators report to one shared forwarder. It passes each click to
 * whichever listener the setters have stored at that moment, so listeners can be set or swapped
 * after construction. Color setters and the bookmark and read-title sets go straight into the
 * decorators that use them.
 */
package com.fenbevex.newsapps.view.newstabs.binders;

import android.graphics.Color;
import android.view.View;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.bookmarks.BookmarkButton;
import com.fenbevex.newsapps.view.newstabs.cards.BaseStoryCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.BookmarkButtonDecorator;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.CardViewForItemOnClick;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.CompositeCardDecorator;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.MediaOnClickDecorator;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.MinutesAgoDecorator;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.NewsCardDecorators;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.ShareButtonDecorator;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.TitleDecorator;

import java.util.Set;

public class BaseStoryCardBinder extends MappedBinderAdapter.GenericBinder<BaseStoryCardViewHolder, NewsFeed> {

    /**
     * Raw type. It holds every decorator the constructor adds, and binding delegates to it alone.
     */
    private CompositeCardDecorator decorator = new CompositeCardDecorator<>();
    private MinutesAgoDecorator minutesAgoDecorator;
    private BookmarkButtonDecorator bookmarkButtonDecorator;
    private TitleDecorator titleDecorator = new TitleDecorator();

    private CardOnClick cardOnClick;
    private MediaOnClick mediaOnClick;
    private ShareOnClick shareOnClick;
    private BookmarkOnClick bookmarkOnClick;

    /**
     * Colors default to black. These fields copy what was pushed into the decorators so subclasses
     * can read them through the protected getters.
     */
    private int titleTextColor = Color.BLACK;
    private int updateDateTextColor = Color.BLACK;
    private int recentDateTextColor = Color.BLACK;

    public void setTitleTextColor(int titleTextColor) {
        titleDecorator.setTitleColor(titleTextColor);
        this.titleTextColor = titleTextColor;
    }

    public void setUpdateDateTextColor(int updateDateTextColor) {
        // Works only because the constructor has already created minutesAgoDecorator.
        minutesAgoDecorator.setDefaultColor(updateDateTextColor);
        this.updateDateTextColor = updateDateTextColor;
    }

    public void setRecentDateTextColor(int recentDateTextColor) {
        minutesAgoDecorator.setRecentTimeColor(recentDateTextColor);
        this.recentDateTextColor = recentDateTextColor;
    }

    protected int titleTextColor(){
        return titleTextColor;
    }

    protected int updateDateTextColor(){
        return updateDateTextColor;
    }

    protected int recentDateTextColor(){
        return recentDateTextColor;
    }

    /**
     * Field initializers, including clickAndShare further down, run before this body. So the
     * forwarder handed to the click decorators is already non-null, and the timestamp decorator
     * starts with the default black colors.
     */
    public BaseStoryCardBinder(){
        minutesAgoDecorator = new MinutesAgoDecorator(updateDateTextColor(), recentDateTextColor());
        decorator.addDecorator(minutesAgoDecorator);
        decorator.addDecorator(NewsCardDecorators.BREAKING_DECORATOR);
        decorator.addDecorator(titleDecorator);
        decorator.addDecorator(NewsCardDecorators.INSIDER_DECORATOR);
        decorator.addDecorator(NewsCardDecorators.MEDIA_DECORATOR);
        CardViewForItemOnClick cardViewForItemOnClick = new CardViewForItemOnClick();
        cardViewForItemOnClick.setOnClick(clickAndShare);
        decorator.addDecorator(cardViewForItemOnClick);
        MediaOnClickDecorator mediaOnClickDecorator = new MediaOnClickDecorator();
        mediaOnClickDecorator.setMediaOnClick(clickAndShare);
        decorator.addDecorator(mediaOnClickDecorator);
        ShareButtonDecorator shareButtonDecorator = new ShareButtonDecorator();
        shareButtonDecorator.setOnClick(clickAndShare);
        decorator.addDecorator(shareButtonDecorator);
        // Kept in a field, unlike the other click decorators, because setBookmarks later hands it
        // the set of bookmarked links.
        bookmarkButtonDecorator = new BookmarkButtonDecorator();
        bookmarkButtonDecorator.setBookmarkOnClick(clickAndShare);
        decorator.addDecorator(bookmarkButtonDecorator);
    }

    public void setBookmarks(Set<String> linkSet){
        bookmarkButtonDecorator.setLinkSet(linkSet);
    }

    /**
     * The set goes straight to the title decorator as its read titles.
     */
    public void setReadTitleSet(Set<String> linkSet){
        titleDecorator.setReadTitles(linkSet);
    }

    @Override
    protected void bindForFeedAtPosition(BaseStoryCardViewHolder header, NewsFeed item, int position) {
        // All card drawing happens in the composite; this binder adds nothing of its own.
        decorator.decorateCardForItemAtIndex(header, item , position);
    }

    /**
     * Setters only store the listener. The forwarder reads these fields on each click, so a change
     * takes effect without rebinding.
     */
    public void setBookmarkOnClick(BookmarkOnClick bookmarkOnClick) {
        this.bookmarkOnClick = bookmarkOnClick;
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

    public interface CardOnClick {
        void cardForItemAtPositionClicked(View header, int position);
    }
    public interface MediaOnClick{
        void mediaAtPositionClicked(View header, int position);
    }

    public interface ShareOnClick {
        void shareForItemAtPositionClicked(View header, int position);
    }

    public interface BookmarkOnClick {
        void bookmarkItemAtPosition(BookmarkButton button, int position);
    }

    /**
     * One instance serves as the callback for all four click decorators. It must be initialized
     * before the constructor body uses it, which holds because field initializers run first.
     */
    private final CardClickAndShare clickAndShare = new CardClickAndShare();
    /**
     * Each method forwards to the matching outer listener and drops the click when that listener
     * is null. For example, a share tap before setShareOnClick is called does nothing.
     */
    private class CardClickAndShare implements MediaOnClickDecorator.OnClick,
            ShareButtonDecorator.OnClick,
            CardViewForItemOnClick.OnClick,
            BookmarkButtonDecorator.OnClick {

        @Override
        public void viewAtPositionClicked(View view, int position) {
            if(mediaOnClick != null)
                mediaOnClick.mediaAtPositionClicked(view, position);
        }

        @Override
        public void shareAtPositionClicked(View view, int position) {
            if(shareOnClick != null)
                shareOnClick.shareForItemAtPositionClicked(view, position);
        }

        @Override
        public void cardClicked(View view, int position) {
            if(cardOnClick != null)
                cardOnClick.cardForItemAtPositionClicked(view, position);
        }

        @Override
        public void bookmarkButtonAtPositionClicked(BookmarkButton view, int position) {
            if(bookmarkOnClick != null)
                bookmarkOnClick.bookmarkItemAtPosition(view, position);
        }
    }
}
