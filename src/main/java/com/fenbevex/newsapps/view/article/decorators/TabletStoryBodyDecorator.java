/*
 * Adapts the story body page for tablets. It passes true for tablet and an empty script URL to the
 * parent, adds width and float rules for figures, and hides .hide-tabletapp instead of
 * .hide-phoneapp. When ads are shown, it puts a fixed 300x250 ad slot before the body. Its head
 * HTML sets an in-app flag and the ad data, then loads the given script asynchronously. loadAds
 * later asks the loaded page to render ads.
 */
package com.fenbevex.newsapps.view.article.decorators;

import android.webkit.WebView;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.article.ArticleFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class TabletStoryBodyDecorator extends StoryBodyDecorator {

    private static final String ADDITIONAL_TABLET_CSS = "figure.width-half {width: 50%;}" +
            " figure.width-third {width: 33%;}" +
            " figure.align-right {float: right;}" +
            " figure.align-left {float: left;}" +
            " figure:before, figure:after { display: table; content: ''; clear: both; }";
    private static final String AD_FORMAT_STRING = "<script>var FENBEVEX_IN_APP = true;var adData = %s;</script><script async src='%s'></script>";
    private String javaScript;

    /**
     * The argument order differs from the parent's: baseUrl comes before callLetters. javaScript
     * is the script URL written by getAdditionalHeadHtml.
     */
    public TabletStoryBodyDecorator(String baseUrl, String callLetters, String javaScript) {
        super(callLetters, baseUrl, "", true);
        this.javaScript = javaScript;
    }

    @Override
    protected String getCss() {
        return super.getCss() + ADDITIONAL_TABLET_CSS;
    }

    @Override
    protected void loadBody(WebView webView, NewsItem article, String bodyText, float sizeMultiplier) {
        String TABLET_AD_TEMPLATE = "<div style=\"width: 300px; height: 250px; margin: auto; " +
                "padding: 15px; float: right;\" >\n<div class=\"module--ad\"></div>\n</div></div>";

        // The ad slot is added only when ads are shown, so removing ads also drops the reserved
        // space.
        if (shouldShowAds()) {
            bodyText = TABLET_AD_TEMPLATE + bodyText;
        }

        super.loadBody(webView, article, bodyText, sizeMultiplier);
    }

    @Override
    protected String getAdditionalHeadHtml(NewsItem article) {
        JSONObject obj = adObjectForItem(article);

        // If adObjectForItem returned null, String.format writes "null", so the page's adData is
        // null.
        return String.format(AD_FORMAT_STRING, obj, javaScript);
    }

    /**
     * Calls renderAds in the current page. It depends on the script added by getAdditionalHeadHtml
     * having loaded, so it belongs after the page finishes.
     */
    public void loadAds(ArticleFragment fragment) {
        fragment.contentWebView.loadUrl("javascript:FenbevexMobileCoreApps.renderAds();");
    }

    private JSONObject adObjectForItem(NewsItem article) {
        JSONObject adData = new JSONObject();

        try {
            adData.put("call_letters", getCallLetters());
            adData.put("fname", "home");
            adData.put("Size", "300x250");

            String articleUrl = article.getLink();

            // A link whose text is literally "null", in any case, is treated the same as a missing
            // link.
            if (articleUrl == null || articleUrl.equalsIgnoreCase("null")) {
                articleUrl = "";
            }

            adData.put("auto_load", false);
            adData.put("article_url", articleUrl);

            return adData;

        } catch (JSONException e) {

            return null;
        }
    }

    @Override
    protected String getHideDivCSS() {
        return ".hide-tabletapp {display: none;}";
    }
}
