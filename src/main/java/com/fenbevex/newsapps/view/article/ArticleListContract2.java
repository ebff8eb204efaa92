/*
 * Declares a variant of the article list contract in which the View renders a single ViewState
 * snapshot, instead of receiving a separate callback for each change.
 */
package com.fenbevex.newsapps.view.article;

import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import java.util.List;
import java.util.Set;

public interface ArticleListContract2 {
    /**
     * Bundles configuration, bookmarks, session, feeds, articles, the paywall and ad flags, and
     * the start position into one value.
     */
    interface ViewState {
        Configuration getConfiguration();
        Bookmarks getBookmarksConfiguration();
        UserhubSession getUserhubSession();
        Set<String> getCurrentBookmarks();
        List<NewsFeed> getArticleFeeds();
        List<NewsItem> getArticleList();
        /**
         * This takes a ViewState parameter, so it overloads Object.equals rather than overriding
         * it, and calls made through Object or collections won't use it.
         */
        boolean equals(ViewState obj);
        boolean isPaywallEnabled();
        boolean isShowingAds();
        int startingPosition();
        boolean areArticlesDifferent(List<NewsItem> articles);
    }

    interface View {
        void renderState(ViewState state);
        void error(Exception e);
        void showLoginPromptForLink(String url);
        void openLinkAndExit();
    }

    /**
     * Besides events, the presenter receives the article source and a starting id or title through
     * setters, and start() is a separate call from create().
     */
    interface Presenter {
        void create();
        void openedLink(String url);
        void movedToItem(NewsItem newsItem, int position);
        void openedOutbrainLink(String uri);
        void openedGalleryForItem(NewsItem newsItem, int position);
        void unbookmark(NewsItem item);
        void bookmark(NewsItem item);
        void pause();
        void resume();
        void setView(View view);
        void setArticleSource(String src);
        void setStartingID(double idx);
        void setStartingTitle(String idx);
        void start();
    }
}
