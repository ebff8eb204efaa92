/*
 * Builds a "Posted <date> by <byline>" line and writes it into the fragment's author text view.
 * One Date and one formatter are reused across calls instead of being made each time.
 */
package com.fenbevex.newsapps.view.article.decorators;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.article.ArticleFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AuthorStoryDecorator implements ArticleFragmentDecorator {

	/**
	 * Reused on every call; this Date and SimpleDateFormat are not thread-safe, so decorate calls
	 * belong on one thread.
	 */
	private final Date date = new Date();
	private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

	@Override
	public void decorateFragmentForItem(ArticleFragment fragment, NewsItem item) {
		TextView authorTextView = fragment.authorTextView;

		String text = "";

		if(item != null) {
			long publishDate = item.getPublishDate() != null ? item.getPublishDate() : 0;
			text = "Posted";
			if(publishDate > 0L) {
				// The publish date is in seconds, and Date wants milliseconds, so a value of 1,000
				// becomes 1,000,000.
				date.setTime(publishDate * 1000);
				text +=  " "+format.format(date);
			}
			// A byline that is the literal text "null" counts as no byline.
			if(!TextUtils.isEmpty(item.getByline()) && !item.getByline().equals("null")) {
				text += " by "+item.getByline();
			}
			authorTextView.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.light_gray_text_color));
		}
		// With a null item the text is cleared to empty and the colour is left as it was.
		authorTextView.setText(text);
	}

}
