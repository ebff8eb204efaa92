/*
 * Implements the decorator contract with a decorate step that leaves the fragment and item as they
 * are.
 */
package com.fenbevex.newsapps.view.article.decorators;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.article.ArticleFragment;

public class NoAdsStoryDecorator implements ArticleFragmentDecorator {

	@Override
	public void decorateFragmentForItem(ArticleFragment articleFragment, NewsItem item) {
		
	}

}
