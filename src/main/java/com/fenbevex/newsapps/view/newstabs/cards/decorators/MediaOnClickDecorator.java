/*
 * Gives each story card's image its own click listener holding the card's position and the OnClick
 * in effect at that moment. Clicks are reported as viewAtPositionClicked(view, position).
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import android.view.View;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.newstabs.cards.BaseStoryCardViewHolder;

public class MediaOnClickDecorator extends NewsItemCardDecorator<BaseStoryCardViewHolder> {

    public void setMediaOnClick(OnClick mediaOnClick){
        this.onClick = mediaOnClick;
    }

    private OnClick onClick;

    @Override
    protected void decorateHolderForNewsItemAtPosition(BaseStoryCardViewHolder holder, NewsItem newsItem, int atPosition) {
        // holder.imageView must be non-null here. The new listener captures the current onClick,
        // so a setMediaOnClick call after binding reaches only cards decorated later.
        holder.imageView.setOnClickListener(new ItemOnClick(
                atPosition, onClick
        ));
    }


    private static class ItemOnClick implements View.OnClickListener{

        private final int position;
        private final OnClick internalOnClick;

        public ItemOnClick(int position, OnClick onClick) {
            this.position = position;
            this.internalOnClick = onClick;
        }

        @Override
        public void onClick(View v) {
            // If no listener was set when the card was bound, the click does nothing.
            if(internalOnClick != null){
               internalOnClick.viewAtPositionClicked(v, position);
            }
        }
    }

    public interface OnClick {
        void viewAtPositionClicked(View view, int position);
    }

}
