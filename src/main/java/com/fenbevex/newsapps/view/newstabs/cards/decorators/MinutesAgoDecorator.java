/*
 * Writes the publish time into a story card's minutes-ago text. The later of the publish and
 * update dates, in seconds, becomes a Date and an age in whole minutes. The text gets the recent
 * color at 30 minutes or less. Under 60 minutes it reads "N minutes ago"; past that it shows a
 * clock time after TODAY or a full date before it. Per-card values pass between steps through
 * instance fields and shared static formatters, so decorate calls must run one at a time.
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import android.widget.TextView;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.newstabs.cards.BaseStoryCardViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MinutesAgoDecorator extends NewsItemCardDecorator<BaseStoryCardViewHolder> {

    private static final int SECONDS_TO_MILLIS = 1000;
    private static SimpleDateFormat PAST_MIDNIGHT;
    private static SimpleDateFormat BEFORE_TODAY;
    private static final Date TODAY;

    static {
        // Hour and minute of the load day are set to zero; computed once, so every later call
        // compares against that same boundary.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        TODAY = midnight.getTime();

        // hh is the 12-hour clock and aa the AM/PM marker. SimpleDateFormat is not thread-safe,
        // and these instances are shared by all decorators.
        PAST_MIDNIGHT = new SimpleDateFormat("hh:mm aa");
        BEFORE_TODAY = new SimpleDateFormat("MMM d, yyyy hh:mm aa");
    }

    public static long asMillis(long seconds) {
        return seconds * SECONDS_TO_MILLIS;
    }

    /**
     * Example: now = 10,000,000 ms, timestamp = 9,000 s = 9,000,000 ms. The difference of
     * 1,000,000 ms becomes 1,000 s and then 16 minutes after integer division. Future timestamps
     * give negative values.
     */
    public static int minutesFromTimestamp(long timestamp){
        long distanceMillis = System.currentTimeMillis() - asMillis(timestamp);
        distanceMillis /= SECONDS_TO_MILLIS;
        distanceMillis /= 60;
        int minutes = (int)(distanceMillis);

        return minutes;
    }


    private long timeStamp;
    private int minutesAgo;
    private Date date = new Date();
    private int defaultColor;
    private int recentTimeColor;

    public MinutesAgoDecorator(int defaultColor, int recentColor) {
        super();
        this.defaultColor = defaultColor;
        this.recentTimeColor = recentColor;
    }

    public void setDefaultColor(int color) {
        defaultColor = color;
    }

    public void setRecentTimeColor(int color){
        recentTimeColor = color;
    }

    private String getMinutesAgoText(){
        boolean afterToday = date.after(TODAY);
        String minutesAgoText = stringForMinutesAgo(minutesAgo);
        // Example: 45 gives "45 minutes ago" and 90 gives a formatted time. 1, 0 or negative ages
        // all read "1 minute ago", because only counts above 1 use the plural form.
        if(minutesAgo >= 60) {
            minutesAgoText = afterToday ? PAST_MIDNIGHT.format(date) : BEFORE_TODAY.format(date);
        }

        return minutesAgoText;
    }

    private String stringForMinutesAgo(int count) {
        String value = "1 minute ago";
        if(count > 1) {
            value = String.format("%d minutes ago", count);
        }
        return value;
    }

    @Override
    protected void decorateHolderForNewsItemAtPosition(BaseStoryCardViewHolder holder, NewsItem newsItem, int atPosition) {
        TextView textView = holder.minutesAgoTextView;

        if(textView != null && newsItem != null) {
            long publishDate = newsItem.getPublishDate();
            Long updateDate = newsItem.getUpdateDate();
            // updateDate is used only when present and strictly later; for example publish 1000
            // with update 1200 shows 1200.
            if(updateDate != null && updateDate > publishDate){
                publishDate = updateDate;
            }

            timeStamp = publishDate;
            // A date of 0 or less leaves the text and color as they were, so a recycled holder
            // keeps the previous card's text.
            if(publishDate > 0) {
                date.setTime(asMillis(timeStamp));
                minutesAgo = minutesFromTimestamp(timeStamp);

                // Boundary: 30 minutes gets the recent color and 31 gets the default.
                textView.setTextColor(minutesAgo <= 30 ? recentTimeColor : defaultColor);
                textView.setText(getMinutesAgoText());
            }
        }
    }


}
