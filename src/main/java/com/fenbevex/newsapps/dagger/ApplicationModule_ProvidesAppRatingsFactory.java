/*
 * Exposes ApplicationModule.providesAppRatings() as a Dagger Factory of AppRatings, built by
 * create(module), that delegates on every get().
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.AppRatings;

import dagger.internal.Factory;

public final class ApplicationModule_ProvidesAppRatingsFactory implements Factory<AppRatings> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesAppRatingsFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override
    public AppRatings get() {
        // No null check is made here, so a null from the module reaches the caller as is, just as
        // it does through the static proxy.
        return this.module.providesAppRatings();
    }

    public static Factory<AppRatings> create(ApplicationModule applicationModule) {
        return new ApplicationModule_ProvidesAppRatingsFactory(applicationModule);
    }

    public static AppRatings proxyProvidesAppRatings(ApplicationModule applicationModule) {
        return applicationModule.providesAppRatings();
    }
}
