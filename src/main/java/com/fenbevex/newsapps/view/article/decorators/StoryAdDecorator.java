/*
 * Derives an ad unit id from a story's category and builds Ad Manager requests for slots above and
 * below the story. Every request carries position targeting, and the below slot for premium
 * stories also carries license targeting. A listener class holds the ad view, its layout and a
 * show-ads flag, and passes each load event to the base listener.
 */
package com.fenbevex.newsapps.view.article.decorators;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.article.ArticleFragment;

public class StoryAdDecorator implements ArticleFragmentDecorator {

	private static final String LOADED_TAG = "loaded";
	private String adUnitId;
	/**
	 * Ads are on by default; callers turn them off through setShowAds.
	 */
	private boolean showAds = true;

	public StoryAdDecorator(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setShowAds(boolean showAds) {
		this.showAds = showAds;
	}

	public boolean shouldShowAds() {
		return this.showAds;
	}

	private String categoryForItem(NewsItem item) {
		String category = item.getCategory();
		// A null category becomes empty, so the base unit id is used unchanged.
		if (category == null || category.equals(null)) {
			category = "";
		}
		// Spaces become underscores: "Local News" gives "Local_News".
		category = category.replace(" ", "_");
		return category;
	}

	protected String adUnitIdForCategory(String category) {
		// No separator is added, so a base ending in "/news/" plus "Sports" gives "/news/Sports".
		return adUnitId + category;
	}

	@Override
	public void decorateFragmentForItem(ArticleFragment articleFragment, NewsItem item) {
		String category = categoryForItem(item);
		adUnitIdForCategory(category);
	}

	private AdManagerAdRequest topAdRequestForItem(NewsItem item) {
		AdManagerAdRequest.Builder builder = defaultBuilderWithPosAndItem("above", item);
		return builder.build();
	}

	private AdManagerAdRequest.Builder defaultBuilderWithPosAndItem(String pos, NewsItem newsItem) {
		// Every request targets fname "home" and the given pos. The content URL is set only for a
		// non-null, non-empty link.
		AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder()
				.addCustomTargeting("fname", "home")
				.addCustomTargeting("pos", pos);
		String link = newsItem.getLink();
		if(link != null && !link.equalsIgnoreCase("")) {
			builder.setContentUrl(link);
		}
		return builder;
	}

	private AdManagerAdRequest bottomAdRequestForItem(NewsItem item) {
		AdManagerAdRequest.Builder builder = defaultBuilderWithPosAndItem("below", item);


		// Only premium stories add the license and sub keys to the below-slot request, and sub is
		// sent as "false".
		if (isPremium(item) ) {
			builder.addCustomTargeting("license", "premium");
			builder.addCustomTargeting("sub", "false");
		}
		return builder.build();
	}

	private boolean isPremium(NewsItem item) {
		return item.getLicense() != null && item.getLicense().equalsIgnoreCase("premium");
	}

	private class StoryAdListener extends AdListener {
		private AdManagerAdView ad;
		private ViewGroup adLayout;
		/**
		 * A copy of the flag taken at construction, so later setShowAds calls do not change it for
		 * this listener.
		 */
		private boolean showAds;

		public StoryAdListener(AdManagerAdView ad, ViewGroup adLayout, boolean showAds) {
			this.ad = ad;
			this.adLayout = adLayout;
			this.showAds = showAds;
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
		}

		@Override
		public void onAdFailedToLoad(LoadAdError errorCode) {
			super.onAdFailedToLoad(errorCode);
		}

		@Override
		public void onAdClosed() {
			super.onAdClosed();
		}
	}
}
