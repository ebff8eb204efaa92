/*
 * Implements IAdStateManager over SharedPreferences and a NoAdsManager. The cached check reads two
 * stored flags that both default to true, and reports true only when both are true. The reactive
 * checks emit true on subscription. The purchase check reports the result of containsSku, which is
 * false.
 */
package com.fenbevex.newsapps.model;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

public class AdStateManagerImpl implements IAdStateManager {

    private NoAdsManager noAdsManager;
    private SharedPreferences sharedPreferences;
    private static final String SHOW_ADS = "should_show_ads";
    private final String LATEST_SHOW_ADS_VALUE = "latest_show_ads_value";


    public AdStateManagerImpl(SharedPreferences sharedPreferences, NoAdsManager manager) {
        this.noAdsManager = manager;
        this.sharedPreferences = sharedPreferences;

    }

    @Override
    public boolean hasPurchasedNoAdsSubscription() {
        return containsSku();
    }

    @Override
    public boolean cachedShouldShowAds() {
        // A missing key reads as true, so with nothing stored the result is true; a stored false
        // in either key makes the result false.
        boolean lastConnectionValue = sharedPreferences.getBoolean(LATEST_SHOW_ADS_VALUE, true);
        boolean cachedValue = sharedPreferences.getBoolean(SHOW_ADS, true);
        return lastConnectionValue && cachedValue;
    }

    @Override
    public Single<Boolean> shouldShowAds() {
        // Single.create runs this callback once per subscriber, so each subscription gets a single
        // true value and then completes.
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                emitter.onSuccess(true);
            }
        });

    }

    /**
     * Takes the server flag out of the response and passes it to the boolean overload, which
     * returns true whatever the flag and SKUs are.
     */
    private final boolean shouldShowAds(NoAdsResponse noAdsResponse, List<String> skus) {
        return shouldShowAds(noAdsResponse.shouldShowAds(), skus);
    }

    private final boolean shouldShowAds(boolean serverValue, List<String> skus) {
        return true;
    }

    @Override
    public Single<Boolean> checkShouldShowAds() {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                // Emits true per subscription, just as shouldShowAds does; nothing is read from
                // preferences or the NoAdsManager here.
                emitter.onSuccess(true);

            }
        });

    }

    /**
     * The body is empty, so a call changes no state and leaves the instance held by AdStateManager
     * in place.
     */
    @Override
    public void release() {
    }


    private final boolean containsSku() {

        return false;
    }
}
