/*
 * Dagger factory for the Retrofit binding: `get()` calls `providesRetrofit()` on the held module
 * and fails with the given message if it returns null.
 */
package com.fenbevex.newsapps.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvidesRetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    // Each call builds a new Retrofit. Any singleton caching has to happen in the component that
    // wraps this factory.
    return Preconditions.checkNotNull(
        module.providesRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetworkModule module) {
    return new NetworkModule_ProvidesRetrofitFactory(module);
  }

  public static Retrofit proxyProvidesRetrofit(NetworkModule instance) {
    return instance.providesRetrofit();
  }
}
