/*
 * Builds a VAST video-ad request URL for a news item: fixed query parameters, then the encoded
 * page link, an ad-unit path of iuprefix plus the item's category, the ad rule, an empty
 * correlator, an fname custom parameter and a description URL. Only the item's category and link
 * are read from it.
 */
package com.fenbevex.newsapps.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fenbevex.newsapps.model.news.NewsItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AdTagUrlFactory {
    public static String getADTagForItem(Context context, NewsItem item, int ad_rule, String iuprefix, String passedLink) {
        // Null or the text "null" becomes empty and spaces become underscores, so "Local News"
        // gives the suffix "Local_News".
        String videoCategory = item.getCategory() == null || item.getCategory().equals("null") ? "" : item.getCategory();
        videoCategory = videoCategory.replace(' ', '_');

        // Empty or "null" in any letter case maps to "uncategorized".
        if (isBadCategory(videoCategory)) {
            videoCategory = "uncategorized";
        }

        String iumap = iuprefix + videoCategory;

        // A missing or "null" item link falls back to passedLink; either one is URL-encoded once
        // here to serve as the url value.
        String link = item.getLink() == null || item.getLink().equals("null") ? null:item.getLink();
        if(link == null) {
           try {
                link = URLEncoder.encode(passedLink, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                link = URLEncoder.encode(link, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Unencoded item link, empty when absent, which feeds fname and description_url.
        String original_description_url = item.getLink() == null || item.getLink().equals("null")  ? "":item.getLink();

        String vidURL = "https://pubads.g.doubleclick.net/gampad/ads" +
                        "?env=vp" +
                        "&gdfp_req=1" +
                        "&impl=s" +
                        "&output=vast" +
                        "&sz=1x1000" +
                        "&hl=en" +
                        "&url=";

        vidURL += link;

        vidURL += "&unviewed_position_start=1";

        vidURL += "&iu=" + iumap;

        vidURL += "&ad_rule=" + ad_rule;

        // The correlator is sent without a value.
        vidURL += "&correlator=";

        // A link ending "/story/12345" gives fname "12345", sent as cust_params=fname%3D12345 with
        // '=' pre-encoded since cust_params carries its own key=value list.
        String fname = FNameExtractor.fname(original_description_url);

        if(!TextUtils.isEmpty(fname)) {
            try {
                fname = "fname" + "%3D" + URLEncoder.encode(fname, "UTF-8");
                vidURL += ("&cust_params=" + fname);
            } catch(UnsupportedEncodingException e) { }
        }

        // Without an item link, description_url reuses the already encoded passedLink.
        if ((original_description_url != null) && (!original_description_url.equals(""))) {
            try {
                vidURL += "&description_url=" + URLEncoder.encode(original_description_url.replace(' ', '_'), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            vidURL += "&description_url=" + link;
        }

        return vidURL;
    }
    private static boolean isBadCategory(String category) {
        return category == null || category.equalsIgnoreCase("null") || category.equals("");
    }

    private static long currentTimeSecs() {
         return System.currentTimeMillis() / 1000;
    }
}
