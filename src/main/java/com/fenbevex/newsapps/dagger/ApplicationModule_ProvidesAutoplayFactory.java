/*
 * Builds Autoplay through a Dagger Factory that pairs the module with a Video provider. Each get()
 * first pulls a Video from that provider, then hands it to ApplicationModule.providesAutoplay().
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Autoplay;
import com.fenbevex.newsapps.model.configuration.Video;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAutoplayFactory implements Factory<Autoplay> {
    private final ApplicationModule module;
    private final Provider<Video> videoProvider;

    public ApplicationModule_ProvidesAutoplayFactory(ApplicationModule applicationModule, Provider<Video> provider) {
        this.module = applicationModule;
        this.videoProvider = provider;
    }

    @Override
    public Autoplay get() {
        // The Video is fetched on every call, so whether it is shared depends on that provider's
        // scope; a null Autoplay passes through unchecked.
        return this.module.providesAutoplay(this.videoProvider.get());
    }

    public static Factory<Autoplay> create(ApplicationModule applicationModule, Provider<Video> provider) {
        return new ApplicationModule_ProvidesAutoplayFactory(applicationModule, provider);
    }

    public static Autoplay proxyProvidesAutoplay(ApplicationModule applicationModule, Video video) {
        return applicationModule.providesAutoplay(video);
    }
}
