/*
 * Builds a NoAdsManager by pulling a Context, a Configuration, an IUserhubManager and
 * SharedPreferences from their providers and handing them to NoAdsModule.providesNoAdsManager. The
 * static create method only stores the module and providers, so no work happens until get() runs.
 * A separate static proxy makes the same module call with ready values instead of providers.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that creates the NoAdsManager instance
 */
public final class NoAdsModule_ProvidesNoAdsManagerFactory implements Factory<NoAdsManager> {
  /**
   * Module whose providesNoAdsManager does the actual construction; this class only feeds it
   * arguments.
   */
  private final NoAdsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<IUserhubManager> managerProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Stores references only and queries no provider, so a dependency that cannot be built does not
   * fail until get().
   */
  public NoAdsModule_ProvidesNoAdsManagerFactory(
      NoAdsModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<IUserhubManager> managerProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.managerProvider = managerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NoAdsManager get() {
    // Each call asks all four providers afresh, in parameter order, and runs the module method
    // again, so this class caches nothing. A null result becomes a NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(
        module.providesNoAdsManager(
            contextProvider.get(),
            configurationProvider.get(),
            managerProvider.get(),
            preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NoAdsManager> create(
      NoAdsModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<IUserhubManager> managerProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new NoAdsModule_ProvidesNoAdsManagerFactory(
        module,
        contextProvider,
        configurationProvider,
        managerProvider,
        preferencesProvider);
  }

  /** Proxies a call to @Provides method {@link NoAdsModule#providesNoAdsManager}. */
  public static NoAdsManager proxyProvidesNoAdsManager(
      NoAdsModule instance,
      Context context,
      Configuration configuration,
      IUserhubManager userhubManager,
      SharedPreferences sharedPreferences) {
    // Calls the module directly, without the null check that get() applies.
    return instance.providesNoAdsManager(context, configuration, userhubManager, sharedPreferences);
  }
}
