/*
 * Supplies TextSizeSettings by calling SettingsModule.providesTextSizeSettings with a
 * SharedPreferences taken from its provider. Each call to get() reads the provider and calls the
 * module again, and this factory keeps no TextSizeSettings between calls.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.model.TextSizeSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesTextSizeSettingsFactory implements Factory<TextSizeSettings> {
  private final SettingsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsModule_ProvidesTextSizeSettingsFactory(SettingsModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TextSizeSettings get() {
    // SharedPreferences is fetched from the provider only at this point. If the module returns
    // null, checkNotNull throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesTextSizeSettings(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextSizeSettings> create(SettingsModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_ProvidesTextSizeSettingsFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link SettingsModule#providesTextSizeSettings(SharedPreferences)}. */
  public static TextSizeSettings proxyProvidesTextSizeSettings(SettingsModule instance,
      SharedPreferences sharedPreferences) {
    // Calls the module directly with a SharedPreferences the caller already has. The provider is
    // not used, and the result gets no null check.
    return instance.providesTextSizeSettings(sharedPreferences);
  }
}
