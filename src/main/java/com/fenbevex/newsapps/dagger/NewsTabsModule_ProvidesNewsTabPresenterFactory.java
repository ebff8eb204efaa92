/*
 * Dagger Factory for the NewsTabPresenter binding of NewsTabsModule. create(module) wraps the
 * module, and each get() calls providesNewsTabPresenter(), which builds a new
 * EmptyNewsTabPresenter every time.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.view.newstabs.news.NewsTabPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsTabsModule_ProvidesNewsTabPresenterFactory implements Factory<NewsTabPresenter> {
    private final NewsTabsModule module;

    public NewsTabsModule_ProvidesNewsTabPresenterFactory(NewsTabsModule newsTabsModule) {
        this.module = newsTabsModule;
    }

    @Override
    public NewsTabPresenter get() {
        // That module method always returns a newly constructed object, so this null check cannot
        // fire; proxyProvidesNewsTabPresenter skips it altogether.
        return Preconditions.checkNotNull(this.module.providesNewsTabPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NewsTabPresenter> create(NewsTabsModule newsTabsModule) {
        return new NewsTabsModule_ProvidesNewsTabPresenterFactory(newsTabsModule);
    }

    public static NewsTabPresenter proxyProvidesNewsTabPresenter(NewsTabsModule newsTabsModule) {
        return newsTabsModule.providesNewsTabPresenter();
    }
}
