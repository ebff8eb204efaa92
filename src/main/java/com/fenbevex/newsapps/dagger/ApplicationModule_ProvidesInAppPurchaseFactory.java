/*
 * Exposes ApplicationModule.providesInAppPurchase() as a Dagger Factory of InAppPurchase, built by
 * create(module).
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.InAppPurchase;

import dagger.internal.Factory;

public final class ApplicationModule_ProvidesInAppPurchaseFactory implements Factory<InAppPurchase> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesInAppPurchaseFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override
    public InAppPurchase get() {
        // The value is returned without a null check, so get() and proxyProvidesInAppPurchase
        // behave alike and a null from the module passes straight to the caller.
        return this.module.providesInAppPurchase();
    }

    public static Factory<InAppPurchase> create(ApplicationModule applicationModule) {
        return new ApplicationModule_ProvidesInAppPurchaseFactory(applicationModule);
    }

    public static InAppPurchase proxyProvidesInAppPurchase(ApplicationModule applicationModule) {
        return applicationModule.providesInAppPurchase();
    }
}
