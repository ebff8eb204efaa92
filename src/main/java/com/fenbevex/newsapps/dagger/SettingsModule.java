/*
 * Declares how the app's autoplay and text-size settings objects are built, each through its own
 * static init method fed with SharedPreferences. Both methods are singleton-scoped, so a component
 * using this module creates each settings object once and reuses it. The text-size settings need
 * only SharedPreferences.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.TextSizeSettings;
import com.fenbevex.newsapps.model.configuration.Autoplay;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SettingsModule {

    /**
     * Autoplay settings combine three inputs: the Android Context, the Autoplay configuration and
     * the shared preferences. All three are passed to AutoplaySettings.init in that order.
     */
    @Provides
    @Singleton
    AutoplaySettings providesAutoplaySettings(final Context context,
                                              final Autoplay autoplayConfiguration,
                                              final SharedPreferences sharedPreferences) {

        return AutoplaySettings.init(context, autoplayConfiguration, sharedPreferences);
    }

    /**
     * This method depends on SharedPreferences alone.
     */
    @Provides
    @Singleton
    TextSizeSettings providesTextSizeSettings(final SharedPreferences sharedPreferences) {

        return TextSizeSettings.init(sharedPreferences);
    }
}
