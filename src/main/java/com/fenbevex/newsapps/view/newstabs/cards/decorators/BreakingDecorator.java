/*
 * Shows a story card's breaking bar when the item's style is "breaking" in any case, and starts
 * its animation with a 1000 ms duration and a level change of 10000. Otherwise the bar is made
 * invisible. Holders without a breaking view, and null items, are left untouched.
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import android.view.View;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.utils.BreakingAnimationUtil;
import com.fenbevex.newsapps.view.newstabs.cards.BaseStoryCardViewHolder;

public class BreakingDecorator extends NewsItemCardDecorator<BaseStoryCardViewHolder> {

    private static final int[] BREAKING_VISIBILITY = {View.INVISIBLE, View.VISIBLE};
    private static final int[] TOP_PADDING_VISIBILITY = {View.VISIBLE, View.GONE};
    private final int LEVEL_CHANGE = 10000;
    private final int DURATION_MILLIS = 1000;

    public BreakingDecorator(){
        super();
    }

    @Override
    protected void decorateHolderForNewsItemAtPosition(BaseStoryCardViewHolder holder, NewsItem newsItem, int atPosition) {
        if(holder.breakingView != null && newsItem != null) {
            boolean isBreaking = newsItem.getStyle() != null && newsItem.getStyle().equalsIgnoreCase("breaking");

            // The boolean indexes the table: false gives index 0 (INVISIBLE), true gives 1
            // (VISIBLE). INVISIBLE keeps the bar's space, so the card's height does not change
            // between the two cases.
            int breakingVisible = BREAKING_VISIBILITY[isBreaking ? 1 : 0];
            holder.breakingView.setVisibility(breakingVisible);

            if (isBreaking) {
                // Runs on every decorate of a breaking item, including when a recycled holder is
                // bound again.
                BreakingAnimationUtil.animateBreakingBar(holder, DURATION_MILLIS, LEVEL_CHANGE);
            }
        }
    }
}
