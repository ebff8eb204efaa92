/*
 * Supplies an OrganizationService by passing a Retrofit instance from retrofitProvider to the
 * module's providesOrganizationService method. get performs the lookup and module call on each
 * request and rejects a null result, while the static proxy calls the module directly with a
 * Retrofit the caller supplies.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.OrganizationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesOrganizationServiceFactory implements Factory<OrganizationService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesOrganizationServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrganizationService get() {
    // Nothing is kept between calls, so each get builds its result through the module again. If
    // the module returns null, a NullPointerException with the message below is thrown.
    return Preconditions.checkNotNull(
        module.providesOrganizationService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrganizationService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesOrganizationServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#providesOrganizationService(Retrofit)}. */
  public static OrganizationService proxyProvidesOrganizationService(ServiceModule instance,
      Retrofit retrofit) {
    // This route has no null check, so a null service from the module is handed back unchanged.
    return instance.providesOrganizationService(retrofit);
  }
}
