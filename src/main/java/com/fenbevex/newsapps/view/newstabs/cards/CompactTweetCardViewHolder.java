/*
 * Tweet card holder whose loadTweet does nothing, so a tweet passed to it is not shown.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;

public class CompactTweetCardViewHolder extends BaseTweetCardViewHolder {

    public CompactTweetCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void loadTweet(Object tweet) {
    }
}
