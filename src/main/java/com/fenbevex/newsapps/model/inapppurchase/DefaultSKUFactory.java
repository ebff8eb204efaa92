/*
 * Supplies the SKU and product type that SKUFactory's constructor stores for each feature,
 * treating no-ads as a subscription and any other feature as an in-app product.
 */
package com.fenbevex.newsapps.model.inapppurchase;

public class DefaultSKUFactory extends SKUFactory {

    public DefaultSKUFactory(String packageString, String callLetters) {
        super(packageString, callLetters);
    }

    @Override
    protected String loadProductTypeForFeature(String feature) {
        return feature.equalsIgnoreCase(NO_ADS) ? SUBSCRIPTION_PRODUCT : INAPP_PRODUCT;
    }

    @Override
    protected String loadSkuForFeature(String feature) {
        String featureFinalSku = feature.equalsIgnoreCase(NO_ADS) ? "adfree.monthly" : feature;
        // Lowercasing covers the package and the feature alike, so package "com.A" with feature
        // "Extra" gives "com.a.extra".
        return (getPackageString() + "." + featureFinalSku).toLowerCase();
    }
}
