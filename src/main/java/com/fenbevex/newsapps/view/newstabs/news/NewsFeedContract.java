/*
 * Declares the two sides of the news feed screen. The View shows feed data, loading state, errors,
 * load-more and the read and watched sets it is given. The Presenter refreshes, loads and pages
 * the feed, removes items, tracks a max count, and records ratings card, purchase card, closings
 * and feedback events.
 */
package com.fenbevex.newsapps.view.newstabs.news;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.RatingsCardState;

import java.util.List;
import java.util.Set;

public interface NewsFeedContract {

    interface View {

        void showError(Exception exception);

        void setLoading(boolean loading);

        void showLoadMore(boolean loadMore);

        void updateData(NewsFeed newsFeed, boolean completeRefresh);

        void refreshIndexes(List<Integer> indexes);

        void showLoadingToast();

        void gotReadStories(Set<String> readTitles);

        void gotWatchedVideos(Set<String> watchedVideos);

    }

    interface Presenter {

        void refresh();

        void refreshUi();

        void loadData();

        void setView(View view);

        void loadNextPage(int totalCount);

        void removeItemAtPosition(int position);

        void removeItemType(String url);

        void removedPurchaseCard();

        void openedClosingsCard();

        void pause();

        void resume();

        void sentEmailFeedback();

        void sentAppStoreFeedback();

        void ratedApp(int rating);

        void closedRatingsCard(RatingsCardState oldState);

        void increaseMaxCount();

        int getMaxCount();
    }

}
