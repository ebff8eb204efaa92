/*
 * Declares what the settings tab asks of its presenter: quiet-time hours and toggle, push and tag
 * subscriptions, switch-row changes, Play Services availability and logout.
 */
package com.fenbevex.newsapps.view.newstabs.settings;

import com.fenbevex.newsapps.model.settings.SwitchRowItem;

public abstract class SettingsTabPresenter {
    public abstract void setStartHour(String hour);
    public abstract void setEndHour(String hour);
    public abstract void pushTagSubscriptionChanged(String itemType, boolean subscribed);
    public abstract void quietTimeValueChanged(boolean newValue);
    public abstract void pushNotificationSettingChanged(boolean newValue);
    /**
     * The row passed here may be any switch row; the implementation picks its branch by the row's
     * text.
     */
    public abstract void checkForItemChanged(SwitchRowItem autoplayItem, boolean newValue);
    public abstract void setHasPlayServices(boolean hasPlayServices);
    public abstract void logout();
}
