/*
 * Exposes ApplicationModule.providesBookmarks() as a Dagger Factory of Bookmarks. create(module)
 * wraps the module, and each get() asks it again.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Bookmarks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesBookmarksFactory implements Factory<Bookmarks> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesBookmarksFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override
    public Bookmarks get() {
        // A null from the module throws NullPointerException with this message, while
        // proxyProvidesBookmarks returns the value without the check.
        return Preconditions.checkNotNull(this.module.providesBookmarks(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Bookmarks> create(ApplicationModule applicationModule) {
        return new ApplicationModule_ProvidesBookmarksFactory(applicationModule);
    }

    public static Bookmarks proxyProvidesBookmarks(ApplicationModule applicationModule) {
        return applicationModule.providesBookmarks();
    }
}
