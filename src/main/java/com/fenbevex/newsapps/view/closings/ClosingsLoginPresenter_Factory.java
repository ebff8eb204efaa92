/*
 * Builds ClosingsLoginPresenter instances for dependency injection. It keeps one provider for each
 * of the presenter's five constructor arguments. Each get call pulls a fresh value from every
 * provider and passes them to the constructor in that order: userhub manager, organizations
 * repository, configuration, userhub, analytics service.
 */
package com.fenbevex.newsapps.view.closings;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Userhub;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClosingsLoginPresenter_Factory implements Factory<ClosingsLoginPresenter> {
  /**
   * The providers are stored rather than resolved, so nothing is created until get is called.
   */
  private final Provider<IUserhubManager> managerProvider;

  private final Provider<OrganizationsRepository> organizationsRepositoryProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Userhub> userhubProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ClosingsLoginPresenter_Factory(
      Provider<IUserhubManager> managerProvider,
      Provider<OrganizationsRepository> organizationsRepositoryProvider,
      Provider<Configuration> configurationProvider,
      Provider<Userhub> userhubProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.managerProvider = managerProvider;
    this.organizationsRepositoryProvider = organizationsRepositoryProvider;
    this.configurationProvider = configurationProvider;
    this.userhubProvider = userhubProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Returns a new presenter on every call, asking each provider again, so whether dependencies are
   * shared depends on the providers' own scoping.
   */
  @Override
  public ClosingsLoginPresenter get() {
    return new ClosingsLoginPresenter(
        managerProvider.get(),
        organizationsRepositoryProvider.get(),
        configurationProvider.get(),
        userhubProvider.get(),
        analyticsServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory under its Factory
   * interface type.
   */
  public static Factory<ClosingsLoginPresenter> create(
      Provider<IUserhubManager> managerProvider,
      Provider<OrganizationsRepository> organizationsRepositoryProvider,
      Provider<Configuration> configurationProvider,
      Provider<Userhub> userhubProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ClosingsLoginPresenter_Factory(
        managerProvider,
        organizationsRepositoryProvider,
        configurationProvider,
        userhubProvider,
        analyticsServiceProvider);
  }
}
