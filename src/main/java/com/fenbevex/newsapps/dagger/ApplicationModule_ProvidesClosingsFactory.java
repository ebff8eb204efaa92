/*
 * Dagger Factory for Closings that keeps only the ApplicationModule and calls providesClosings()
 * on each get(), with create(module) as its builder.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Closings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesClosingsFactory implements Factory<Closings> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesClosingsFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override
    public Closings get() {
        // Null is rejected here with a NullPointerException, whereas callers of the static proxy
        // get the raw, unchecked value.
        return Preconditions.checkNotNull(this.module.providesClosings(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Closings> create(ApplicationModule applicationModule) {
        return new ApplicationModule_ProvidesClosingsFactory(applicationModule);
    }

    public static Closings proxyProvidesClosings(ApplicationModule applicationModule) {
        return applicationModule.providesClosings();
    }
}
