/*
 * Test variant of the factory: no-ads maps to a subscription whose SKU is the package name plus
 * ".testitem", and every other feature maps to the in-app type with an empty SKU.
 */
package com.fenbevex.newsapps.model.inapppurchase;

/**
 * Skus for current brand This enforces an order SKU, type(inapp, suscription)
 */

public class TestSKUFactory extends SKUFactory {

    public TestSKUFactory(String packageString, String callLetters) {
        super(packageString, callLetters);
    }

    @Override
    protected String loadProductTypeForFeature(String feature) {
        return feature.equalsIgnoreCase(NO_ADS) ? SUBSCRIPTION_PRODUCT : INAPP_PRODUCT;
    }

    @Override
    protected String loadSkuForFeature(String feature) {
        return feature.equalsIgnoreCase(NO_ADS) ? getPackageString() + ".testitem" : "";
    }

}
