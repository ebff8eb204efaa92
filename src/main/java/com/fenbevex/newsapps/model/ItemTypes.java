/*
 * Defines string identifiers for feed item types and a whitelist check over them. validTypes
 * builds the list on its first call and returns that same list every time after. isValidItemType
 * tests membership with String equality, so matching is case-sensitive. PHOTO is declared here but
 * is not in the list, so isValidItemType("photo") returns false.
 */
package com.fenbevex.newsapps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Container class for all feed item types
 */
public final class ItemTypes {

    /**
     * Raw list built once by validTypes; it is null until that first call.
     */
    private static List validItemTypes;

    /**
     * Callers receive the stored list object itself, so any change they make to it also changes
     * what isValidItemType accepts.
     */
    public static final List<String> validTypes() {
        if (validItemTypes == null) {
            validItemTypes = new ArrayList<>();
            validItemTypes.add(STORY);
            validItemTypes.add(VIDEO);
            validItemTypes.add(TWITTER);
            validItemTypes.add(INTERNAL_LINK);
            validItemTypes.add(EXTERNAL_LINK);
            validItemTypes.add(LIVE_VIDEO);
            validItemTypes.add(APP_LINK);
            validItemTypes.add(LINK);
            validItemTypes.add(FEED);
            validItemTypes.add(ITEM_GROUP);
            validItemTypes.add(GROUPED_FEED);
            validItemTypes.add(BOOKMARKS);
            validItemTypes.add(ADVERTISEMENT);
            validItemTypes.add(RADAR);
            validItemTypes.add(NEWS_DAILY_WEATHER);
            validItemTypes.add(NEWS_HOURLY_WEATHER);
            validItemTypes.add(CLOSINGS);
            validItemTypes.add(RATINGS);
            validItemTypes.add(LOAD_MORE);
            validItemTypes.add(IN_APP_PURCHASE);
        }
        return validItemTypes;
    }

    public static final boolean isValidItemType(String itemType) {
        // Example: "wx_radar" gives true, while "Story" and null give false, since the list holds
        // only the lowercase constants.
        return validTypes().contains(itemType);
    }


    /**
     * These values are the exact strings that isValidItemType compares, so changing one changes
     * which incoming type strings are accepted.
     */
    public static final String STORY = "story";
    public static final String VIDEO = "video";
    public static final String PHOTO = "photo";
    public static final String TWITTER = "tweet";
    public static final String LINK = "link";
    public static final String APP_LINK = "app-link";
    public static final String INTERNAL_LINK = "internal-link";
    public static final String EXTERNAL_LINK = "external-link";
    public static final String LIVE_VIDEO = "live-video";
    public static final String FEED = "feed";
    public static final String ITEM_GROUP = "item-group";
    public static final String GROUPED_FEED = "grouped-feed";
    public static final String BOOKMARKS = "bookmarks";
    public static final String ADVERTISEMENT = "advertisement";
    public static final String RADAR = "wx_radar";
    public static final String NEWS_DAILY_WEATHER = "wx_daily_forecast";
    public static final String NEWS_HOURLY_WEATHER = "wx_hourly_forecast";
    public static final String CLOSINGS = "closings";
    public static final String RATINGS = "ratings";
    public static final String LOAD_MORE = "load-more";
    public static final String IN_APP_PURCHASE = "in-app-purchase";

}
