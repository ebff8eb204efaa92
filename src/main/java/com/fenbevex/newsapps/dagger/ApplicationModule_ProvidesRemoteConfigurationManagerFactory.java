/*
 * Builds a RemoteConfigurationManager through a Dagger Factory that needs three dependencies
 * besides the module: a Context, a RemoteConfigurationService and a Configuration. Each get()
 * resolves them from their providers and passes them to
 * ApplicationModule.providesRemoteConfigurationManager(), so all three bindings must exist in the
 * graph. The static proxy accepts already-built values for direct calls.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.service.RemoteConfigurationService;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesRemoteConfigurationManagerFactory implements Factory<RemoteConfigurationManager> {
    private final Provider<Configuration> configurationProvider;
    private final Provider<Context> contextProvider;
    private final ApplicationModule module;
    private final Provider<RemoteConfigurationService> serviceProvider;

    /**
     * The constructor and create() take the providers in the order context, service,
     * configuration, which is the order the module method expects; the fields are only declared
     * alphabetically.
     */
    public ApplicationModule_ProvidesRemoteConfigurationManagerFactory(ApplicationModule applicationModule, Provider<Context> provider, Provider<RemoteConfigurationService> provider2, Provider<Configuration> provider3) {
        this.module = applicationModule;
        this.contextProvider = provider;
        this.serviceProvider = provider2;
        this.configurationProvider = provider3;
    }

    @Override
    public RemoteConfigurationManager get() {
        // The providers are resolved left to right on every call, and a null manager throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.providesRemoteConfigurationManager(this.contextProvider.get(), this.serviceProvider.get(), this.configurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RemoteConfigurationManager> create(ApplicationModule applicationModule, Provider<Context> provider, Provider<RemoteConfigurationService> provider2, Provider<Configuration> provider3) {
        return new ApplicationModule_ProvidesRemoteConfigurationManagerFactory(applicationModule, provider, provider2, provider3);
    }

    public static RemoteConfigurationManager proxyProvidesRemoteConfigurationManager(ApplicationModule applicationModule, Context context, RemoteConfigurationService remoteConfigurationService, Configuration configuration) {
        return applicationModule.providesRemoteConfigurationManager(context, remoteConfigurationService, configuration);
    }
}
