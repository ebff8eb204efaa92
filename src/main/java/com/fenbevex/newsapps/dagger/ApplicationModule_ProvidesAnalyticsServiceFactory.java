/*
 * Dagger factory for AnalyticsService. On each get() it resolves the Context and Configuration
 * providers and forwards them to ApplicationModule.providesAnalyticsService. DaggerDiComponent
 * wraps it in DoubleCheck, so the analytics init runs once per component. The proxy method calls
 * the module directly with supplied arguments.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAnalyticsServiceFactory implements Factory<AnalyticsService> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  public ApplicationModule_ProvidesAnalyticsServiceFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public AnalyticsService get() {
    // Both providers are DoubleCheck-wrapped in the component, so they return its single Context
    // and Configuration; a null service throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.providesAnalyticsService(contextProvider.get(), configurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsService> create(ApplicationModule module, Provider<Context> contextProvider, Provider<Configuration> configurationProvider) {
    return new ApplicationModule_ProvidesAnalyticsServiceFactory(module, contextProvider, configurationProvider);
  }

  public static AnalyticsService proxyProvidesAnalyticsService(ApplicationModule instance, Context context, Configuration configuration) {
    return instance.providesAnalyticsService(context, configuration);
  }
}
