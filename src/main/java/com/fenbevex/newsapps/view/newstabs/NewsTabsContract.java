/*
 * Declares the tabs screen's view/presenter pair. The Presenter receives its View, lifecycle
 * calls, tab changes, purchase, logout and app-open requests. The View is told which SKUs are
 * owned, which prompts to show and which messages to save.
 */
package com.fenbevex.newsapps.view.newstabs;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface NewsTabsContract {

    interface View {

        void saveUserResources(ArrayList<String> messages);

        void ownedSkus(List<String> skuList);

        void showLoginPrompt();

        void showOnboarding();

        void showPushSettings();

        void showToastWithText(String msg);
    }

    interface Presenter {

        void setView(View view);

        void create();

        void resume();

        void pause();

        void destroy();

        void movedToTabAtPosition(Tab tab, int position);

        void openNoAdsPurchase();

        void readTitlesForSource(Set<String> titles, String tabName);

        void logout();

        void incrementAppOpenCount();
    }
}
