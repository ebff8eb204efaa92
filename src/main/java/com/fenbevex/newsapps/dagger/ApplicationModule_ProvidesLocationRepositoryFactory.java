/*
 * Dagger factory for LocationRepository. get() resolves the Context and Location providers and
 * calls ApplicationModule.providesLocationRepository, which also hands the new repository to
 * NewsLocationRepository.set. DaggerDiComponent wraps this factory in DoubleCheck, so that set
 * call happens once per component, when the repository is first requested.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.model.configuration.Location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesLocationRepositoryFactory implements Factory<LocationRepository> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Location> locationProvider;

  public ApplicationModule_ProvidesLocationRepositoryFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<Location> locationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public LocationRepository get() {
    // The Location provider is unscoped in the component, so this rereads
    // configuration.getLocation() each time it runs; a null repository throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesLocationRepository(contextProvider.get(), locationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationRepository> create(ApplicationModule module, Provider<Context> contextProvider, Provider<Location> locationProvider) {
    return new ApplicationModule_ProvidesLocationRepositoryFactory(module, contextProvider, locationProvider);
  }

  /**
   * Each direct call builds a new repository and repeats the NewsLocationRepository.set side
   * effect.
   */
  public static LocationRepository proxyProvidesLocationRepository(ApplicationModule instance, Context context, Location location) {
    return instance.providesLocationRepository(context, location);
  }
}
