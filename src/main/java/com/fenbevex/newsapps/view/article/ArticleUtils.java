/*
 * Builds the strings the article screen shows: a one-line author credit, and a full HTML page for
 * the body with ad settings, an optional remote script and CSS chosen by device type. htmlBody
 * calls adDataJson, so the same removeAds value appears both as a script variable and inside the
 * adData object. All methods are static and keep no state.
 */
package com.fenbevex.newsapps.view.article;

import android.text.TextUtils;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.news.NewsItem;

import org.json.JSONObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ArticleUtils {

    /**
     * Caps images, iframes and videos at the page width so embedded media scale to fit, and shades
     * block quotes.
     */
    private static final String CSS = "img {  max-width: 100%; height: auto;}iframe {  max-width: 100%;}\nvideo {  max-width: 100%;}\n" +
            "blockquote{\n    background-color: #e4e3e3;\n    padding: 8pt;\n}";
    /**
     * Added only for tablets: lets figures take half or a third of the width and float beside the
     * text, with the pseudo-elements clearing the floats.
     */
    private static final String TABLET_CSS = "figure.width-half {width: 50%;}" +
            " figure.width-third {width: 33%;}" +
            " figure.align-right {float: right;}" +
            " figure.align-left {float: left;}" +
            " figure:before, figure:after { display: table; content: ''; clear: both; }";

    private ArticleUtils() {
    }

    // "Posted <date> by <byline>", as AuthorStoryDecorator writes it
    public static String getAuthorString(NewsItem item) {
        String text = "Posted";
        // A null or non-positive date leaves just the word Posted; the value is in seconds, hence
        // the multiply by 1000 to get milliseconds.
        long publishDate = item.getPublishDate() != null ? item.getPublishDate() : 0;
        if (publishDate > 0L) {
            DateFormat format = new SimpleDateFormat("MMM d, yyyy");
            text += " " + format.format(new Date(publishDate * 1000));
        }
        String byline = item.getByline();
        // A byline that is the literal text "null" is treated as missing.
        if (!TextUtils.isEmpty(byline) && !byline.equals("null")) {
            text += " by " + byline;
        }
        return text;
    }

    // The document the article WebView loads: the body wrapped in html/head/body, with the
    // story script and its ad data (as StoryBodyDecorator writes them) and the text size applied.
    public static String htmlBody(Configuration configuration, boolean shouldLoadAds, NewsItem item, String body,
                                  float textMultiplier, boolean isTablet) {
        String callLetters = configuration != null ? configuration.getCallLetters() : "";
        String javascriptUrl = configuration != null && configuration.getUrls() != null
                ? configuration.getUrls().getNewsjavascript() : null;

        StringBuilder builder = new StringBuilder();
        builder.append("<!DOCTYPE html><html><head>");
        builder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
        builder.append(String.format("<script>var isTablet = %b;var removeAds = %b;var adData = %s;</script>",
                isTablet, !shouldLoadAds, adDataJson(callLetters, shouldLoadAds, item)));
        if (!TextUtils.isEmpty(javascriptUrl)) {
            builder.append(String.format("<script src=\"%s\"></script>", javascriptUrl));
        }
        builder.append("<style>");
        // Elements with .hide-tabletapp vanish on tablets and those with .hide-phoneapp on phones.
        builder.append(isTablet ? ".hide-tabletapp {display: none;}" : ".hide-phoneapp {display: none;}");
        builder.append(CSS);
        if (isTablet) {
            builder.append(TABLET_CSS);
        }
        builder.append("</style></head>");
        // Base size 15px scaled by the multiplier, e.g. 2 gives font-size:30.0px.
        builder.append("<body style='font-size:").append(15f * textMultiplier).append("px;line-height:150%;'>");
        builder.append("<div class=\"body\">");
        builder.append(body != null ? body : "");
        builder.append("</div></body></html>");
        return builder.toString();
    }

    private static String adDataJson(String callLetters, boolean shouldLoadAds, NewsItem item) {
        JSONObject adJson = new JSONObject();
        try {
            adJson.put("removeAds", !shouldLoadAds);
            adJson.put("Size", "300x250");
            adJson.put("fname", "home");
            adJson.put("article_url", item != null && item.getLink() != null ? item.getLink() : "");
            adJson.put("call_letters", callLetters != null ? callLetters : "");
            // A premium licence, matched ignoring case, adds the sub and license flags.
            if (item != null && item.getLicense() != null && item.getLicense().equalsIgnoreCase("premium")) {
                adJson.put("sub", true);
                adJson.put("license", "premium");
            }
        } catch (Exception e) {
            // On failure the stack trace is printed and the fields added so far are still
            // returned.
            e.printStackTrace();
        }
        return adJson.toString();
    }
}
