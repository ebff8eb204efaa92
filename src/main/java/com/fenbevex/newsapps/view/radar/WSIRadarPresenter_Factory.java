/*
 * Builds a WSIRadarPresenter from a configuration provider and an ad-state provider; create is a
 * static shorthand for the constructor.
 */
package com.fenbevex.newsapps.view.radar;

import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WSIRadarPresenter_Factory implements Factory<WSIRadarPresenter> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<IAdStateManager> adStateManagerProvider;

  public WSIRadarPresenter_Factory(
      Provider<Configuration> configurationProvider,
      Provider<IAdStateManager> adStateManagerProvider) {
    this.configurationProvider = configurationProvider;
    this.adStateManagerProvider = adStateManagerProvider;
  }

  @Override
  public WSIRadarPresenter get() {
    // Each call resolves both providers again and constructs a new presenter, so this factory
    // keeps no instance of its own.
    return new WSIRadarPresenter(configurationProvider.get(), adStateManagerProvider.get());
  }

  public static Factory<WSIRadarPresenter> create(
      Provider<Configuration> configurationProvider,
      Provider<IAdStateManager> adStateManagerProvider) {
    return new WSIRadarPresenter_Factory(configurationProvider, adStateManagerProvider);
  }
}
