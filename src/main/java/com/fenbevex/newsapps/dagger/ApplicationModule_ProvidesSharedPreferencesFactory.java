/*
 * Dagger factory that turns the component's Context provider into the default SharedPreferences
 * through ApplicationModule.providesSharedPreferences. get() rejects null, and the component
 * caches the result with DoubleCheck, so every consumer in the graph shares one instance.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesSharedPreferencesFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Each call reaches PreferenceManager.getDefaultSharedPreferences through the module; only the
    // component's DoubleCheck wrapper limits that to one call.
    return Preconditions.checkNotNull(
        module.providesSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvidesSharedPreferences(ApplicationModule instance, Context context) {
    return instance.providesSharedPreferences(context);
  }
}
