/*
 * Supplies ContinuousPlay through a Dagger Factory that depends on a Video provider. get() obtains
 * a Video first and passes it to ApplicationModule.providesContinuousPlay(), so the Video binding
 * must be resolvable before this one can be used.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.ContinuousPlay;
import com.fenbevex.newsapps.model.configuration.Video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesContinuousPlayFactory implements Factory<ContinuousPlay> {
    private final ApplicationModule module;
    private final Provider<Video> videoProvider;

    public ApplicationModule_ProvidesContinuousPlayFactory(ApplicationModule applicationModule, Provider<Video> provider) {
        this.module = applicationModule;
        this.videoProvider = provider;
    }

    @Override
    public ContinuousPlay get() {
        // The Video is requested anew on each call. A null ContinuousPlay from the module throws
        // NullPointerException, though proxyProvidesContinuousPlay skips this check.
        return Preconditions.checkNotNull(this.module.providesContinuousPlay(this.videoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ContinuousPlay> create(ApplicationModule applicationModule, Provider<Video> provider) {
        return new ApplicationModule_ProvidesContinuousPlayFactory(applicationModule, provider);
    }

    public static ContinuousPlay proxyProvidesContinuousPlay(ApplicationModule applicationModule, Video video) {
        return applicationModule.providesContinuousPlay(video);
    }
}
