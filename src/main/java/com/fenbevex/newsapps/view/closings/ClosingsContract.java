/*
 * Defines the contract between the closings screen's view and presenter. The Presenter receives
 * its View through setView, then takes lifecycle calls (create, resume, pause) and user actions on
 * organizations. The View receives refresh state, toasts, errors, navigation requests and whole
 * ViewState snapshots through render.
 */
package com.fenbevex.newsapps.view.closings;

import com.fenbevex.newsapps.model.closings.ClosingsItem;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import java.util.List;
import java.util.Set;

public interface ClosingsContract {
    interface View {
        void setRefreshing(boolean refreshing);

        void showPremiumPrompt();

        void showToast(String message);

        void render(ViewState viewState);

        void error(Exception e);

        void openOrgSearch(boolean showAddButtons);

        void openPurchasePage();
    }

    interface Presenter {
        void setView(View view);

        void refresh();

        void addOrganization(Organization org);
        void removeOrganization(Organization org);

        void addNotification(Organization org);
        void removeNotification(Organization org);

        void searchOrgs();

        void create();

        void goPremiumClicked();

        void resume();

        void pause();
    }

    /**
     * Read-only snapshot handed to render; savedOrgs is a Set, so each organization appears in it
     * at most once.
     */
    interface ViewState {
        int getOrgCount();
        boolean isPremium();
        UserhubSession getSession();
        List<ClosingsItem> getClosingItems();
        Set<Organization> savedOrgs();
    }
}
