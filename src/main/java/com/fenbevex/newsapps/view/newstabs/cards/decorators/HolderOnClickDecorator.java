/*
 * Puts one shared click listener on every decorated card's root view and routes clicks to
 * holderViewClicked, so subclasses only decide what a click means.
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.model.news.NewsFeed;

public abstract class HolderOnClickDecorator implements CardDecorator {

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            holderViewClicked(v);
        }
    };

    @Override
    public void decorateCardForItemAtIndex(RecyclerView.ViewHolder holder, NewsFeed newsFeed, int atIndex) {
        // A null holder is skipped; each call replaces any listener set earlier on the item view.
        if(holder != null) {
            holder.itemView.setOnClickListener(onClickListener);
        }
    }

    public abstract void holderViewClicked(View v);
}
