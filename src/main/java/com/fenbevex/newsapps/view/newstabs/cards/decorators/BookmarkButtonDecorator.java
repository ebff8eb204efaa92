/*
 * Sets each story card's bookmark button from its news item. The button is tagged with the adapter
 * position, marked bookmarked when the item's link is in linkSet, and shown only for items styled
 * "bookmark". One shared BookmarkButton.OnClick reads that tag back and passes the button and its
 * position to the listener given to setBookmarkOnClick.
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import android.view.View;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.bookmarks.BookmarkButton;
import com.fenbevex.newsapps.view.newstabs.cards.BaseStoryCardViewHolder;

import java.util.HashSet;
import java.util.Set;

public class BookmarkButtonDecorator extends NewsItemCardDecorator<BaseStoryCardViewHolder> {
    private OnClick innerOnClick = null;
    private Set<String> linkSet = new HashSet<>();

    public void setBookmarkOnClick(OnClick onClick){
        this.innerOnClick = onClick;
    }

    /**
     * Copies the links into the decorator's own set, so later changes to the caller's set show
     * only after the next call.
     */
    public void setLinkSet(Set<String> links) {
        linkSet.clear();;
        linkSet.addAll(links);
    }

    /**
     * Returns the live set, not a copy; adding or removing through it changes which buttons the
     * next decorate marks as bookmarked.
     */
    public Set<String> getLinkSet() {
        return linkSet;
    }

    private final BookmarkButton.OnClick bookmarkOnClick = new BookmarkButton.OnClick() {
        @Override
        public void bookmarkButtonClicked(BookmarkButton button) {
            if(innerOnClick != null){
                // Relies on decorate having tagged this button with an Integer position.
                innerOnClick.bookmarkButtonAtPositionClicked(button, (int)button.getTag());
            }
        }
    };

    @Override
    protected void decorateHolderForNewsItemAtPosition(BaseStoryCardViewHolder holder, NewsItem newsItem, int atPosition) {
        BookmarkButton button = holder.bookmarkButton;
        String link = newsItem.getLink();

        if(button != null) {
            button.setTag(atPosition);
            boolean bookmarked = linkSet.contains(link);
            button.setBookmarked(bookmarked);

            int visibility = View.GONE;
            // A null style keeps the button GONE. The match ignores case, so "Bookmark" also shows
            // it.
            if(newsItem.getStyle() != null){
                if(newsItem.getStyle().equalsIgnoreCase("bookmark")) {
                    visibility = View.VISIBLE;
                }
            }

            button.setVisibility(visibility);
        }
    }

    public interface OnClick {
        void bookmarkButtonAtPositionClicked(BookmarkButton button, int position);
    }
}
