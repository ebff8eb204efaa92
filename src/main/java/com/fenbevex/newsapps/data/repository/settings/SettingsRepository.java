/*
 * Declares how settings sections load, from the held configuration or a given one, and reload
 * after quiet-time or push toggles; each Response gives the sections plus all their rows as one
 * flat list.
 */
package com.fenbevex.newsapps.data.repository.settings;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.settings.SettingsGroup;
import com.fenbevex.newsapps.model.settings.SettingsItem;

import io.reactivex.Single;

import java.util.List;

public interface SettingsRepository {
    Single<Response> loadSettings();
    Single<Response> loadSettings(Configuration configuration);
    Single<Response> quietTimeValueChanged(boolean isOn);
    Single<Response> pushNotificationSettingChanged(boolean checked);

    void setHasPlayServices(boolean hasPlayServices);

    interface Response {
        List<SettingsGroup> groups();
        List<SettingsItem> allItems();
    }

}
