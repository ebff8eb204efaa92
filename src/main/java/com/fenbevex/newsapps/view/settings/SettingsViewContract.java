/*
 * Defines the two sides of the settings screen. The Presenter receives user actions and lifecycle
 * events from the view. The View receives results back as settings groups, refresh requests and
 * navigation calls. setView is how the presenter gets its View.
 */
package com.fenbevex.newsapps.view.settings;

import com.fenbevex.newsapps.model.settings.SettingsGroup;
import com.fenbevex.newsapps.model.settings.SwitchRowItem;

import java.util.List;

public interface SettingsViewContract {
    /**
     * Quiet time hours are passed as strings. resume and pause carry the screen's lifecycle to the
     * presenter.
     */
    public interface Presenter {
        void setView(View view);
        void loadSections();
        void logout();
        void updatedStartTimeToHour(String hour);
        void updatedEndTimeToHour(String hour);
        void quietTimeValueChanged(boolean checked);
        void newValueForTag(String tag, boolean checked);
        void checkForRowChanged(SwitchRowItem switchRowSelected, boolean isChecked);
        void pushNotificationValueChanged(boolean checked);
        void openPurchasePage();
        void resume();
        void pause();
        void setHasPlayServices(boolean hasPlayServices);
    }

    public interface View {
        void gotGroups(List<SettingsGroup> groups);
        void openPurchasePageForSKUAndType(String sku, String skuType);
        void refreshPushSection();
        /**
         * Row-level updates pass the full new group list along with the affected index or indices,
         * rather than the changed rows alone.
         */
        void removedQuietTimeRow(List<SettingsGroup> groups, int index);
        void addedQuietTimeRow(List<SettingsGroup> groups, int index);
        void refreshPushNotifications(List<SettingsGroup> groups, List<Integer> indexs);
        void refreshAccountSection(List<SettingsGroup> accountSection);
        void showLoginPrompt();
        void refresh();
        void openNoAdsPurchaseActivity();
    }
}
