/*
 * Shows the article title at 24 scaled pixels in the fragment's title view, or clears the text
 * when there is no article.
 */
package com.fenbevex.newsapps.view.article.decorators;

import android.widget.TextView;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.article.ArticleFragment;

public class TitleDecorator implements ArticleFragmentDecorator {

    @Override
    public void decorateFragmentForItem(ArticleFragment articleFragment, NewsItem article) {

        TextView titleTextView = articleFragment.titleTextView;

        // Clearing the text keeps an earlier article's title from staying visible.
        if (article == null) {
            titleTextView.setText("");
            return;
        }

        String titleText = article.getTitle();
        titleTextView.setTextSize(24f);
        titleTextView.setText(titleText);


    }

}
