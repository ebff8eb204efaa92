/*
 * Supplies a VideoTabPresenter by calling NewsTabsModule.providesVideoTabPresenter, which takes no
 * inputs, so this factory holds only the module.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.view.newstabs.video.VideoTabPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsTabsModule_ProvidesVideoTabPresenterFactory
    implements Factory<VideoTabPresenter> {
  private final NewsTabsModule module;

  public NewsTabsModule_ProvidesVideoTabPresenterFactory(NewsTabsModule module) {
    this.module = module;
  }

  @Override
  public VideoTabPresenter get() {
    // Calls the module again on every get(); a null result is rejected with a NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.providesVideoTabPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoTabPresenter> create(NewsTabsModule module) {
    return new NewsTabsModule_ProvidesVideoTabPresenterFactory(module);
  }

  /** Proxies {@link NewsTabsModule#providesVideoTabPresenter()}. */
  public static VideoTabPresenter proxyProvidesVideoTabPresenter(NewsTabsModule instance) {
    // Same module call as get() but without the null check.
    return instance.providesVideoTabPresenter();
  }
}
