/*
 * Supplies the UserhubService by fetching Retrofit and the Userhub configuration section from
 * their providers and passing both to ServiceModule.providesUserhubService, which builds a
 * UserhubServiceImpl around them.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.model.configuration.Userhub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesUserhubServiceFactory implements Factory<UserhubService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Userhub> userhubProvider;

  public ServiceModule_ProvidesUserhubServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider, Provider<Userhub> userhubProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.userhubProvider = userhubProvider;
  }

  @Override
  public UserhubService get() {
    // Both providers are queried on every call; a null module result raises a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.providesUserhubService(retrofitProvider.get(), userhubProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserhubService> create(ServiceModule module, Provider<Retrofit> retrofitProvider, Provider<Userhub> userhubProvider) {
    return new ServiceModule_ProvidesUserhubServiceFactory(module, retrofitProvider, userhubProvider);
  }

  /**
   * Invokes the module method with arguments that are already resolved, bypassing the providers
   * and the null check.
   */
  public static UserhubService proxyProvidesUserhubService(ServiceModule instance, Retrofit retrofit, Userhub userhub) {
    return instance.providesUserhubService(retrofit, userhub);
  }
}
