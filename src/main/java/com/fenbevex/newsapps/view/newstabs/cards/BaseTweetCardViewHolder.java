/*
 * Base for tweet card holders: it keeps the item view as the container and holds a tweet object,
 * while subclasses supply loadTweet. Loading by id and error handling do nothing here.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseTweetCardViewHolder extends RecyclerView.ViewHolder {

    protected ViewGroup tweetContainer;
    public Object tweetView;

    public BaseTweetCardViewHolder(View itemView) {
        super(itemView);
        this.tweetContainer = (ViewGroup) itemView;
    }

    protected void setTweetView(Object t) {
        this.tweetView = t;
    }

    protected void onError(Exception e) {

    }

    // Tweet loading is not implemented
    public final void loadTweetWithId(long id, Object container) {
    }

    public abstract void loadTweet(Object tweet);

}
