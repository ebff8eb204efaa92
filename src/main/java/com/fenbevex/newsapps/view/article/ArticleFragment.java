/*
 * Shows one news article and mirrors its on-screen state: the item and its list position come in
 * through the fragment arguments, onCreate works out 16:9 heights for the featured asset area, and
 * onCreateView binds the views, turns on JavaScript in both WebViews and adds a child
 * FeaturedAssetFragment if none exists. Each onStart runs bind, which turns the item into title,
 * author, category, date text, body HTML, paywall excerpt and media counts through the
 * ArticleViewItem setters. The host context must implement Delegate, because link opens, media and
 * paywall clicks, recommendation clicks and fullscreen changes are all passed to it. becameVisible
 * triggers the recommendation load and forwards visibility to the child fragment, and orientation
 * changes while a video plays switch the layout into or out of fullscreen.
 */
package com.fenbevex.newsapps.view.article;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.fenbevex.newsapps.NewsAppConfiguration;
import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.data.UserhubManager;
import com.fenbevex.newsapps.model.AdStateManager;
import com.fenbevex.newsapps.model.TextSizeSettings;
import com.fenbevex.newsapps.model.configuration.Outbrain;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.utils.UpdateDateUtils;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.outbrain.OutbrainRecyclerView;
import com.fenbevex.newsapps.view.outbrain.RecommendationOnClick;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.parceler.Parcels;

/**
 * Registers as a text-size listener only between onResume and onPause, so font changes reach the
 * content WebView only while the fragment is resumed.
 */
public class ArticleFragment extends Fragment implements ArticleViewItem, TextSizeSettings.TextMultiplierChangedListener {
    /**
     * -2 is the same value as the platform's ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    private final int WRAP_CONTENT = -2;
    /**
     * Tag under which the child FeaturedAssetFragment is added and later looked up, so a recreated
     * view reuses the child restored by the child fragment manager instead of adding a second one.
     */
    private final String FEATURED_ASSET_FRAGMENT = "featured_asset_fragment";
    /**
     * Used by onConfigurationChanged to defer the fullscreen switch to a later turn of the main
     * thread.
     */
    private final Handler mainLooperHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onAttach by casting the host context; a host that does not implement Delegate makes
     * onAttach throw ClassCastException.
     */
    private Delegate delegate;
    @BindView(R.id.update_date_category_container)
    public View updateDateContainer;
    @BindView(R.id.updated_text_view)
    public TextView updateTextView;
    @BindView(R.id.story_scroll)
    public NewsStoryScrollView scrollView;
    @BindView(R.id.featured_asset_container)
    public FrameLayout featuredAssetContainer;
    @BindView(R.id.title_text_view)
    public TextView titleTextView;
    @BindView(R.id.author_text_view)
    public TextView authorTextView;
    @BindView(R.id.category_text_view)
    public TextView categoryTextView;
    @BindView(R.id.content_web_view)
    public WebView contentWebView;
    @BindView(R.id.excerpt_webview)
    public WebView excerptWebView;
    @BindView(R.id.media_count_view)
    public View mediaCountView;
    @BindView(R.id.copyright_text)
    public TextView copyrightTextView;
    @BindView(R.id.outbrainRecyclerView)
    public OutbrainRecyclerView outbrainRecyclerView;
    @BindView(R.id.insider_layout)
    public View insiderView;
    @BindView(R.id.article_container)
    public LinearLayout contentContainer;
    /**
     * Unwrapped from the arguments in onCreate; null when the arguments hold no news item, as with
     * fragmentWithPosition.
     */
    private NewsItem item;
    /**
     * Index given by the creator; setFeaturedAssets stores it as the tag of the media count view,
     * and the click listener reports it back to the delegate.
     */
    private int position;
    /**
     * Container heights in pixels, computed once in onCreate and read only by exitFullscreen to
     * restore the featured asset area.
     */
    private int landscapeHeight, portraitHeight;
    /**
     * Last value passed to becameVisible; updateForVisibility runs only when this value changes.
     */
    private boolean visible = false;
    private final String TAG = "ArticleFragment";

    public ArticleFragment() {
        // Requires empty public constructor
    }

    /**
     * The item is wrapped with Parceler so it fits in the Bundle, and onCreate unwraps it under
     * the same NEWS_ITEM key.
     */
    public static ArticleFragment fragmentForItemAtPosition(NewsItem item, int position) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putParcelable(NEWS_ITEM, Parcels.wrap(item));
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment whose arguments carry only the position, so onCreate leaves item null.
     */
    public static ArticleFragment fragmentWithPosition(int position) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public int getPosition() {
        return this.position;
    }

    public NewsItem getItem() {
        return this.item;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Delegate; every callback in this class goes through this
        // reference.
        this.delegate = (Delegate) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = getArguments() != null ? (NewsItem) Parcels.unwrap(getArguments().getParcelable(NEWS_ITEM)) : null;
        // A missing POSITION entry, or missing arguments, gives position 0.
        position = getArguments() != null ? getArguments().getInt(POSITION, 0) : 0;

        // Both heights are 16:9 of a screen side, and tablet sides are capped at 1080 px.
        // landscapeHeight comes from the side that is width when the fragment is created in
        // portrait, portraitHeight from the other. On a 1080x2340 phone in portrait,
        // landscapeHeight = 1080*9/16 = 607 and portraitHeight = 2340*9/16 = 1316. The branches
        // swap which value each side feeds, so the result is the same when the fragment is created
        // in landscape.
        DisplayMetrics displayMetrics = Utils.getDisplayMetrics(getContext());
        int width = displayMetrics.widthPixels;
        if (Utils.isTablet(getContext()) && width > 1080) {
            width = 1080;
        }
        int height = (width * 9) / 16;

        if (isLandscape()) {
            portraitHeight = height;
        }
        else {
            landscapeHeight = height;
        }

        height = displayMetrics.heightPixels;
        if (Utils.isTablet(getContext()) && height > 1080) {
            height = 1080;
        }
        height = (height * 9) / 16;

        if (isLandscape()) {
            landscapeHeight = height;
        }
        else {
            portraitHeight = height;
        }

        Log.d("ArticleVisibility", "onCreate");
    }

    private boolean isLandscape() {
        return (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_story_layout, container, false);
        // Fills the @BindView fields; everything below and every later setter depends on this
        // having run.
        ButterKnife.bind(this, view);

        // JavaScript must stay on for the content view, since onMultiplierChanged changes the font
        // size by loading a javascript: URL.
        excerptWebView.getSettings().setJavaScriptEnabled(true);

        contentWebView.getSettings().setJavaScriptEnabled(true);
        // Mixed content mode exists from API 21; compatibility mode lets a secure page load some
        // insecure resources, such as images, instead of blocking them all.
        if (Build.VERSION.SDK_INT >= 21) {
            excerptWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            contentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // After a recreation the child fragment manager restores the existing child, so a new one
        // is added only when the tag lookup finds nothing.
        if (getFeaturedAssetFragment() == null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            FeaturedAssetFragment fragment = FeaturedAssetFragment.Companion.createFeaturedAssetFragment(item);
            fragmentTransaction.add(R.id.featured_asset_container,
                fragment,
                FEATURED_ASSET_FRAGMENT);
            // commit only schedules the transaction, so getFeaturedAssetFragment can still return
            // null until it has run.
            fragmentTransaction.commit();
        }
        return view;
    }

    private FeaturedAssetFragment getFeaturedAssetFragment() {
        // Returns null when no child with the tag has been added yet or is still pending.
        return ((FeaturedAssetFragment) getChildFragmentManager().findFragmentByTag(FEATURED_ASSET_FRAGMENT));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CookieManager is a process-wide singleton, so this turns on cookie acceptance for every
        // WebView in the app.
        CookieManager.getInstance().setAcceptCookie(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment reloads the body HTML and resets all
        // bound text.
        bind();
    }

    @Override
    public void onResume() {
        super.onResume();
        TextSizeSettings.get().addListener(this);
        // Resuming and pausing the WebViews together with the fragment starts and stops their page
        // processing, such as timers and media.
        excerptWebView.onResume();
        contentWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        TextSizeSettings.get().removeListener(this);
        excerptWebView.onPause();
        contentWebView.onPause();
    }

    /**
     * Recommendations load only when the fragment becomes visible and has an item; the child
     * featured asset fragment is told about both visible and hidden changes.
     */
    private void updateForVisibility() {
        if (item != null) {
            if (visible) {
                loadOutbrain(item.getLink());
            }
        }

        Log.d(TAG, "VISIBILITYTEST updateForVisibility(title: " + item.getTitle() + " visible: " + String.valueOf(visible) + ")");
        FeaturedAssetFragment featuredAssetFragment = getFeaturedAssetFragment();
        if (featuredAssetFragment != null) {
            Log.d(TAG, "VISIBILITYTEST " + "featuredAssetFragment.becameVisible(title: " + item.getTitle() + " visible: " + String.valueOf(visible) + ")");
            featuredAssetFragment.becameVisible(visible);
        }
    }

    @Override
    public void onMultiplierChanged(float multiplier) {
        // Reads the current multiplier from TextSizeSettings rather than the argument and sets the
        // body font size in em; for example, 1.25 produces fontSize = "1.25em". Only the content
        // view is updated; the excerpt view keeps its size.
        String javascript = "javascript:(function() {" +
            "   document.getElementsByTagName(\"body\")[0].style.fontSize" + " = " +
            "\"" + TextSizeSettings.get().getCurrentMultiplier() + "em\";" +
            "})()";
        contentWebView.loadUrl(javascript);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bound view fields are still set here, so both WebViews are destroyed when the
        // fragment itself is destroyed.
        if (excerptWebView != null) {
            excerptWebView.destroy();
        }

        if (contentWebView != null) {
            contentWebView.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Posted to the main looper so it runs after the current configuration change is handled.
        mainLooperHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fullscreen is entered only when a video is playing and the new orientation is
                // landscape; in every other case both this fragment and the delegate leave
                // fullscreen.
                if (getFeaturedAssetFragment().isPlayingVideo()) {
                    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        goFullscreen();
                        delegate.goFullscreen();
                    }
                    else {
                        exitFullscreen();
                        delegate.exitFullscreen();
                    }
                }
                else {
                    exitFullscreen();
                    delegate.exitFullscreen();
                }
            }
        }, 0);
    }

    /**
     * Gives the whole screen height to the featured asset area, hides the header text and locks
     * scrolling so the player fills the screen.
     */
    private void goFullscreen() {
        FrameLayout frameLayout = featuredAssetContainer;

        // Returning true consumes every touch, so the scroll view cannot be moved away from the
        // player while in fullscreen.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        titleTextView.setVisibility(View.GONE);
        updateDateContainer.setVisibility(View.GONE);
        updateTextView.setVisibility(View.GONE);
        authorTextView.setVisibility(View.GONE);
        categoryTextView.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        int height = Utils.getDisplayMetrics(getContext()).heightPixels;
        layoutParams.height = height;
        frameLayout.setLayoutParams(layoutParams);
        // Needs the child fragment and its view to exist; the child view's height is set as well
        // as the container's so the player follows the new size.
        View fragmentView = getFeaturedAssetFragment().getView();
        layoutParams = fragmentView.getLayoutParams();
        layoutParams.height = height;
        fragmentView.setLayoutParams(layoutParams);

        // Replaces any earlier system UI listener on the decor view; exitFullscreen does not
        // remove it, so it keeps reacting after fullscreen ends.
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // A clear FULLSCREEN flag means the system bars are showing, so there is nothing
                // to realign.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    return;
                }
                else {
                    // Posted so the scroll and focus request run after the scroll view has laid
                    // out the new heights.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.scrollTo(0, 0);
                            getFeaturedAssetFragment().requestPlayerFocus();
                        }
                    });
                }
            }
        });
    }

    /**
     * Reverses goFullscreen: restores touch scrolling and header visibility, and sets the
     * container and child view back to the 16:9 height for the current orientation.
     */
    private void exitFullscreen() {
        scrollView.setOnTouchListener(null);
        titleTextView.setVisibility(View.VISIBLE);
        updateDateContainer.setVisibility(View.VISIBLE);
        updateTextView.setVisibility(View.VISIBLE);
        authorTextView.setVisibility(View.VISIBLE);
        categoryTextView.setVisibility(View.VISIBLE);

        View featuredAssetContainer = this.featuredAssetContainer;

        ViewGroup.LayoutParams layoutParams = featuredAssetContainer.getLayoutParams();
        // With the earlier 1080x2340 example, portrait restores 607 px and landscape restores 1316
        // px, each 9/16 of the screen width in that orientation.
        int height = landscapeHeight;
        if (isLandscape()) {
            height = portraitHeight;
        }
        layoutParams.height = height;
        featuredAssetContainer.setLayoutParams(layoutParams);
        View fragmentView = getFeaturedAssetFragment().getView();
        layoutParams = fragmentView.getLayoutParams();
        layoutParams.height = height;
        fragmentView.setLayoutParams(layoutParams);
        // Posted so the scroll to the top happens after the height change has been laid out.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    public String toString() {
        String itemToString = item != null ? item.toString() : "null";
        return String.format("Article Fragment position: %d item: %s", position, itemToString);
    }

    /**
     * Repeated calls with the same value do nothing; for example, true followed by true triggers a
     * single recommendation load.
     */
    public void becameVisible(boolean visible) {
        boolean previousValue = this.visible;
        this.visible = visible;

        if (previousValue != visible) {
            updateForVisibility();
        }
    }

    @Override
    public void pause() {

    }

    /**
     * Paywall gate: a license equal to "premium" in any letter case, with the delegate's paywall
     * enabled, hides the full body and shows only the excerpt WebView. Any other license,
     * including the empty string bind passes for null, shows the content WebView.
     */
    @Override
    public void setLicense(final String license, final String excerpt) {
        boolean isPaywallEnabled = this.delegate.isPaywallEnabled();
        boolean isInsider = isInsider();

        if (license != null && license.equalsIgnoreCase("premium") && isPaywallEnabled) {

            insiderView.setVisibility(View.GONE);
            contentWebView.setVisibility(View.GONE);
            excerptWebView.setVisibility(View.VISIBLE);

            String excerptHtml = excerptHtml(excerpt);
            // An empty base URL is given here; the excerpt HTML carries its own base tag.
            excerptWebView.loadDataWithBaseURL("", excerptHtml, "text/html", null, null);

            TextView textView = (TextView) insiderView.findViewById(R.id.insider_desc_txt);
            Button button = (Button) insiderView.findViewById(R.id.insider_button);

            // An existing session means the user is signed in, so the upgrade text is shown and
            // the sign-in button is hidden.
            if (UserhubManager.get().getCurrentSession() != null) {
                textView.setText("Upgrade to an Insider membership to read the rest of the story");
                button.setVisibility(View.GONE);
            }
            else {
                textView.setText("Want the rest of the story? Sign in with your WCPO Insider account");
                button.setText("Log in");
                button.setOnClickListener(insiderButtonOnClick);
            }

        }
        else {

            contentWebView.setVisibility(View.VISIBLE);
            insiderView.setVisibility(View.GONE);
            excerptWebView.setVisibility(View.GONE);
        }

    }

    /**
     * Kept as a field so the same listener instance is reused on each bind.
     */
    private final View.OnClickListener insiderButtonOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            delegate.clickedInsiderButton(ArticleFragment.this, view);
        }
    };

    private void bind() {
        Log.d(TAG, "started bind()");

        boolean shouldLoadAds = AdStateManager.get().cachedShouldShowAds();
        com.fenbevex.newsapps.model.configuration.Configuration configuration = NewsAppConfiguration.getConfiguration();

        float textMultiplier = TextSizeSettings.get().getCurrentMultiplier() *
            getResources().getConfiguration().fontScale;

        String title = "";
        if (item.getTitle() != null) {
            title = item.getTitle();
        }

        String author = "";
        if (item.getByline() != null) {
            // The author text is built by ArticleUtils only when a byline exists; otherwise it
            // stays empty.
            author = ArticleUtils.getAuthorString(item);
        }

        String body = item.getBody();
        // The dateline is injected before the body is wrapped in the page template. A null body
        // skips both steps and is passed to setBody as null.
        if (item.getBody() != null) {
            if (item.getDateline() != null && !item.getDateline().isEmpty()) {
                body = injectDatelineIntoBody(item.getDateline(),item.getBody());
            }
            body = ArticleUtils.htmlBody(configuration, shouldLoadAds, item, body, textMultiplier, Utils.isTablet(getContext()));
        }

        String copyright = "";
        if (item.getCopyright() != null) {
            copyright = item.getCopyright();
        }

        List<NewsItem> assets = item.getNewsItems();
        if (assets != null && assets.size() > 0) {
            NewsItem asset = assets.get(0);
        }

        // A null list becomes empty so that setFeaturedAssets counts zero photos and videos.
        if (assets == null) {
            assets = new ArrayList<NewsItem>();
        }


        this.setBody(body);
        this.setAuthor(author);
        this.setTitle(title);
        this.setCopyright(copyright);
        String license = item.getLicense();
        if (license == null) {
            license = "";
        }

        String excerpt = item.getExcerpt();
        if (excerpt == null) {
            excerpt = "";
        }

        this.setLicense(license,excerpt);
        this.setCategory(item.getCategory());

        String updatedText = "";
        long updated = item.getPublishDate();
        long updateDate = item.getUpdateDate();
        // The item times are in seconds while the formatter expects milliseconds; the later of the
        // two wins, so publish 100 and update 250 give 250000.
        updated *= 1000;
        updateDate *= 1000;
        if (updateDate > updated) {
            updated = updateDate;
        }

        boolean dateIsValid = false;
        // A non-positive result means neither time was set, and the date line then stays empty.
        if (updated > 0) {
            dateIsValid = true;
        }

        // Computed even for an invalid date; only the text part of the returned pair is used.
        String minutesAgoText = UpdateDateUtils.Factory.getMinutesAgoWithText(updated).getSecond();

        if (dateIsValid) {
            updatedText = String.format("Updated %s", minutesAgoText);
        }
        this.setUpdatedDate(updatedText);

        this.setFeaturedAssets(assets, shouldLoadAds);

        Log.d(TAG, "finished bind()");
    }

    /**
     * Puts the dateline in front of the first paragraph. The text is split only at the first comma
     * and the remainder is trimmed, so "Dayton,  Ohio" becomes "Dayton, Ohio &mdash; " with its
     * case kept. A body with no p element comes back unchanged in content, but reserialized by
     * Jsoup as a full html document.
     */
    private String injectDatelineIntoBody(String dateline, String body) {
        String injectedDateline = dateline;
        if (injectedDateline.contains(",")) {
            String[] components = injectedDateline.split(",", 2);
            String city = components[0];
            String rest = components[1].trim();

            injectedDateline = city + ", " + rest;
        } else {
            // a dateline without a comma is uppercased
            injectedDateline = injectedDateline.toUpperCase();
        }
        injectedDateline += " &mdash; ";

        Document document = Jsoup.parse(body);
        if (document.body().getElementsByTag("p") != null && !document.body().getElementsByTag("p").isEmpty()) {
            // prepend parses its argument as HTML, so the &mdash; entity becomes a dash character
            // in the paragraph.
            document.body().getElementsByTag("p").get(0).prepend(injectedDateline);
        }

        return document.html();
    }

    private boolean isInsider() {
        return NoAdsManager.get().isInsider();
    }

    /**
     * Builds a standalone page for the paywall excerpt. Elements marked for the other device class
     * are hidden: tablets hide .hide-tabletapp and phones hide .hide-phoneapp. Images, iframes and
     * videos are scaled to fit the width.
     */
    private String excerptHtml(String excerpt) {
        float fontScale = getResources().getConfiguration().fontScale;

        String hideDesktopAppSuper = ".hide-tabletapp {display: none;}";
        String hidePhoneSuper = ".hide-phoneapp {display: none;}";
        StringBuffer hideString = new StringBuffer();
        hideString.append(Utils.isTablet(getContext()) ? hideDesktopAppSuper : hidePhoneSuper);
        String elementHider = "<style>"
            + hideString.toString()
            + "img {   width: auto;\n" +
            "  height : auto;\n" +
            "  max-height: 100%;\n" +
            "  max-width: 100%;" +
            "}" +
            "iframe {   width: auto;\n" +
            "  height : auto;\n" +
            "  max-height: 100%;\n" +
            "  max-width: 100%;" +
            "}\n" +
            "video {   width: auto;\n" +
            "  height : auto;\n" +
            "  max-height: 100%;\n" +
            "  max-width: 100%;" +
            "}\n" +
            "blockquote{\n" +
            "    background-color: #e4e3e3;\n" +
            "    padding: 8pt;\n" +
            "}" +
            "</style>";

        // A base of "http:" gives scheme-relative links such as //host/a.jpg an http scheme.
        StringBuffer buffer = new StringBuffer("<html><head><base href=\"http:\" >");
        buffer.append(elementHider);
        buffer.append("</head>");
        // The font size follows the system scale, for example 15 * 1.2 = 18.0, and is written
        // without a unit.
        buffer.append("<body style='font-size:" + (15 * fontScale) + ";line-height:150%;'>");
        buffer.append(excerpt);
        buffer.append("</body></html>");

        return buffer.toString();
    }

    @Override
    public void setUpdatedDate(String date) {
        updateTextView.setText(date);
    }

    @Override
    public void setTitle(String title) {
        // setTextSize(float) uses sp units, so the title is 24sp no matter what size the layout
        // sets.
        titleTextView.setTextSize(24);
        titleTextView.setText(title);
    }

    @Override
    public void setAuthor(String authorName) {
        int color = ContextCompat.getColor(getContext(), R.color.light_gray_text_color);
        authorTextView.setTextColor(color);
        authorTextView.setText(authorName);
    }

    @Override
    public void setCategory(String category) {
        // The literal string "null", in any case, is treated the same as a missing category and
        // hides the view.
        if (!TextUtils.isEmpty(category) && !category.equalsIgnoreCase("null")) {
            categoryTextView.setVisibility(View.VISIBLE);
            categoryTextView.setText(category);
        }
        else {
            categoryTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBody(String body) {
        // Both clients are installed again on every bind, so links in the body always go through
        // ArticleWebViewClient.
        contentWebView.setWebChromeClient(new ArticleWebChromeClient());
        contentWebView.setWebViewClient(new ArticleWebViewClient());
        String baseURL = getBaseUrl();
        // Relative links and resources in the body resolve against the article link, or the
        // configured base URL when there is no link.
        if (item != null && item.getLink() != null) {
            baseURL = item.getLink();
        }
        contentWebView.loadDataWithBaseURL(baseURL, body, "text/html", "utf-8", null);
    }

    private String getBaseUrl() {
        return NewsAppConfiguration.getConfiguration().getUrls().getBaseUrl();
    }

    @Override
    public void setCopyright(String copyright) {
        copyrightTextView.setText(copyright);
    }

    @Override
    public void setFeaturedAssets(List<NewsItem> assets, boolean shouldLoadAds) {
        if (assets == null) {
            assets = new ArrayList<NewsItem>();
        }

        // Counts assets by item type, ignoring case; a zero count hides that icon and its number.
        int pictureCount = countForSubItemsWithItemType(assets, "photo");
        int videoCount = countForSubItemsWithItemType(assets, "video");
        Context context = getContext();
        MediaCountViewHolder viewHolder = new MediaCountViewHolder(this.mediaCountView);
        Drawable icon = null;
        if (pictureCount > 0) {
            icon = ContextCompat.getDrawable(context, R.drawable.asset_image);
            viewHolder.imageImage.setImageDrawable(icon);
            viewHolder.imageImage.setVisibility(View.VISIBLE);
            String countText = String.valueOf(pictureCount);
            viewHolder.imageCountTextView.setText(countText);

        }
        else {
            viewHolder.imageImage.setVisibility(View.GONE);
            viewHolder.imageCountTextView.setVisibility(View.GONE);
        }

        if (videoCount > 0) {
            icon = ContextCompat.getDrawable(context, R.drawable.asset_video);
            viewHolder.videoImage.setImageDrawable(icon);
            viewHolder.videoImage.setVisibility(View.VISIBLE);
            String countText = String.valueOf(videoCount);
            viewHolder.videoCountTextView.setText(countText);
        }
        else {
            viewHolder.videoImage.setVisibility(View.GONE);
            viewHolder.videoCountTextView.setVisibility(View.GONE);
        }

        // The whole view, and its click handling, is removed only when there are no photos and no
        // videos.
        if (videoCount == 0 && pictureCount == 0) {
            this.mediaCountView.setOnClickListener(null);
            this.mediaCountView.setVisibility(View.GONE);
        }
        else {
            // The position is stored on the view itself so the shared listener can read it back
            // when clicked.
            this.mediaCountView.setTag(position);
            this.mediaCountView.setOnClickListener(mediaCountOnClick);
            this.mediaCountView.setVisibility(View.VISIBLE);
        }
    }

    private final View.OnClickListener mediaCountOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag set in setFeaturedAssets is unboxed into the delegate's int parameter.
            Integer pos = (Integer) view.getTag();
            delegate.clickedMediaButtonAtPosition(ArticleFragment.this, view, pos);
        }
    };

    /**
     * Both count containers reuse the same child ids, so each lookup is limited to its own
     * container to get the right icon and text.
     */
    class MediaCountViewHolder {
        public View imageCountContainer;
        public View videoCountContainer;
        public TextView imageCountTextView;
        public ImageView imageImage;
        public ImageView videoImage;
        public TextView videoCountTextView;

        public MediaCountViewHolder(View view) {
            this.imageCountContainer = view.findViewById(R.id.image_asset_count_view);
            this.imageCountTextView = this.imageCountContainer.findViewById(R.id.count_text);
            this.imageImage = this.imageCountContainer.findViewById(R.id.asset_type_image);
            this.videoCountContainer = view.findViewById(R.id.video_asset_count_view);
            this.videoImage = this.videoCountContainer.findViewById(R.id.asset_type_image);
            this.videoCountTextView = this.videoCountContainer.findViewById(R.id.count_text);
        }
    }

    /**
     * Entries without an item type are skipped, and a null list counts as zero.
     */
    private int countForSubItemsWithItemType(List<NewsItem> items, String itemType) {
        if (items == null) {
            return 0;
        }
        int count = 0;
        for (NewsItem item : items) {
            if (item.getItemType() == null) {
                continue;
            }

            if (item.getItemType().equalsIgnoreCase(itemType)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void unbind() {

    }

    @Override
    public void loadOutbrain(String url) {
        // A null URL skips both the click wiring and the load.
        if (url == null) {
            return;
        }

        final Outbrain outbrain = getOutbrain();
        outbrainRecyclerView.setRecommendationOnClick(new RecommendationOnClick() {
            @Override
            public void outbrainLogoClicked(View view, String rawURL) {
                delegate.clickedOBLogo(ArticleFragment.this, rawURL);
            }

            @Override
            public void recommendationViewClicked(View view, OBRecommendation recommendation) {
                delegate.clickedOBReccomendation(ArticleFragment.this, recommendation);
            }

            @Override
            public void disclosureViewClicked(View view, OBRecommendation recommendation) {
                delegate.clickedOBDisclosure(ArticleFragment.this, recommendation);
            }

        });



        // Recommendations are shown only while the delegate is not showing ads.
        boolean isVisible = !this.delegate.isShowingAds();
        outbrainRecyclerView.loadRecommendations(isVisible, outbrain, url);
    }

    /**
     * Falls back to a default Outbrain object when the configuration has none, so the recycler
     * view always receives a non-null value.
     */
    private Outbrain getOutbrain() {
        Outbrain outbrain = new Outbrain();
        if (NewsAppConfiguration.getConfiguration().getOutbrain() != null) {
            outbrain = NewsAppConfiguration.getConfiguration().getOutbrain();
        }
        return outbrain;
    }

    /**
     * Contract the host context must implement; onAttach casts to it and every user action in the
     * fragment is reported through it.
     */
    public interface Delegate {

        boolean isPaywallEnabled();

        boolean isShowingAds();

        void openUrl(ArticleFragment articleFragment, String url);

        void clickedMediaButtonAtPosition(ArticleFragment fragment, View view, int position);

        void clickedOBLogo(ArticleFragment articleFragment, String rawURL);

        void clickedOBReccomendation(ArticleFragment articleFragment, OBRecommendation recommendation);

        void clickedOBDisclosure(ArticleFragment articleFragment, OBRecommendation recommendation);

        void clickedInsiderButton(ArticleFragment articleFragment, View view);

        void goFullscreen();

        void exitFullscreen();
    }

    /**
     * Intercepts navigations in the content WebView so that links open through the delegate or
     * another app rather than inside the article view.
     */
    private class ArticleWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Request-based overload used from API 24; the string overload below covers older
         * releases, and both take the same path.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return loadUri(request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return loadUri(Uri.parse(url));
        }

        private boolean loadUri(Uri url) {
            String urlString = "";
            if (url != null) {
                urlString = url.toString();
            }

            if (urlString.startsWith("http:") || urlString.startsWith("https:")) {
                loadUrl(urlString);
            }
            else if (urlString.startsWith("intent://nuid/")) {
                // ignored
            }
            else if (url != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(url);
                try {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), "Could not open link", Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }

        private void loadUrl(String url) {
            delegate.openUrl(ArticleFragment.this, url);
        }
    }

    /**
     * Argument keys shared by the factories and onCreate.
     */
    private static final String NEWS_ITEM = "news_item";
    private static final String POSITION = "position";

    /**
     * Sends page console output to the log under the ArticleConsole tag with its level, then keeps
     * the default handling.
     */
    private class ArticleWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d("ArticleConsole", String.format("%s - %s", consoleMessage.messageLevel(), consoleMessage.message()));
            return super.onConsoleMessage(consoleMessage);
        }
    }
}
