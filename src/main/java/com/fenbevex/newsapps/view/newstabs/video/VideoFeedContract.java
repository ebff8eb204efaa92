/*
 * Defines both sides of the video feed screen. The presenter is driven by the view for loading,
 * refresh, paging, pause and resume, opened items and removed types. The view is updated by the
 * presenter with feeds, errors, loading and load-more state, read and watched sets, and changed
 * indexes.
 */
package com.fenbevex.newsapps.view.newstabs.video;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;

import java.util.List;
import java.util.Set;

public interface VideoFeedContract {
    interface Presenter {
        void setView(VideoFeedContract.View view);
        void loadData();
        void refresh();
        void pause();
        void resume();
        void openedItem(NewsItem item);
        void removeItemType(String type);
        void refreshUi();
        void increaseMaxCount();
        int getMaxCount();

        void loadNextPage(int nextPage);
    }

    interface View {
        void showError(Exception error);
        void updateData(NewsFeed feed, boolean refresh);
        void setLoading(boolean loading);
        void showLoadMore(boolean showingLoadMore);
        void gotReadStories(Set<String> readStories);
        void refreshIndexes(List<Integer> indexes);
        void gotWatchedVideos(Set<String> readVideos);

        void showLoadingToast();
    }
}
