/*
 * Builds a full HTML page around an article body and loads it into the fragment's web view.
 * decorateFragmentForItem turns on JavaScript and installs a WebViewClient that hands link taps to
 * an optional delegate client. It then loads a blank page, or calls loadBody when a body exists.
 * loadBody writes the head (base tag, ad variables, script tag, CSS from getCss, extra head HTML)
 * and a font-sized body into one reused StringBuilder, then loads the result with the base URL.
 * Subclasses change the page through the protected hooks getCss, getHideDivCSS,
 * getAdditionalHeadHtml and loadBody.
 */
package com.fenbevex.newsapps.view.article.decorators;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.article.ArticleFragment;

import org.json.JSONObject;

public class StoryBodyDecorator implements ArticleFragmentDecorator {

    /**
     * Loaded when the article has no body, so content left over from an earlier article is
     * replaced.
     */
    private final String DEFAULT_EMPTY_DATA = "about:blank";
    private final String DOCTYPE = "<!DOCTYPE html>";
    private final String OPEN_HTML = "<html>";
    private final String OPEN_HEAD = "<head>";
    private final String JAVASCRIPT = "<script src=\"http://dev.assets.example/core-mobile-apps/js/2.0/FenbevexMobileCoreApps.js\"></script>";
    private final String JAVASCRIPT_FORMAT = "<script src=\"%s\"></script>";
    private final String BASE_TAG = "<base href=\"http:\" \\>";
    private final String BASE_TAG_W_HREF_FORMAT = "<base href=\"%s\" >";
    private final String OPEN_STYLE = "<style>";
    private final String CSS = "img {  max-width: 100%;}iframe {  max-width: 100%;}\nvideo {  max-width: 100%;}\n" +
            "blockquote{\n    background-color: #e4e3e3;\n    padding: 8pt;\n}";
    private final String END_STYLE = "</style>";
    private final String END_HEAD = "</head>";
    private final String OPEN_BODY = "<body>";
    private final String OPEN_BODY_W_STYLE_FORMAT = "<body style='%s'>";
    /**
     * The %b slots take isTablet and removeAds and the %s slot takes the JSON text from
     * getAdDataJson, so page scripts can read all three as globals.
     */
    private final String AD_JSON_FORMAT = "<script>var isTablet = %b;var removeAds = %b;var adData = %s;</script>";
    private final String END_BODY = "</body>";
    private final String END_HTML = "</html>";
    private final String callLetters;
    /**
     * Multiplies the font size written into the body style; the default of 1 leaves the size
     * unchanged.
     */
    private float fontScale = 1;
    private WebViewClient webViewClient;
    private String baseUrl;
    private String baseString;
    private String javascriptUrl = "";
    private boolean isTablet = false;
    private boolean showAds = true;
    /**
     * Shared by every loadBody call and cleared at the start of each one, so each page is built
     * from scratch.
     */
    private StringBuilder builder = new StringBuilder();


    /**
     * base is used twice: as the href of the base tag and as the base URL given to
     * loadDataWithBaseURL. javascriptUrl is inserted into the script tag as it is.
     */
    public StoryBodyDecorator(String callLetters, String base, String javascriptUrl, boolean isTablet) {
        this.callLetters = callLetters;
        this.baseString = String.format(BASE_TAG_W_HREF_FORMAT, base);
        this.baseUrl = base;
        this.javascriptUrl = javascriptUrl;
        this.isTablet = isTablet;
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    public boolean shouldShowAds() {
        return this.showAds;
    }

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
    }

    public float getFontScale() {
        return this.fontScale;
    }

    /**
     * Builds the ad settings object. removeAds is the inverse of showAds, and a missing link
     * becomes an empty string. A license equal to "premium" in any case adds the sub and license
     * keys. If a put throws, the stack trace is printed and the keys added so far are still
     * returned.
     */
    private String getAdDataJson(NewsItem article) {

        JSONObject adJson = new JSONObject();

        try {
            adJson.put("removeAds", !shouldShowAds());
            adJson.put("Size", "300x250");
            adJson.put("fname", "home");
            adJson.put("article_url", article.getLink() != null ? article.getLink() : "");
            adJson.put("call_letters", callLetters);

            if (article.getLicense() != null && article.getLicense().equalsIgnoreCase("premium")) {
                adJson.put("sub", true);
                adJson.put("license", "premium");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return adJson.toString();
    }

    protected String getCallLetters() {
        return callLetters;
    }

    /**
     * Does nothing when the title is null, leaving the web view as it was. sizeMultiplier scales a
     * 15px base size.
     */
    protected void loadBody(WebView webView, NewsItem article, String bodyText, float sizeMultiplier) {

        if (article.getTitle() == null) {
            return;
        }

        builder.setLength(0);

        builder.append(DOCTYPE);
        builder.append(OPEN_HTML);
        builder.append(OPEN_HEAD);
        builder.append(baseString);

        boolean removeAds = !shouldShowAds();
        String adDataJson = getAdDataJson(article);

        // removeAds here is the same value that getAdDataJson stored under "removeAds".
        builder.append(String.format(AD_JSON_FORMAT, isTablet, removeAds, adDataJson));
        builder.append(String.format(JAVASCRIPT_FORMAT, javascriptUrl));
        builder.append(OPEN_STYLE);
        builder.append(getCss());
        builder.append(END_STYLE);
        builder.append(getAdditionalHeadHtml(article));
        builder.append(END_HEAD);
        // Example: with sizeMultiplier 1.5 and fontScale 1, 1.5 × 15 = 22.5, giving
        // "font-size:22.5px;line-height:150%;".
        builder.append(String.format(OPEN_BODY_W_STYLE_FORMAT, getStyleStringWithFontSize(sizeMultiplier * 15f)));
        builder.append("<div class=\"body\">");
        builder.append(bodyText);
        builder.append("</div>");
        builder.append(END_BODY);
        builder.append(END_HTML);

        String data = builder.toString();

        // The base URL lets relative links and sources in the body resolve against it.
        webView.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null);

    }

    /**
     * The hide rule comes first, so a subclass can hide a different class just by overriding
     * getHideDivCSS.
     */
    protected String getCss() {
        return getHideDivCSS() + CSS;
    }

    private String getStyleStringWithFontSize(float fontSize) {

        return "font-size:" + (fontSize * getFontScale()) + "px;line-height:150%;";

    }

    /**
     * The field is read each time a link is tapped, so the delegate can be set or replaced after
     * decoration.
     */
    public void setWebViewClient(WebViewClient client) {
        this.webViewClient = client;
    }


    @Override
    public void decorateFragmentForItem(ArticleFragment articleFragment, NewsItem article) {

        if (article == null) {
            return;
        }

        WebView contentWebView = articleFragment.contentWebView;

        // Needed for the ad-data script and the script tag written into the head.
        contentWebView.getSettings().setJavaScriptEnabled(true);

        // A new client is installed on every decoration. With no delegate, both overloads return
        // true, so a tapped link never navigates inside this view.
        contentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return webViewClient != null ? webViewClient.shouldOverrideUrlLoading(view, request) : true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return webViewClient != null ? webViewClient.shouldOverrideUrlLoading(view, url) : true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });

        String body = article.getBody();

        if (body == null) {
            contentWebView.loadUrl(DEFAULT_EMPTY_DATA);
        } else {
            // The system font scale from the fragment's configuration becomes sizeMultiplier,
            // which then combines with fontScale in the body style.
            loadBody(contentWebView, article, body, articleFragment.getResources().getConfiguration().fontScale);
        }

    }

    /**
     * Hook for subclasses; its result goes after the style block and before the head closes.
     */
    protected String getAdditionalHeadHtml(NewsItem item) {
        return "";
    }

    protected String getHideDivCSS() {
        return ".hide-phoneapp {display: none;}";
    }
}
