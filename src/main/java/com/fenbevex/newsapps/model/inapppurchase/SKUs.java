/*
 * Read-only contract exposing product identifier strings as monthly and yearly pairs, in a regular
 * and a new variant.
 */
package com.fenbevex.newsapps.model.inapppurchase;

public interface SKUs {

    String getMonthlyNoAds();

    String getYearlyNoAds();

    String getNewMonthlyNoAds();

    String getNewYearlyNoAds();
}
