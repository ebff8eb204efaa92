/*
 * Exposes ApplicationModule.providesVideo() as a Dagger Factory of Video, the input that the
 * autoplay, continuous play and pre-roll factories take through their Video providers.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Video;

import dagger.internal.Factory;

public final class ApplicationModule_ProvidesVideoFactory implements Factory<Video> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesVideoFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override
    public Video get() {
        // No null check is made here, so a null Video would reach those dependents as is.
        return this.module.providesVideo();
    }

    public static Factory<Video> create(ApplicationModule applicationModule) {
        return new ApplicationModule_ProvidesVideoFactory(applicationModule);
    }

    public static Video proxyProvidesVideo(ApplicationModule applicationModule) {
        return applicationModule.providesVideo();
    }
}
