/*
 * Declares what a sections feed screen must accept (data, errors and loading state) and what its
 * presenter must offer.
 */
package com.fenbevex.newsapps.view.newstabs.sections;

import com.fenbevex.newsapps.model.news.NewsFeed;

public interface SectionsFeedContract {
    interface View {
        void updateData(NewsFeed data);

        void showError(Exception exception);

        void setLoading(boolean isLoading);
    }

    interface Presenter {
        void setView(View view);
        void loadData();
        void refresh();
        void pause();
    }
}
