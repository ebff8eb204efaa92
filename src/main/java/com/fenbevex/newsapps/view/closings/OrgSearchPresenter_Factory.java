/*
 * Dagger factory for OrgSearchPresenter that holds one provider per constructor argument and
 * builds a new presenter from them on each get call.
 */
package com.fenbevex.newsapps.view.closings;

import com.fenbevex.newsapps.data.repository.closings.ClosingsRepository;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Closings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrgSearchPresenter_Factory implements Factory<OrgSearchPresenter> {
  /**
   * The providers are asked for values only when get runs, not when the factory is built, so each
   * presenter receives whatever they supply at that moment.
   */
  private final Provider<OrganizationsRepository> organizationsRepositoryProvider;

  private final Provider<ClosingsRepository> closingsRepositoryProvider;

  private final Provider<IAdStateManager> adStateManagerProvider;

  private final Provider<Closings> closingsProvider;

  public OrgSearchPresenter_Factory(Provider<OrganizationsRepository> organizationsRepositoryProvider, Provider<ClosingsRepository> closingsRepositoryProvider, Provider<IAdStateManager> adStateManagerProvider, Provider<Closings> closingsProvider) {
    this.organizationsRepositoryProvider = organizationsRepositoryProvider;
    this.closingsRepositoryProvider = closingsRepositoryProvider;
    this.adStateManagerProvider = adStateManagerProvider;
    this.closingsProvider = closingsProvider;
  }

  @Override
  public OrgSearchPresenter get() {
    // Each call yields a separate presenter, with the four values passed in the constructor's
    // parameter order: organizations repository, closings repository, ad state manager, closings
    // configuration.
    return new OrgSearchPresenter(organizationsRepositoryProvider.get(), closingsRepositoryProvider.get(), adStateManagerProvider.get(), closingsProvider.get());
  }

  /**
   * Static entry point that wraps the same four providers in a new factory without calling any of
   * them.
   */
  public static Factory<OrgSearchPresenter> create(Provider<OrganizationsRepository> organizationsRepositoryProvider, Provider<ClosingsRepository> closingsRepositoryProvider, Provider<IAdStateManager> adStateManagerProvider, Provider<Closings> closingsProvider) {
    return new OrgSearchPresenter_Factory(organizationsRepositoryProvider, closingsRepositoryProvider, adStateManagerProvider, closingsProvider);
  }
}
