/*
 * Shows the item's category in the fragment's category label. The label is hidden when the
 * category is the text "null" in any case.
 */
package com.fenbevex.newsapps.view.article.decorators;

import android.text.TextUtils;
import android.view.View;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.article.ArticleFragment;

public class CategoryStoryDecorator implements ArticleFragmentDecorator {

	@Override
	public void decorateFragmentForItem(ArticleFragment articleFragment, NewsItem item) {
		// A null item or empty category returns early, so the label keeps whatever visibility and
		// text it already had.
		if (item == null || TextUtils.isEmpty(item.getCategory())) {
			return;
		}

		String category = item.getCategory();
		if (!TextUtils.isEmpty(category) && !category.equalsIgnoreCase("null")) {
			articleFragment.categoryTextView.setVisibility(View.VISIBLE);
			articleFragment.categoryTextView.setText(category);
		} else {
			articleFragment.categoryTextView.setVisibility(View.GONE);
		}
	}

}
