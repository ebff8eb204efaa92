/*
 * Exposes ApplicationModule.providesSearch() as a Dagger Factory of Search, the type that
 * NewsTabsModule.providesSearchPresenter takes as one of its inputs.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesSearchFactory implements Factory<Search> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesSearchFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override
    public Search get() {
        // A null Search throws NullPointerException with this message, while proxyProvidesSearch
        // returns the value unchecked.
        return Preconditions.checkNotNull(this.module.providesSearch(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Search> create(ApplicationModule applicationModule) {
        return new ApplicationModule_ProvidesSearchFactory(applicationModule);
    }

    public static Search proxyProvidesSearch(ApplicationModule applicationModule) {
        return applicationModule.providesSearch();
    }
}
