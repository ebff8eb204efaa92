package com.fenbevex.newsapps.view.article.decorators;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.article.ArticleFragment;

import java.util.Calendar;

public class CopyrightStoryDecorator implements ArticleFragmentDecorator {

	/**
	 * The year is read once, when the decorator is built, so a long-lived instance keeps the year
	 * it was created in.
	 */
	int year = Calendar.getInstance().get(Calendar.YEAR);
	private final String COPYRIGHT = "Copyright " + year + " Acme Broadcasting Group. All rights reserved. This material may not be published, broadcast, rewritten, or redistributed. ©";

	@Override
	public void decorateFragmentForItem(ArticleFragment fragment, NewsItem item) {
		String copyright = COPYRIGHT;
		// A notice equal to "null" in any case falls back to the default text.
		if (item.getCopyright() != null && !item.getCopyright().equalsIgnoreCase("null")){
			copyright = item.getCopyright();
		}
		fragment.copyrightTextView.setText(copyright);
	}

}
