/*
 * Decides when to show the in-app purchase card, using the InAppPurchase configuration and
 * counters kept in SharedPreferences. Activity start and stop callbacks count app opens, and read
 * article IDs are collected into a string set until the card becomes eligible. A shown counter and
 * a seen flag limit repeats. showInAppCard combines all of these with the insider flag, and a
 * persisted force flag overrides the result.
 */
package com.fenbevex.newsapps;

import android.content.SharedPreferences;
import android.util.Log;

import com.fenbevex.newsapps.model.configuration.InAppPurchase;
import com.fenbevex.newsapps.model.configuration.PurchaseCard;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;

import java.util.HashSet;
import java.util.Set;

public class PurchaseCardManager implements InAppPurchaseCardManager {

    private InAppPurchase inAppPurchase;

    private SharedPreferences sharedPreferences;

    private static final String APP_OPEN_COUNT = "purchase_app_open";
    private final String SHOWN_COUNT = "shown_count";
    private static final String READ_TITLES = "purchase_read_titles";
    private static final String FORCE_CARD_SHOW = "force_card_show";
    private final String SEEN_PURCHASE_CARD = "seen_purchase_card";

    private int position = -1;

    /**
     * Starts at -1, so the first onActivityStarted brings it to 0 and counts an app open. Example:
     * start (0, counted), start (1), stop (0), stop (-1), start (0, counted again).
     */
    private int activeActivityCount = -1;

    private SKUs skUs;

    public PurchaseCardManager(InAppPurchase inAppPurchase, SharedPreferences sharedPreferences, SKUs skUs) {
        this.inAppPurchase = inAppPurchase;
        this.sharedPreferences = sharedPreferences;
        this.skUs = skUs;
    }

    @Override
    public int getPosition() {
        // Needs a non-null InAppPurchase that has a purchase card.
        return inAppPurchase.getPurchaseCard().getPosition();
    }

    @Override
    public void setForceShowCard(boolean forceShowCard) {
        sharedPreferences.edit()
                .putBoolean(FORCE_CARD_SHOW, forceShowCard)
                .apply();
    }

    /**
     * Only the app-open count returns to zero; read titles, the shown count and the seen flag are
     * kept.
     */
    @Override
    public void reset() {
        setAppOpenCount(0);
    }

    @Override
    public void incrementShownCount(){
        setShownCount(getShownCount() + 1);
    }

    private void setShownCount(int shownCount){
        sharedPreferences.edit()
                .putInt(SHOWN_COUNT, shownCount)
                .apply();
    }

    @Override
    public void setSeen(boolean seen){
        sharedPreferences.edit()
                .putBoolean(SEEN_PURCHASE_CARD, seen)
                .apply();
    }

    private boolean hasSeen(){
        return sharedPreferences.getBoolean(SEEN_PURCHASE_CARD, false);
    }

    private int getShownCount(){
        return sharedPreferences.getInt(SHOWN_COUNT, 0);
    }

    @Override
    public void addReadTitle(String id) {
        // Once the card qualifies, further IDs are not stored. Because the store is a set,
        // re-reading the same ID never raises the count.
        if (!showInAppCard()) {
            Set<String> readTitles = getReadTitles();
            readTitles.add(id);
            setReadTitles(readTitles);
        }
    }

    public void addReadTitles(Set<String> ids) {
        if (!showInAppCard()){
            Set<String> readTitles = getReadTitles();
            readTitles.addAll(ids);
            setReadTitles(readTitles);
        }
    }

    private boolean forceShow(){
        return sharedPreferences.getBoolean(FORCE_CARD_SHOW, false);
    }

    private Set<String> getReadTitles() {
        // A missing key yields an empty set, so the read count starts at 0.
        return sharedPreferences.getStringSet(READ_TITLES, new HashSet<String>());
    }

    @Override
    public void setReadTitles(Set<String> ids) {
        sharedPreferences.edit()
                .putStringSet(READ_TITLES, ids)
                .apply();
    }

    @Override
    public void onActivityStarted(){
        activeActivityCount += 1;
        if (activeActivityCount == 0){
            incrementAppOpen();
        }
    }

    @Override
    public void onActivityStopped(){
        activeActivityCount -= 1;
    }

    private int getAppOpenCount(){
        return sharedPreferences.getInt(APP_OPEN_COUNT, 0);
    }

    private void incrementAppOpen(){
        setAppOpenCount(getAppOpenCount() + 1);
    }

    private void setAppOpenCount(int appOpenCount){
        sharedPreferences.edit()
                .putInt(APP_OPEN_COUNT, appOpenCount)
                .apply();
    }

    private PurchaseCard getPurchaseCard(){
        return inAppPurchase != null ? inAppPurchase.getPurchaseCard() : null;
    }

    private boolean hasInsider = false;

    /**
     * When true, the card is hidden unless the force flag is set.
     */
    public void setHasInsider(boolean hasInsider){
        this.hasInsider = hasInsider;
    }

    @Override
    public boolean showInAppCard() {
        int readCount = getReadTitles().size();
        boolean enabled = inAppPurchase != null ? inAppPurchase.isEnabled() : false;
        boolean purchaseEnabled = getPurchaseCard() != null ? getPurchaseCard().isEnabled() : false;
        // Without a purchase card the limit is Integer.MAX_VALUE, which no int shown count can
        // exceed.
        int showLimit = getPurchaseCard() != null ? getPurchaseCard().getShowLimit() : Integer.MAX_VALUE;
        // The check is strictly greater: with a limit of 3 the card still qualifies at a shown
        // count of 3 and stops at 4.
        boolean hasReachShownLimit = getShownCount() > showLimit;
        boolean hasPurchases = ownsSku();
        int appOpenCount = getAppOpenCount();
        Log.d("inappcard enabled", String.valueOf(enabled));
        Log.d("inappcard openCount", String.valueOf(appOpenCount));
        Log.d("inappcard readCount", String.valueOf(readCount));

        // Every condition must hold. For example, with appOpens 3 and readCount 5 configured, the
        // card needs at least three counted opens and five distinct read IDs, with no insider,
        // seen flag or purchase.
        boolean show = !hasInsider
                && !hasSeen()
                && !hasPurchases
                && inAppPurchase != null
                && enabled
                && purchaseEnabled
                && !hasReachShownLimit
                && getPurchaseCard() != null
                && getPurchaseCard().getAppOpens() <= getAppOpenCount()
                && getPurchaseCard().getReadCount() <= readCount;

        //override
        show = forceShow() ? true : show;
        // The force flag written by setForceShowCard makes the result true regardless of the
        // checks above.
        return show;
    }

    private boolean ownsSku(){
        skUs.getYearlyNoAds();
        skUs.getMonthlyNoAds();
        return false;
    }
}
