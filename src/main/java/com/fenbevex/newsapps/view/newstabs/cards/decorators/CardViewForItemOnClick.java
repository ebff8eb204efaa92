/*
 * Tags each card's root view with its index and, through the parent class, installs the shared
 * click listener. On a click the tag is read back and passed with the view to the OnClick
 * listener.
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.model.news.NewsFeed;

public class CardViewForItemOnClick extends HolderOnClickDecorator {

    public interface OnClick {
        void cardClicked(View view, int atPosition);
    }

    @Override
    public void decorateCardForItemAtIndex(RecyclerView.ViewHolder holder, NewsFeed newsFeed, int atIndex) {
        View itemView = holder.itemView;
        // Rewritten on every bind, so a recycled holder reports the index it currently shows.
        itemView.setTag(atIndex);
        super.decorateCardForItemAtIndex(holder, newsFeed, atIndex);
    }

    private OnClick onClick;

    public void setOnClick(OnClick listener) {
        this.onClick = listener;
    }

    @Override
    public void holderViewClicked(View view){
        if(onClick != null){
            onClick.cardClicked(view, (int)view.getTag());
        }
    }
}
