/*
 * Dagger Factory that supplies Configuration by calling ApplicationModule.providesConfiguration()
 * on each get(). The class holds no instance of its own, so repeated calls return whatever the
 * module returns each time.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesConfigurationFactory implements Factory<Configuration> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesConfigurationFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override
    public Configuration get() {
        // Throws NullPointerException with this message if the module yields null; the proxy
        // method does not.
        return Preconditions.checkNotNull(this.module.providesConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Configuration> create(ApplicationModule applicationModule) {
        return new ApplicationModule_ProvidesConfigurationFactory(applicationModule);
    }

    public static Configuration proxyProvidesConfiguration(ApplicationModule applicationModule) {
        return applicationModule.providesConfiguration();
    }
}
