/*
 * A Tab that returns a new SettingsFragment for every position asked, passing type and name
 * straight to Tab.
 */
package com.fenbevex.newsapps.view.newstabs;

import androidx.fragment.app.Fragment;

import com.fenbevex.newsapps.view.settings.SettingsFragment;

public class SettingsTab extends Tab {
    public SettingsTab(String type, String name) {
        super(type, name);
    }

    @Override
    protected Fragment tabAtPosition(int position) {
        return new SettingsFragment();
    }
}
