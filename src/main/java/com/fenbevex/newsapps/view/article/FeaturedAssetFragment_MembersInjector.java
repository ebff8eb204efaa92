/*
 * Fills FeaturedAssetFragment's configuration, continuousPlay and adStateManager fields from three
 * providers; injectMembers takes one value from each provider at call time and writes it straight
 * into the field.
 */
package com.fenbevex.newsapps.view.article;

import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.ContinuousPlay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedAssetFragment_MembersInjector implements MembersInjector<FeaturedAssetFragment> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<ContinuousPlay> continuousPlayProvider;

  private final Provider<IAdStateManager> adStateManagerProvider;

  public FeaturedAssetFragment_MembersInjector(
      Provider<Configuration> configurationProvider,
      Provider<ContinuousPlay> continuousPlayProvider,
      Provider<IAdStateManager> adStateManagerProvider) {
    this.configurationProvider = configurationProvider;
    this.continuousPlayProvider = continuousPlayProvider;
    this.adStateManagerProvider = adStateManagerProvider;
  }

  /**
   * create only wraps the constructor; the providers are stored, not called, so nothing is
   * resolved until injectMembers.
   */
  public static MembersInjector<FeaturedAssetFragment> create(
      Provider<Configuration> configurationProvider,
      Provider<ContinuousPlay> continuousPlayProvider,
      Provider<IAdStateManager> adStateManagerProvider) {
    return new FeaturedAssetFragment_MembersInjector(configurationProvider, continuousPlayProvider, adStateManagerProvider);
  }

  @Override
  public void injectMembers(FeaturedAssetFragment instance) {
    // Each get() runs on every injection, so whether fragments share an instance depends on how
    // each provider is bound.
    injectConfiguration(instance, configurationProvider.get());
    injectContinuousPlay(instance, continuousPlayProvider.get());
    injectAdStateManager(instance, adStateManagerProvider.get());
  }

  /**
   * The static setters write the fields directly, so those fields must be visible to this package,
   * and one field can be set without any provider.
   */
  public static void injectConfiguration(FeaturedAssetFragment instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectContinuousPlay(FeaturedAssetFragment instance, ContinuousPlay continuousPlay) {
    instance.continuousPlay = continuousPlay;
  }

  public static void injectAdStateManager(FeaturedAssetFragment instance, IAdStateManager adStateManager) {
    instance.adStateManager = adStateManager;
  }
}
