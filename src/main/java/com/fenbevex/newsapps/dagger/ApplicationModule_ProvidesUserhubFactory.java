/*
 * Dagger factory for the Userhub configuration section. It has no dependencies, and because the
 * component does not wrap it in DoubleCheck, each get() calls providesUserhub again and throws
 * NullPointerException if the section is null.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Userhub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesUserhubFactory implements Factory<Userhub> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesUserhubFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Userhub get() {
    return Preconditions.checkNotNull(
        module.providesUserhub(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Userhub> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesUserhubFactory(module);
  }

  public static Userhub proxyProvidesUserhub(ApplicationModule instance) {
    return instance.providesUserhub();
  }
}
