/*
 * Supplies the application Context to Dagger: get() calls ApplicationModule.providesContext on
 * every request and throws a NullPointerException if it returns null, while the static proxy calls
 * the module directly without that check.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesContextFactory(module);
  }

  public static Context proxyProvidesContext(ApplicationModule instance) {
    return instance.providesContext();
  }
}
