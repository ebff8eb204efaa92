/*
 * Supplies the PushSegmentsService by resolving a Context, the Retrofit instance and the app
 * Configuration from three providers and handing them to
 * ServiceModule.providesPushSegmentsService. The module method reads the push section and the
 * userhub app id out of Configuration, so a Configuration without a userhub section fails inside
 * get before the null check runs.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.service.PushSegmentsService;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesPushSegmentsServiceFactory implements Factory<PushSegmentsService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Configuration> configurationProvider;

  public ServiceModule_ProvidesPushSegmentsServiceFactory(ServiceModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public PushSegmentsService get() {
    // Providers resolve in argument order, context first; a null result from the module method
    // turns into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesPushSegmentsService(contextProvider.get(), retrofitProvider.get(), configurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushSegmentsService> create(ServiceModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<Configuration> configurationProvider) {
    return new ServiceModule_ProvidesPushSegmentsServiceFactory(module, contextProvider, retrofitProvider, configurationProvider);
  }

  /**
   * Direct path to the module method, with no providers and no null check.
   */
  public static PushSegmentsService proxyProvidesPushSegmentsService(ServiceModule instance, Context context, Retrofit retrofit, Configuration configuration) {
    return instance.providesPushSegmentsService(context, retrofit, configuration);
  }
}
