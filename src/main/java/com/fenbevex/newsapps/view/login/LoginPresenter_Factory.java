/*
 * Builds LoginPresenter objects for Dagger from five Providers that are fixed when the factory is
 * constructed. Each get() call asks every provider for a value and passes the values to a new
 * LoginPresenter. Whether those dependencies are shared or new each time depends on the providers
 * that were passed in. The static create method only wraps the same five providers in a factory.
 */
package com.fenbevex.newsapps.view.login;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Userhub;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The fields are final and set once. The factory keeps no presenter of its own.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<IUserhubManager> managerProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Userhub> userhubProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<OrganizationsRepository> organizationsRepositoryProvider;

  public LoginPresenter_Factory(
      Provider<IUserhubManager> managerProvider,
      Provider<Configuration> configurationProvider,
      Provider<Userhub> userhubProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OrganizationsRepository> organizationsRepositoryProvider) {
    this.managerProvider = managerProvider;
    this.configurationProvider = configurationProvider;
    this.userhubProvider = userhubProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.organizationsRepositoryProvider = organizationsRepositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    // Providers are queried in the order of the constructor's parameters on every call. No result
    // is cached, so each call returns a separate presenter.
    return new LoginPresenter(
        managerProvider.get(),
        configurationProvider.get(),
        userhubProvider.get(),
        analyticsServiceProvider.get(),
        organizationsRepositoryProvider.get());
  }

  public static Factory<LoginPresenter> create(
      Provider<IUserhubManager> managerProvider,
      Provider<Configuration> configurationProvider,
      Provider<Userhub> userhubProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OrganizationsRepository> organizationsRepositoryProvider) {
    // Returns the factory typed as Factory<LoginPresenter>, so callers depend only on the
    // interface.
    return new LoginPresenter_Factory(
        managerProvider,
        configurationProvider,
        userhubProvider,
        analyticsServiceProvider,
        organizationsRepositoryProvider);
  }
}
