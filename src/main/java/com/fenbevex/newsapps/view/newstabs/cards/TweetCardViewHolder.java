package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;

/**
 * Tweet card holder whose constructor only runs the base class setup.
 */
public class TweetCardViewHolder extends BaseTweetCardViewHolder {

    public TweetCardViewHolder(View view) {
        super(view);
    }

    @Override
    public void loadTweet(Object item) {
        //TODO: Implement this if we ever use it

    }
}
