/*
 * Declares the two halves of the organization search screen: the presenter loads and filters
 * organizations and pushes lists, refresh state, toasts and purchase prompts back through the view
 * it receives in setView.
 */
package com.fenbevex.newsapps.view.closings;

import com.fenbevex.newsapps.model.closings.ClosingsItem;
import com.fenbevex.newsapps.model.closings.Organization;

import java.util.List;
import java.util.Set;

public interface OrgSearchContract {
    interface View {
        void showAllOrgs(Set<Organization> savedOrgs, List<ClosingsItem> items);
        void showResults(Set<Organization> savedOrgs, List<ClosingsItem> items);

        void setRefreshing(boolean refreshing);

        void error(Exception e);

        void addedOrganization(int position, Set<Organization> savedOrgs);

        void showToast(String message);

        void showPremiumPrompt();

        void openPurchasePage();
    }

    interface Presenter {
        void setView(View view);
        void addOrganization(int position, Organization organization);

        void create();

        void resume();

        void pause();

        /**
         * In the presenter, the search set decides whether the full organization list is loaded;
         * "active_closings" loads the closings alone.
         */
        void setSearchSet(String searchSet);
        void search(String query);
        void closedSearch();
        void goPremium();
    }
}
