/*
 * Binds ad cards by building a new Ad Manager request on every bind and passing it to the view
 * holder to load. The bound item and position play no part. A content URL set beforehand is
 * attached to each request. cleanup pauses and then destroys the holder's ad view when it is
 * released.
 */
package com.fenbevex.newsapps.view.newstabs.binders;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.cards.AdCardViewHolder;

public class AdCardBinder extends MappedBinderAdapter.GenericBinder<AdCardViewHolder, Object> {
    private final int AD_REFRESH_INTERVAL_MINUTES = 1;


    private String contentUrl;

    private boolean shouldLoad = true;

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * Protected so subclasses can add to the request. A null or empty URL leaves the builder
     * untouched.
     */
    protected void buildRequest(AdManagerAdRequest.Builder builder){
        if(contentUrl != null && !contentUrl.equalsIgnoreCase("")){
            builder.setContentUrl(contentUrl);
        }
    }

    public void setShouldLoad(boolean shouldLoad) {
        this.shouldLoad = shouldLoad;
    }

    @Override
    protected void bindForFeedAtPosition(AdCardViewHolder header, Object item, int position) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        buildRequest(builder);
        header.loadAd(builder.build());
    }

    private boolean needsLoading(Long lastMillis) {
        return lastMillis == null || isOverMinutesAgo(lastMillis, 1);
    }

    private int minutesAgoFromTime(long lastTime) {
        long now = System.currentTimeMillis();
        // The millisecond difference is cast to int before the two divisions, so 150000 ms becomes
        // 150000/1000/60 = 2 minutes.
        int diff = (int)(now - lastTime)/1000/60;
        return diff;
    }

    private boolean isOverMinutesAgo(long lastTime, int minutes) {
        int diffMinutes = minutesAgoFromTime(lastTime);
        // The test is strictly greater: with minutes = 1, an elapsed 90 seconds gives 1 minute and
        // does not count as over.
        return diffMinutes > minutes;
    }

    public void cleanup(AdCardViewHolder holder) {
        holder.adView.pause();
        holder.adView.destroy();
    }
}
