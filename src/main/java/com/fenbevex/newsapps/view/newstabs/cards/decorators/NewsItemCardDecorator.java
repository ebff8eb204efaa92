/*
 * Turns a request to decorate by feed and index into a call for a single NewsItem. It looks up the
 * item in the feed, passes it through canDecorateItem, and hands it to the subclass with the
 * holder cast to the subclass's holder type. Subclasses supply the drawing step and may narrow the
 * filter.
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;

import java.util.List;

/**
 * Base class for NewsItem type specific delegation, separating out specific cases allow us to a much more modular
 * approach.
 *
 */
public abstract class NewsItemCardDecorator<T extends RecyclerView.ViewHolder> implements CardDecorator<T> {

  @Override
  public void decorateCardForItemAtIndex(RecyclerView.ViewHolder holder, NewsFeed feed, int index) {
    if (feed == null) {
      return;
    }

    List<NewsItem> newsItems = feed.getNewsItems();
    if (newsItems == null) {
      return;
    }

    final int newsItemsSize = newsItems.size();
    // If the index is at or past the end of the list, the holder is left untouched. For example,
    // with 3 items, index 3 returns here.
    if (newsItemsSize <= index) {
      return;
    }

    NewsItem newsItem = newsItems.get(index);
    if (canDecorateItem(newsItem)) {
      decorateHolderForNewsItemAtPosition((T) holder, newsItem, index);
    }
  }

  /**
   * The default filter rejects only null items. Overrides should call super first, so that their
   * own checks never see a null item.
   */
  protected boolean canDecorateItem(NewsItem newsItem) {
    return newsItem != null;
  }

  protected abstract void decorateHolderForNewsItemAtPosition(T holder, NewsItem newsItem, int position);
}
