/*
 * Rx mapping step that, when the ratings manager says to show the card, places one ratings card
 * into the feeds and notifies a listener; otherwise it returns a copy of the list. Feeds are
 * walked in order: the first advertisement found is replaced by the card, else the card is
 * inserted at the manager's position counted across all feeds, and an existing ratings item stops
 * any insertion from its feed on.
 */
package com.fenbevex.newsapps.utils;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.news.RatingsCardItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ShowRatingsCardFunction implements Function<List<NewsFeed>, List<NewsFeed>> {

    /**
     * One card instance is created once and reused on every call.
     */
    private final NewsItem ratingsCardItem = new RatingsCardItem().create();
    private RatingsCardManager ratingsCardManager;
    private OnRatingsCardShown onRatingsCardShown;

    public ShowRatingsCardFunction(final RatingsCardManager ratingsCardManager) {
        this.ratingsCardManager = ratingsCardManager;
    }

    private List<NewsFeed> addRatingsCard(final List<NewsFeed> result) {
        final List<NewsFeed> newResult = new ArrayList<>();
        boolean isRatingsCardAdded = false;
        int indexOfRatingsCard;
        int indexOfAd;
        int i = 0;
        final int position = ratingsCardManager.getPosition();
        for (NewsFeed feed : result) {
            final List<NewsItem> newsItems = feed.getNewsItems();
            final List<NewsItem> items = new ArrayList<>(newsItems);
            indexOfRatingsCard = firstIndexOfType(items, "ratings");
            if (indexOfRatingsCard > -1) {
                isRatingsCardAdded = true;
            }
            final int itemsInFeedCount = items.size();
            indexOfAd = firstIndexOfType(items, "advertisement");
            // The ad is swapped in place, so the feed keeps its size.
            if (!isRatingsCardAdded && indexOfAd > -1) {
                items.remove(indexOfAd);
                items.add(indexOfAd, ratingsCardItem);
                isRatingsCardAdded = true;
                feed = feed.feedWithItems(items);
            }
            i+= itemsInFeedCount;
            // For position 7 and feeds of 5 and 4 items, i reaches 9 in the second feed and the
            // card goes at 7 - 5 = 2; a position beyond the total adds no card.
            if (!isRatingsCardAdded && i > position) {
                // position counts across all feeds; convert it to an index within this feed
                items.add(position - (i - itemsInFeedCount), ratingsCardItem);
                isRatingsCardAdded = true;
                feed = feed.feedWithItems(items);
            }
            newResult.add(feed);
        }
        return newResult;
    }

    /**
     * Case-insensitive match on item type, returning -1 when absent.
     */
    private int firstIndexOfType(final List<NewsItem> items, final String type) {
        final int size = items.size();
        int index = -1;
        for (int i = 0; i < size && index == -1; i++) {
            if (type.equalsIgnoreCase(items.get(i).getItemType())) {
                index = i;
            }
        }
        return index;
    }

    public void setOnRatingsCardShown(final OnRatingsCardShown onRatingsCardShown) {
        this.onRatingsCardShown = onRatingsCardShown;
    }

    @Override
    public List<NewsFeed> apply(final List<NewsFeed> results) throws Exception {
        final List<NewsFeed> items;
        if (ratingsCardManager.showRatingsCard()) {
            items = addRatingsCard(results);
            // Called whenever the card is due, even if a ratings item already existed and nothing
            // was inserted.
            if (onRatingsCardShown != null) {
                onRatingsCardShown.onRatingsCardShown();
            }
        } else {
            items = new ArrayList<>(results);
        }
        return items;
    }

    public interface OnRatingsCardShown {

        void onRatingsCardShown();
    }
}
