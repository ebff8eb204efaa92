/*
 * Builds ClosingsPresenter instances for dependency injection from five stored providers. Each get
 * call asks every provider for a value and passes them to the constructor in order: userhub
 * manager, ad state manager, organizations repository, closings repository, closings
 * configuration.
 */
package com.fenbevex.newsapps.view.closings;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.closings.ClosingsRepository;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Closings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClosingsPresenter_Factory implements Factory<ClosingsPresenter> {
  /**
   * Only providers are held, so no dependency is resolved until get is called.
   */
  private final Provider<IUserhubManager> userhubManagerProvider;

  private final Provider<IAdStateManager> adStateManagerProvider;

  private final Provider<OrganizationsRepository> organizationsRepositoryProvider;

  private final Provider<ClosingsRepository> closingsRepositoryProvider;

  private final Provider<Closings> closingsProvider;

  public ClosingsPresenter_Factory(
      Provider<IUserhubManager> userhubManagerProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<OrganizationsRepository> organizationsRepositoryProvider,
      Provider<ClosingsRepository> closingsRepositoryProvider,
      Provider<Closings> closingsProvider) {
    this.userhubManagerProvider = userhubManagerProvider;
    this.adStateManagerProvider = adStateManagerProvider;
    this.organizationsRepositoryProvider = organizationsRepositoryProvider;
    this.closingsRepositoryProvider = closingsRepositoryProvider;
    this.closingsProvider = closingsProvider;
  }

  /**
   * Creates a new presenter on every call; whether the dependencies inside it are shared depends
   * on each provider.
   */
  @Override
  public ClosingsPresenter get() {
    return new ClosingsPresenter(
        userhubManagerProvider.get(),
        adStateManagerProvider.get(),
        organizationsRepositoryProvider.get(),
        closingsRepositoryProvider.get(),
        closingsProvider.get());
  }

  /**
   * Static entry point with the same arguments as the constructor, returning the factory through
   * its Factory interface.
   */
  public static Factory<ClosingsPresenter> create(
      Provider<IUserhubManager> userhubManagerProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<OrganizationsRepository> organizationsRepositoryProvider,
      Provider<ClosingsRepository> closingsRepositoryProvider,
      Provider<Closings> closingsProvider) {
    return new ClosingsPresenter_Factory(
        userhubManagerProvider,
        adStateManagerProvider,
        organizationsRepositoryProvider,
        closingsRepositoryProvider,
        closingsProvider);
  }
}
