/*
 * Adds a loading_view reference to the compact tweet card holder; it stays null if the layout
 * lacks that id.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;

import com.fenbevex.newsapps.R;

public class TweetNewsCardViewHolder extends CompactTweetCardViewHolder {
    public View loadingView;

    public TweetNewsCardViewHolder(View view) {
        super(view);
        loadingView = view.findViewById(R.id.loading_view);
    }
}
