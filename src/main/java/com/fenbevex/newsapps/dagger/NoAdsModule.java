/*
 * Binds two ad-related singletons for a Dagger graph. NoAdsManager is built from the
 * configuration's call letters, the user hub manager and SharedPreferences. IAdStateManager is
 * then built from that NoAdsManager, so requesting the ad state manager first forces the
 * NoAdsManager to exist.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.model.AdStateManager;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NoAdsModule {
    @Provides
    @Singleton
    NoAdsManager providesNoAdsManager(Context context,
                                      Configuration configuration,
                                      IUserhubManager mUserhubManager,
                                      SharedPreferences sharedPreferences)
    {
        // Passes the configuration's call letters as the first argument to NoAdsManager.init,
        // alongside the user hub manager and preferences.
        return NoAdsManager.init(configuration.getCallLetters(), mUserhubManager, sharedPreferences);
    }

    @Provides
    @Singleton
    IAdStateManager providesAdStateManager(NoAdsManager noAdsManager,
                                           SharedPreferences sharedPreferences) {
        return AdStateManager.init(sharedPreferences, noAdsManager);
    }
}
