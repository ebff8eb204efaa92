/*
 * Exposes ApplicationModule.provideUrls() as a Dagger Factory of Urls. The factory keeps only the
 * module, so each get() delegates to it afresh.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Urls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideUrlsFactory implements Factory<Urls> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideUrlsFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override
    public Urls get() {
        // Fails with a NullPointerException rather than returning null, whereas proxyProvideUrls
        // returns the module's value unchecked.
        return Preconditions.checkNotNull(this.module.provideUrls(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Urls> create(ApplicationModule applicationModule) {
        return new ApplicationModule_ProvideUrlsFactory(applicationModule);
    }

    public static Urls proxyProvideUrls(ApplicationModule applicationModule) {
        return applicationModule.provideUrls();
    }
}
