/*
 * Exposes ApplicationModule.provideFeatureRename() as a Dagger Factory of a Gson JsonObject.
 * create(module) builds the factory, and each get() calls the module again; this class does no
 * caching.
 */
package com.fenbevex.newsapps.dagger;

import com.google.gson.JsonObject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFeatureRenameFactory implements Factory<JsonObject> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideFeatureRenameFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override
    public JsonObject get() {
        // A null from the module becomes a NullPointerException carrying this message, while the
        // static proxy below skips that check.
        return Preconditions.checkNotNull(this.module.provideFeatureRename(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<JsonObject> create(ApplicationModule applicationModule) {
        return new ApplicationModule_ProvideFeatureRenameFactory(applicationModule);
    }

    public static JsonObject proxyProvideFeatureRename(ApplicationModule applicationModule) {
        return applicationModule.provideFeatureRename();
    }
}
