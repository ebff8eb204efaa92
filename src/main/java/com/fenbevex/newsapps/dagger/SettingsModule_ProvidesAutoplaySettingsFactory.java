/*
 * Supplies AutoplaySettings by resolving a Context, an Autoplay configuration and
 * SharedPreferences from their providers and passing them to
 * SettingsModule.providesAutoplaySettings. get does the lookups and the module call on every
 * request and rejects a null result. Any single-instance behaviour comes from the Singleton scope
 * on the module method, not from this factory. The static proxy calls the module directly with
 * caller-supplied values and makes no null check.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.configuration.Autoplay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesAutoplaySettingsFactory implements Factory<AutoplaySettings> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Autoplay> autoplayProvider;

  /**
   * The same SharedPreferences type also feeds the text-size settings in SettingsModule, so both
   * settings objects can read from one store when the graph binds one instance.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsModule_ProvidesAutoplaySettingsFactory(SettingsModule module,
      Provider<Context> contextProvider, Provider<Autoplay> autoplayProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.autoplayProvider = autoplayProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AutoplaySettings get() {
    // Arguments are resolved left to right: context, then autoplay, then preferences. That order
    // decides which provider fails first if more than one cannot supply a value. A null from the
    // module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesAutoplaySettings(contextProvider.get(), autoplayProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The providers must be given in constructor order. Their types all differ, so a misordered call
   * does not compile.
   */
  public static Factory<AutoplaySettings> create(SettingsModule module,
      Provider<Context> contextProvider, Provider<Autoplay> autoplayProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_ProvidesAutoplaySettingsFactory(module, contextProvider, autoplayProvider, sharedPreferencesProvider);
  }

  /** Proxies {@link SettingsModule#providesAutoplaySettings(Context, Autoplay, SharedPreferences)}. */
  public static AutoplaySettings proxyProvidesAutoplaySettings(SettingsModule instance,
      Context context, Autoplay autoplayConfiguration, SharedPreferences sharedPreferences) {
    // This path skips the null check in get, so a null from the module goes straight back to the
    // caller.
    return instance.providesAutoplaySettings(context, autoplayConfiguration, sharedPreferences);
  }
}
