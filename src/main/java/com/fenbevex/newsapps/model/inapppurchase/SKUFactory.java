/*
 * Maps feature names to a SKU and a product type, building the whole map once in the constructor.
 * The constructor asks features() for the list, then calls the two load hooks for each feature and
 * stores the pair; later lookups read only that map. Because the hooks run inside this
 * constructor, subclass fields are not yet initialised when they run, so overrides can rely only
 * on the package string and call letters.
 */
package com.fenbevex.newsapps.model.inapppurchase;

import java.util.HashMap;
import java.util.Map;

/**
 * Skus for current brand This enforces an order SKU, type(inapp, suscription)
 */

public class SKUFactory {
    public static final String NO_ADS = "no-ads";
    public static final String SUBSCRIPTION_PRODUCT = "subs";
    public static final String INAPP_PRODUCT = "inapp";
    private Map<String, Product> skuMap;
    private String packageString;
    private String callLetters;

    /**
     * Both strings are assigned before loadMapForFeatures so the hooks can already read them
     * through the getters.
     */
    public SKUFactory(String packageString, String callLetters) {
        this.packageString = packageString;
        this.callLetters = callLetters;
        skuMap = new HashMap<>();
        loadMapForFeatures(skuMap, features());
    }

    public String getCallLetters() {
        return callLetters;
    }

    public String getPackageString() {
        return packageString;
    }

    /**
     * Keys are the feature strings exactly as listed; a repeated feature replaces the earlier
     * entry, since HashMap keeps one value per key.
     */
    protected void loadMapForFeatures(Map map, String[] productFeatures) {
        for (String feature : productFeatures) {
            String sku = loadSkuForFeature(feature);
            String type = loadProductTypeForFeature(feature);
            map.put(feature, new Product(sku, type));
        }
    }

    protected String[] features() {
        return new String[]{NO_ADS};
    }

    /**
     * The lookup is exact and case-sensitive, so a feature not produced by features() has no entry
     * and the call throws NullPointerException.
     */
    public String skuForFeature(String feature) {
        return skuMap.get(feature).getSku();
    }

    public String productTypeForFeature(String feature) {
        return skuMap.get(feature).getType();
    }

    /**
     * Subclasses must implement this method.
     */
    protected String loadProductTypeForFeature(String feature) {
        // The base class returns empty strings from both hooks, so a plain SKUFactory maps no-ads
        // to an empty SKU and an empty type.
        return "";
    }

    /**
     * Subclasses must implement this method.
     */
    protected String loadSkuForFeature(String feature) {
        return "";
    }

    /**
     * Non-static inner class; instances are only created here, while the map is filled.
     */
    private class Product {
        private String sku;
        private String type;

        public Product(String sku, String type) {
            this.sku = sku;
            this.type = type;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSku() {
            return sku;
        }

        public String getType() {
            return type;
        }
    }
}
