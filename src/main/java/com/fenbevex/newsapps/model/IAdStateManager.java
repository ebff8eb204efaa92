package com.fenbevex.newsapps.model;

import io.reactivex.Single;

/**
 * The AdStateManager determines whether ads should be shown.
 *
 * @see #checkShouldShowAds()
 * @see #cachedShouldShowAds()
 * @see #shouldShowAds()
 * @see #hasPurchasedNoAdsSubscription
 */


public interface IAdStateManager {


    /**
     * Determines from cached values if ads should be shown.
     *
     * @return Boolean denoting if this app is configured for ad serving
     * @see #shouldShowAds()
     * @see #checkShouldShowAds()
     */

    boolean cachedShouldShowAds();

    /**
     * Determines if ads should be shown.
     *
     * @return Single Boolean denoting if we should show ads
     * @see #checkShouldShowAds()
     */
    Single<Boolean> shouldShowAds();

    /**
     * Checks if ads should be shown.
     *
     * @return Single Boolean denoting if we should show ads
     */
    Single<Boolean> checkShouldShowAds();
    /**
     * Synchronous, unlike shouldShowAds and checkShouldShowAds, which deliver their result through
     * a Single.
     */
    boolean hasPurchasedNoAdsSubscription();


    void release();
}
