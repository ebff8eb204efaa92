/*
 * Chooses between a premium story's full content web view and an Insider gate, using three flags
 * the caller sets beforehand: paywall on, logged in, and can access. For premium items it renders
 * the excerpt into the fragment's excerpt web view with injected CSS, then sets the gate's text
 * and button. The button reports taps, with the fragment's position, through an optional callback.
 * Non-premium items always show the content view and hide the gate.
 */
package com.fenbevex.newsapps.view.article.decorators;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.article.ArticleFragment;

public class InsiderViewStoryDecorator implements ArticleFragmentDecorator {

	public interface InsiderButtonClicked {
		void buttonClickedAtPosition(View view, int position);
	}

	private InsiderButtonClicked insiderButtonClicked;
	private WebViewClient webViewClient;
	/**
	 * Reads the position tag set during population; with no callback registered, the tap is
	 * ignored.
	 */
	private final View.OnClickListener insiderButtonOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = (int) v.getTag();
			if (insiderButtonClicked != null) {
				insiderButtonClicked.buttonClickedAtPosition(v, position);
			}
		}
	};

	/**
	 * These defaults lock content (paywall on, not logged in, no access) until the caller updates
	 * them before decorating.
	 */
	private boolean canAccess = false;
	private boolean isLoggedIn = false;
	private boolean payWallEnabled = true;

	public void setInsiderButtonClicked(InsiderButtonClicked insiderButtonClicked) {
		this.insiderButtonClicked = insiderButtonClicked;
	}

	public void setCanAccess(boolean canAccess) {
		this.canAccess = canAccess;
	}

	public boolean getCanAccess() {
		return this.canAccess;
	}

	public void setIsLoggedIn(boolean loggedIn) {
		this.isLoggedIn = loggedIn;
	}

	public boolean getIsLoggedIn() {
		return this.isLoggedIn;
	}

	public void setPayWallEnabled(boolean enabled) {
		this.payWallEnabled = enabled;
	}

	public boolean isPayWallEnabled() {
		return payWallEnabled;
	}

	public void setWebViewClient(WebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}

	protected void populateInsiderViewForItem(View insiderView, ArticleFragment fragment, NewsItem newsItem) {
		TextView descText = insiderView.findViewById(R.id.insider_desc_txt);
		Button button = insiderView.findViewById(R.id.insider_button);
		// The position tag lets the shared listener tell which article's button was tapped.
		button.setTag(fragment.getPosition());
		button.setOnClickListener(insiderButtonOnClick);

		// The excerpt is loaded in every branch, so the gate and any partial text are rendered
		// even when full access is granted.
		loadExcerpt(newsItem.getExcerpt(), fragment.excerptWebView);
		//not logged in and paywall is on
		if (payWallEnabled && !isLoggedIn ) {
			descText.setText("Want the rest of the story? Sign in with your Example News Insider account");
			fragment.copyrightTextView.setVisibility(View.GONE);
			button.setText("Log in");
		}
		//can access paywall; show content
		else if(payWallEnabled==false ||( canAccess && isLoggedIn) ){
			// This hides the gate that decorate has just made visible and restores the full
			// content.
			insiderView.setVisibility(View.GONE);
			fragment.contentWebView.setVisibility(View.VISIBLE);
			fragment.copyrightTextView.setVisibility(View.VISIBLE);
		}
		//logged in but still up for sale
		else if(payWallEnabled && !canAccess && isLoggedIn){
			fragment.copyrightTextView.setVisibility(View.GONE);
			descText.setText("Upgrade to an Insider membership to read the rest of the story");
			button.setVisibility(View.GONE);
		}

	}
	private void loadExcerpt(String excerpt, WebView webView) {
		// fontScale is 1.0 at the default system text size; the body font is 15 times it, so 1.3
		// gives 19.5.
		float multiplier = webView.getContext().getResources().getConfiguration().fontScale;

		String textcolor = "";
		// Content marked hide-tabletapp is hidden on tablets, and content marked hide-phoneapp is
		// hidden on phones.
		if(Utils.isTablet(webView.getContext())){
			textcolor = textcolor + ".hide-tabletapp {display: none;}";
		}else{
			textcolor = textcolor + ".hide-phoneapp {display: none;}";
		}

		// Caps images, iframes and video at the view's width and height, so embedded media scales
		// down instead of overflowing.
		String stylesheet ="img {   width: auto;\n" +
				"  height : auto;\n" +
				"  max-height: 100%;\n" +
				"  max-width: 100%;" +
				"}" +
				"iframe {" +
				"   width: auto;\n" +
				"  height : auto;\n" +
				"  max-height: 100%;\n" +
				"  max-width: 100%;" +
				"}\n" +
				"video {" +
				"   width: auto;\n" +
				"  height : auto;\n" +
				"  max-height: 100%;\n" +
				"  max-width: 100%;" +
				"}\n" +
				"blockquote{\n" +
				"    background-color: #e4e3e3;\n" +
				"    padding: 8pt;\n" +
				"}";
		// The base href "http:" makes protocol-relative links such as //host/path in the excerpt
		// resolve over http.
		String html = "<html><head><base href=\"http:\" ><style>"+textcolor+stylesheet+"</style></head>"+
				"<body style='font-size:"+(multiplier * 15)+";line-height:150%;'>"+excerpt+"</body></html>";

		// A custom client is applied only when one was set; otherwise the web view keeps its
		// current client.
		if(webViewClient != null) {
			webView.setWebViewClient(webViewClient);
		}
		webView.loadDataWithBaseURL("",html, "text/html", null, null);
	}

	@Override
	public void decorateFragmentForItem(ArticleFragment articleFragment, NewsItem item) {
		View insiderView = articleFragment.insiderView;
		//if we have Insider on this story, show Insider view
		boolean hasPremiumLicense = item != null && item.getLicense() != null && item.getLicense().equalsIgnoreCase("premium");
		if (hasPremiumLicense) {
			insiderView.setVisibility(View.VISIBLE);
			// Full content stays hidden until the gate logic below decides on access.
			articleFragment.contentWebView.setVisibility(View.GONE);
			populateInsiderViewForItem(insiderView, articleFragment, item);

		} else {
			insiderView.setVisibility(View.GONE);
			articleFragment.contentWebView.setVisibility(View.VISIBLE);

		}
	}

}
