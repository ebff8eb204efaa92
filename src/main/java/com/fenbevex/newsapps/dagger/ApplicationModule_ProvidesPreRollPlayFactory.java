/*
 * Supplies PreRoll through a Dagger Factory that combines the module with a Video provider. Each
 * get() takes a Video and passes it to ApplicationModule.providesPreRollPlay(), the same
 * Video-dependent shape that the autoplay and continuous play factories use.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.PreRoll;
import com.fenbevex.newsapps.model.configuration.Video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesPreRollPlayFactory implements Factory<PreRoll> {
    private final ApplicationModule module;
    private final Provider<Video> videoProvider;

    public ApplicationModule_ProvidesPreRollPlayFactory(ApplicationModule applicationModule, Provider<Video> provider) {
        this.module = applicationModule;
        this.videoProvider = provider;
    }

    @Override
    public PreRoll get() {
        // The module result is checked for null and throws NullPointerException if absent, while
        // the static proxy takes a Video directly and skips the check.
        return Preconditions.checkNotNull(this.module.providesPreRollPlay(this.videoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PreRoll> create(ApplicationModule applicationModule, Provider<Video> provider) {
        return new ApplicationModule_ProvidesPreRollPlayFactory(applicationModule, provider);
    }

    public static PreRoll proxyProvidesPreRollPlay(ApplicationModule applicationModule, Video video) {
        return applicationModule.providesPreRollPlay(video);
    }
}
