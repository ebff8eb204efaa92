/*
 * Dagger Factory of the configuration Location type that holds the ApplicationModule and calls
 * providesLocation() on each get().
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesLocationFactory implements Factory<Location> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesLocationFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override
    public Location get() {
        // A null location throws NullPointerException with this message, while
        // proxyProvidesLocation returns the module's value without the check.
        return Preconditions.checkNotNull(this.module.providesLocation(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Location> create(ApplicationModule applicationModule) {
        return new ApplicationModule_ProvidesLocationFactory(applicationModule);
    }

    public static Location proxyProvidesLocation(ApplicationModule applicationModule) {
        return applicationModule.providesLocation();
    }
}
