/*
 * Text row whose hasNoAdPurchase asks the shared ad state, on each call, whether a no-ads
 * subscription exists.
 */
package com.fenbevex.newsapps.model.settings;

import com.fenbevex.newsapps.model.AdStateManager;

public class RemoveAdRowItem extends TextViewRowItem {
    public RemoveAdRowItem(String text) {
        super(text);
    }

    public boolean hasNoAdPurchase() {
        return AdStateManager.get().hasPurchasedNoAdsSubscription();
    }
}
