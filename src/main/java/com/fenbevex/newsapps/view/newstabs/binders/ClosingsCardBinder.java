/*
 * Binds the closings card from the extra JSON of the news item at the bound position. It shows the
 * count with a matching phrase and passes the count and URL to a listener when the card is tapped.
 */
package com.fenbevex.newsapps.view.newstabs.binders;

import android.view.View;

import com.google.gson.JsonObject;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.cards.ClosingsCardViewHolder;

public class ClosingsCardBinder extends MappedBinderAdapter.GenericBinder<ClosingsCardViewHolder, NewsFeed> {
    private ClosingsOnClick cardOnClick;

    @Override
    protected void bindForFeedAtPosition(ClosingsCardViewHolder header, NewsFeed item, int position) {
        // The position indexes the feed's item list. The item's extra must be a JSON object with
        // "count" and "url" members.
        NewsItem newsItem = item.getNewsItems().get(position);
        JsonObject json = newsItem.getExtra().getAsJsonObject();
        final int count = json.get("count").getAsInt();
        final String url = json.get("url").getAsString();
        // The tag keeps the whole JSON object on the view, alongside the values the click listener
        // captures.
        header.itemView.setTag(json);
        header.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardOnClick.closingsItemClicked(position, count, url, v);
            }
        });
        // A count of 0 gives "closings or delays", 1 gives "closing or delay", and any other
        // count, such as 3, gives "closings and delays".
        String verb = count == 0 ? "closings or delays" : count == 1 ? "closing or delay" : "closings and delays";
        // Concatenating with "" turns the int into text, so setText shows the number rather than
        // treating it as a resource id.
        header.countTextView.setText("" + count);
        header.closingsTextView.setText(verb);
    }

    public void setCardOnClick(ClosingsOnClick onClick) {
        this.cardOnClick = onClick;
    }

    public interface ClosingsOnClick {
        void closingsItemClicked(int position, int count, String url, View v);
    }
}
