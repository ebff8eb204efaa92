/*
 * Binds the load-more button to a fixed inner listener. That listener forwards each click to
 * whichever outer listener is set at click time and ignores clicks while none is set.
 */
package com.fenbevex.newsapps.view.newstabs.binders;

import android.view.View;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.cards.LoadMoreViewHolder;

public class LoadMoreBinder extends MappedBinderAdapter.GenericBinder<LoadMoreViewHolder, NewsFeed> {

    private View.OnClickListener loadMoreOnClick;

    /**
     * Delegating here lets setLoadMoreOnClick set or change the listener after binding without
     * rebinding the button.
     */
    private final View.OnClickListener innerLoadMoreOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(loadMoreOnClick != null){
                loadMoreOnClick.onClick(v);
            }
        }
    };

    public void setLoadMoreOnClick(View.OnClickListener loadMoreOnClick) {
        this.loadMoreOnClick = loadMoreOnClick;
    }

    @Override
    protected void bindForFeedAtPosition(LoadMoreViewHolder header, NewsFeed item, int position) {
        header.loadMoreButton.setOnClickListener(innerLoadMoreOnClick);
    }
}
