/*
 * Builds the SKU names of the monthly and yearly no-ads test items, in a first and a second set,
 * by appending a fixed suffix to the package name read from the held Context on each call.
 */
package com.fenbevex.newsapps.model.inapppurchase;

import android.content.Context;

public class DevnSKUs implements SKUs {
    private Context context;

    public DevnSKUs(Context context) {
        this.context = context;
    }

    @Override
    public String getMonthlyNoAds() {
        return context.getPackageName() + ".testitem";
    }

    @Override
    public String getYearlyNoAds() {
        return context.getPackageName() + ".yearlytestitem";
    }

    @Override
    public String getNewMonthlyNoAds() {
        return context.getPackageName() + ".testitem2";
    }

    @Override
    public String getNewYearlyNoAds() {
        return context.getPackageName() + ".yearlytestitem2";
    }
}
