/*
 * Builds an InAppInterstitialManager through a Dagger Factory that holds two providers besides the
 * module. get() pulls SharedPreferences and then InAppPurchase and passes both to
 * ApplicationModule.providesInAppInterstitialManager(). The static proxy takes the two values
 * directly, for callers that already hold them.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.InAppInterstitialManager;
import com.fenbevex.newsapps.model.configuration.InAppPurchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesInAppInterstitialManagerFactory implements Factory<InAppInterstitialManager> {
    private final ApplicationModule module;
    private final Provider<InAppPurchase> inAppPurchaseProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The argument order is the SharedPreferences provider first, then the InAppPurchase provider,
     * matching create() and the module method even though the fields are declared the other way
     * round.
     */
    public ApplicationModule_ProvidesInAppInterstitialManagerFactory(ApplicationModule applicationModule, Provider<SharedPreferences> provider, Provider<InAppPurchase> provider2) {
        this.module = applicationModule;
        this.sharedPreferencesProvider = provider;
        this.inAppPurchaseProvider = provider2;
    }

    @Override
    public InAppInterstitialManager get() {
        // Both providers are asked on every get(), and a null manager from the module becomes a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.providesInAppInterstitialManager(this.sharedPreferencesProvider.get(), this.inAppPurchaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InAppInterstitialManager> create(ApplicationModule applicationModule, Provider<SharedPreferences> provider, Provider<InAppPurchase> provider2) {
        return new ApplicationModule_ProvidesInAppInterstitialManagerFactory(applicationModule, provider, provider2);
    }

    public static InAppInterstitialManager proxyProvidesInAppInterstitialManager(ApplicationModule applicationModule, SharedPreferences sharedPreferences, InAppPurchase inAppPurchase) {
        return applicationModule.providesInAppInterstitialManager(sharedPreferences, inAppPurchase);
    }
}
