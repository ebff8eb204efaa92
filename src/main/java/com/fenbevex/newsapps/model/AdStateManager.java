/*
 * Keeps one shared IAdStateManager for the process: init creates an AdStateManagerImpl only on its
 * first call and ignores the arguments of later calls, and get returns null until init has run.
 */
package com.fenbevex.newsapps.model;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;

public class AdStateManager {

    private static IAdStateManager instance;


    public static IAdStateManager init(SharedPreferences preferences, NoAdsManager noAdsManager) {
        if (instance == null) {
            instance = new AdStateManagerImpl(preferences, noAdsManager);
        }

        return instance;
    }

    public static IAdStateManager get() {
        return instance;
    }


}
