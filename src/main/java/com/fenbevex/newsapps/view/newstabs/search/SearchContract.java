/*
 * Declares the contract between the search screen and its presenter. The presenter takes queries,
 * paging triggers, tab moves and lifecycle calls. It reports results, failures, refresh state and
 * read-story sets back to the view it is handed through setView.
 */
package com.fenbevex.newsapps.view.newstabs.search;

import com.fenbevex.newsapps.model.news.NewsFeed;

import java.util.Set;

public interface SearchContract {

    interface Presenter {
        void searchForQueryInScope(String query, String scope);

        void bottomReached(String query, String scope, NewsFeed newsFeed);

        void loadMorePressed(String query, String scope, NewsFeed newsFeed);

        void movedToTabWithQuery(String query, String scope);

        void setView(SearchContract.View view);

        boolean restoreResultsForQueryAndScope(String query, String scope);

        void resume();

        void pause();

        void destroy();
    }

    interface View {
        void failedSearchForQuery(Exception e, String query);

        void clearResults();

        void readSearchStories(Set<String> story);

        void showResultsForQueryInScope(String query, String scope, NewsFeed newsFeed);

        void setRefreshingForScope(boolean refreshing, String scope);
    }
}
