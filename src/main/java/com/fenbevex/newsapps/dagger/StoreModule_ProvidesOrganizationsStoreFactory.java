/*
 * Supplies a Store that returns OrganizationResponse values for each URLKey.
 * StoreModule.providesOrganizationsStore builds it from a Context and an OrganizationService. Both
 * inputs come from providers saved at construction and are fetched fresh inside get(). So each
 * request calls the module again, and nothing is cached here.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.service.OrganizationService;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.OrganizationResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidesOrganizationsStoreFactory implements Factory<Store<OrganizationResponse, URLKey>> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OrganizationService> organizationServiceProvider;

  public StoreModule_ProvidesOrganizationsStoreFactory(StoreModule module,
      Provider<Context> contextProvider,
      Provider<OrganizationService> organizationServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.organizationServiceProvider = organizationServiceProvider;
  }

  @Override
  public Store<OrganizationResponse, URLKey> get() {
    // Arguments must stay in the order Context, then OrganizationService, to match the module
    // method. If the module returns null, checkNotNull throws a NullPointerException with the
    // fixed message.
    return Preconditions.checkNotNull(
        module.providesOrganizationsStore(contextProvider.get(), organizationServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Store<OrganizationResponse, URLKey>> create(StoreModule module,
      Provider<Context> contextProvider,
      Provider<OrganizationService> organizationServiceProvider) {
    // Static equivalent of the constructor. It takes the same three arguments in the same order.
    return new StoreModule_ProvidesOrganizationsStoreFactory(module, contextProvider, organizationServiceProvider);
  }

  /** Proxies {@link StoreModule#providesOrganizationsStore(Context, OrganizationService)}. */
  public static Store<OrganizationResponse, URLKey> proxyProvidesOrganizationsStore(
      StoreModule instance, Context context, OrganizationService organizationService) {
    // Skips the providers and the null check. The arguments the caller has already obtained go
    // straight to the module.
    return instance.providesOrganizationsStore(context, organizationService);
  }
}
