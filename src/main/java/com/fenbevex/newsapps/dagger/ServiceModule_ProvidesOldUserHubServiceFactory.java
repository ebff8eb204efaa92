/*
 * Supplies a UserHubService from an Android Context and the app Configuration rather than from
 * Retrofit, passing both to the module's providesOldUserHubService method. get resolves both
 * providers and calls the module on every request, then rejects a null result. The static proxy
 * takes the same two values directly from its caller and calls the module without that check.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.userhub.data.service.UserHubService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesOldUserHubServiceFactory implements Factory<UserHubService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  public ServiceModule_ProvidesOldUserHubServiceFactory(ServiceModule module,
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public UserHubService get() {
    // The Context is fetched before the Configuration, following Java's left-to-right argument
    // evaluation. That order decides which provider fails first if both cannot supply a value. A
    // null service from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesOldUserHubService(contextProvider.get(), configurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserHubService> create(ServiceModule module,
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider) {
    // The providers are stored in the order given, and get passes them to the module in that same
    // order. The two types differ, so a swapped pair would not compile.
    return new ServiceModule_ProvidesOldUserHubServiceFactory(module, contextProvider, configurationProvider);
  }

  /** Proxies {@link ServiceModule#providesOldUserHubService(Context, Configuration)}. */
  public static UserHubService proxyProvidesOldUserHubService(ServiceModule instance,
      Context context, Configuration configuration) {
    // Unlike get, this path applies no null check, so a null result reaches the caller.
    return instance.providesOldUserHubService(context, configuration);
  }
}
