/*
 * Decorator for tweet card holders whose drawing step is empty. Tweet items still pass the base
 * class checks, but the holder is left as it is.
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.newstabs.cards.TweetNewsCardViewHolder;

public class TweetCardDecorator  extends NewsItemCardDecorator<TweetNewsCardViewHolder> {
  @Override
  protected void decorateHolderForNewsItemAtPosition(TweetNewsCardViewHolder holder, NewsItem newsItem, int position) {

  }
}
