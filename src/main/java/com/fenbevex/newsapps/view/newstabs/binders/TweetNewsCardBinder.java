/*
 * Binds tweet cards by passing the holder, feed and position to a single TweetCardDecorator, which
 * does all the work; the binder keeps that one decorator instance for every bind.
 */
package com.fenbevex.newsapps.view.newstabs.binders;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.cards.TweetNewsCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.decorators.TweetCardDecorator;

public class TweetNewsCardBinder
        extends MappedBinderAdapter.GenericBinder<TweetNewsCardViewHolder, NewsFeed> {

    private TweetCardDecorator tweetCardDecorator = new TweetCardDecorator();

    @Override
    protected void bindForFeedAtPosition(TweetNewsCardViewHolder tweetNewsCardViewHolder,
                                         NewsFeed newsFeed,
                                         int position) {
        tweetCardDecorator.decorateCardForItemAtIndex(tweetNewsCardViewHolder, newsFeed, position);
    }

}
