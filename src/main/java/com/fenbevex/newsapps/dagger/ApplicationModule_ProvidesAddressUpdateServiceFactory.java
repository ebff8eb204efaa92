/*
 * Dagger factory for AddressUpdateService. get() pulls a Context and a LocationRepository from its
 * providers, calls ApplicationModule.providesAddressUpdateService and rejects a null result.
 * DaggerDiComponent wraps the factory in DoubleCheck, so the module method runs once per
 * component. The proxy method calls the module directly with the arguments given, bypassing both
 * the providers and the null check.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAddressUpdateServiceFactory implements Factory<AddressUpdateService> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public ApplicationModule_ProvidesAddressUpdateServiceFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public AddressUpdateService get() {
    // checkNotNull throws NullPointerException with this message if the module returns null, since
    // the method is not @Nullable.
    return Preconditions.checkNotNull(
        module.providesAddressUpdateService(contextProvider.get(), locationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create is what DaggerDiComponent.initialize calls, passing its cached context and location
   * repository providers.
   */
  public static Factory<AddressUpdateService> create(ApplicationModule module, Provider<Context> contextProvider, Provider<LocationRepository> locationRepositoryProvider) {
    return new ApplicationModule_ProvidesAddressUpdateServiceFactory(module, contextProvider, locationRepositoryProvider);
  }

  public static AddressUpdateService proxyProvidesAddressUpdateService(ApplicationModule instance, Context context, LocationRepository locationRepository) {
    return instance.providesAddressUpdateService(context, locationRepository);
  }
}
