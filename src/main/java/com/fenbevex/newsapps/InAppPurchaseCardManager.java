/*
 * Contract for placing and showing the in-app purchase card, driven by read titles, shown counts
 * and activity start and stop calls.
 */
package com.fenbevex.newsapps;

import java.util.Set;

public interface InAppPurchaseCardManager {

    int getPosition();

    void setForceShowCard(boolean forceShowCard);

    void reset();

    void incrementShownCount();

    void setSeen(boolean seen);

    void addReadTitle(String id);

    void setReadTitles(Set<String> ids);

    void onActivityStarted();

    void onActivityStopped();

    boolean showInAppCard();
}
