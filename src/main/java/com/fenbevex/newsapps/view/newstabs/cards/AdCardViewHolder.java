/*
 * Hosts an ad view inside a RecyclerView card and limits how often it reloads. The constructor
 * puts the given AdManagerAdView into the card's RelativeLayout. loadAd keeps the time of the last
 * request in the ad view's tag, so the throttle state lives on the ad view itself. Callers pair
 * loadAd, which always ends by resuming the view, with cleanup, which pauses it.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public class AdCardViewHolder extends RecyclerView.ViewHolder {

    public AdManagerAdView adView;
    public ViewGroup container;

    /**
     * itemView must be a RelativeLayout, or the cast throws ClassCastException; Android also
     * refuses to add adView if it already has a parent.
     */
    public AdCardViewHolder(View itemView, AdManagerAdView adView) {
        super(itemView);
        this.container = ((ViewGroup) itemView);
        this.adView = adView;

        ((RelativeLayout) itemView).addView(this.adView, adLayoutParams());
    }

    private RelativeLayout.LayoutParams adLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    public void loadAd(AdManagerAdRequest adRequest) {
        // Only request a new ad if none was requested yet, or the last one is at least a minute old and not still loading
        Long currentAdTimestamp = (Long) adView.getTag();
        // Example: a request stamped at time T is repeated at T+60s but not at T+59s, and not
        // while the view still reports that it is loading.
        boolean isAdOldEnough = currentAdTimestamp == null || (secondsFromTime(currentAdTimestamp) >= 60 && ! adView.isLoading());
        if (isAdOldEnough) {
            // The stamp is written before loadAd, so a request counts toward the one-minute wait
            // whatever its outcome.
            adView.setTag(System.currentTimeMillis());
            adView.loadAd(adRequest);
        }

        adView.resume();
    }

    private int secondsFromTime(long time) {
        long currentTimestamp = System.currentTimeMillis();
        long diffTime = currentTimestamp - time;
        return (int) diffTime / 1000;
    }

    private int minutesAgoFromTime(long time) {
        long currentTimestamp = System.currentTimeMillis();
        long diffTime = currentTimestamp - time;
        long seconds = diffTime / 1000;
        return (int) seconds / 60;
    }

    private boolean isOverMinutesAgo(long date, int minutes) {
        int minutesAgo = minutesAgoFromTime(date);
        return minutesAgo > minutes;
    }

    public void cleanup() {
        adView.pause();
    }
}
