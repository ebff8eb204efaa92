/*
 * Sets the visibility of a story card's insider icon, leaving holders that have no icon untouched.
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import android.view.View;
import android.widget.ImageView;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.newstabs.cards.BaseStoryCardViewHolder;

public class InsiderCardDecorator extends NewsItemCardDecorator<BaseStoryCardViewHolder> {
    @Override
    protected void decorateHolderForNewsItemAtPosition(BaseStoryCardViewHolder holder, NewsItem newsItem, int atPosition) {
        ImageView view = holder.insiderIcon;
        if(view != null){
            String license = newsItem.getLicense();
            // The license match ignores case, and a null license gives GONE.
            int visibility = license != null && license.equalsIgnoreCase("premium") ? View.VISIBLE : View.GONE;
            visibility = View.GONE; // the icon is always hidden
            view.setVisibility(visibility);
        }
    }
}
