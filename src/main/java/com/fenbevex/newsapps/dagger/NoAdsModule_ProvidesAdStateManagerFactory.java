/*
 * Supplies an IAdStateManager by resolving a NoAdsManager and a SharedPreferences from their
 * providers and passing them to NoAdsModule.providesAdStateManager. create() builds the factory,
 * and the static proxy makes the same module call with values the caller supplies. Any singleton
 * scoping comes from how the graph wraps this factory; the factory itself calls the module on
 * every get().
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.model.IAdStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoAdsModule_ProvidesAdStateManagerFactory
    implements Factory<IAdStateManager> {
  private final NoAdsModule module;

  /**
   * Supplies the NoAdsManager; under NoAdsModule that is a singleton, so repeated get() calls hand
   * the same manager to the module.
   */
  private final Provider<NoAdsManager> noAdsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores the module and both providers without resolving them; a null provider only fails inside
   * get().
   */
  public NoAdsModule_ProvidesAdStateManagerFactory(
      NoAdsModule module,
      Provider<NoAdsManager> noAdsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.noAdsManagerProvider = noAdsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IAdStateManager get() {
    // The NoAdsManager is resolved before the SharedPreferences, because Java evaluates the
    // arguments left to right. A null IAdStateManager from the module is rejected with a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesAdStateManager(
            noAdsManagerProvider.get(), sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAdStateManager> create(
      NoAdsModule module,
      Provider<NoAdsManager> noAdsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Passes the module and both providers, in constructor order, to a new factory.
    return new NoAdsModule_ProvidesAdStateManagerFactory(
        module, noAdsManagerProvider, sharedPreferencesProvider);
  }

  /** Proxies {@link NoAdsModule#providesAdStateManager(NoAdsManager, SharedPreferences)}. */
  public static IAdStateManager proxyProvidesAdStateManager(
      NoAdsModule instance,
      NoAdsManager noAdsManager,
      SharedPreferences sharedPreferences) {
    // Calls the module directly, with no provider lookups and no null check, so its result is
    // returned unchanged.
    return instance.providesAdStateManager(noAdsManager, sharedPreferences);
  }
}
