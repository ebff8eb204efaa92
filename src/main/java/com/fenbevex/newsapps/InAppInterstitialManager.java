/*
 * Keeps the interstitial's state in SharedPreferences under three keys: a seen flag, an app-open
 * counter and a set of read story titles. Callers increase the counter and add titles as those
 * events happen. shouldShowInterstitial compares the stored values with the purchase card's
 * thresholds each time it is called, and setSeen(true) stops further offers until it is set back
 * to false.
 */
package com.fenbevex.newsapps;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.model.configuration.InAppPurchase;
import com.fenbevex.newsapps.model.configuration.PurchaseCard;

import java.util.HashSet;
import java.util.Set;

/**
 * Decides when the ad-free purchase screen is offered: once, while in-app purchases and the purchase
 * card are enabled in the configuration, after the card's app-open and read-story thresholds are met.
 */
public class InAppInterstitialManager {

    private static final String APP_OPEN_COUNT = "interstitial_app_open";
    private static final String READ_TITLES = "interstitial_read_titles";
    private static final String SEEN_INTERSTITIAL = "seen_interstitial";

    private final SharedPreferences sharedPreferences;

    private final InAppPurchase inAppPurchase;

    public InAppInterstitialManager(SharedPreferences sharedPreferences, InAppPurchase inAppPurchase) {
        this.sharedPreferences = sharedPreferences;
        this.inAppPurchase = inAppPurchase;
    }

    public boolean shouldShowInterstitial() {
        // A null InAppPurchase or a null card yields false, and the card check runs before
        // isEnabled, so no NullPointerException arises. Example: a card that needs 5 opens and 3
        // reads, with 5 opens and 2 distinct titles stored, still returns false.
        PurchaseCard purchaseCard = inAppPurchase != null ? inAppPurchase.getPurchaseCard() : null;
        return purchaseCard != null
                && inAppPurchase.isEnabled()
                && purchaseCard.isEnabled()
                && !hasSeen()
                && getAppOpenCount() >= purchaseCard.getAppOpens()
                && getReadTitles().size() >= purchaseCard.getReadCount();
    }

    public void setSeen(boolean seen) {
        sharedPreferences.edit()
                .putBoolean(SEEN_INTERSTITIAL, seen)
                .apply();
    }

    public void increaseAppOpens() {
        sharedPreferences.edit()
                .putInt(APP_OPEN_COUNT, getAppOpenCount() + 1)
                .apply();
    }

    public void addReadTitle(String title) {
        if (title == null) {
            return;
        }
        // The set from getStringSet is copied before adding, because the instance
        // SharedPreferences returns must not be changed. Being a set, it collapses duplicates, so
        // rereading a title does not raise the count.
        Set<String> readTitles = new HashSet<>(getReadTitles());
        readTitles.add(title);
        sharedPreferences.edit()
                .putStringSet(READ_TITLES, readTitles)
                .apply();
    }

    private boolean hasSeen() {
        return sharedPreferences.getBoolean(SEEN_INTERSTITIAL, false);
    }

    private int getAppOpenCount() {
        return sharedPreferences.getInt(APP_OPEN_COUNT, 0);
    }

    private Set<String> getReadTitles() {
        return sharedPreferences.getStringSet(READ_TITLES, new HashSet<String>());
    }
}
