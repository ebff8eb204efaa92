/*
 * Binds a section card made of a title and a fixed set of row holders, each filled from one news
 * item with an image, a label and click handling. For a grouped feed, the item at the bound
 * position supplies both the title and the rows. Otherwise, the whole feed's items fill the rows
 * under the title "More". Row clicks reach an optional SectionRowOnClick through one shared
 * listener, which reads the item from the row view's tag.
 */
package com.fenbevex.newsapps.view.newstabs.binders;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.cards.SectionViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.SettingsRowViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionsBinder
        extends MappedBinderAdapter.GenericBinder<SectionViewHolder, NewsFeed> {

    public interface SectionRowOnClick {
        void sectionItemClicked(NewsItem item);
    }

    private SectionRowOnClick rowOnClick;

    /**
     * Returns a single entry mapping the holder class to this binder; the raw types leave casting
     * to callers.
     */
    public Map toBinderMap() {
        Map binderMap = new HashMap();
        binderMap.put(SectionViewHolder.class, this);
        return binderMap;
    }

    @Override
    protected void bindForFeedAtPosition(SectionViewHolder holder, NewsFeed newsFeed, int position) {

        String title = "More";
        List<NewsItem> newsItems = newsFeed.getNewsItems();

        // In the grouped case, position indexes one item of the feed, and that item's own children
        // become the rows.
        if (isGroupFeed(newsFeed)) {
            NewsItem groupedFeed = newsFeed.getNewsItemAtPosition(position);
            title = groupedFeed.getTitle();
            newsItems = groupedFeed.getNewsItems();
        }

        holder.titleTextView.setText(title);
        // Holders beyond the item count are hidden; for example, four holders and two items leave
        // rows 2 and 3 GONE. Populated rows have their visibility reset by hideAppLinkIfCantShow,
        // which matters because recycled holders may have been hidden before.
        for (int i = 0; i< holder.holders.length; i++) {
            if (i >= newsItems.size()) {
                holder.holders[i].itemView.setVisibility(View.GONE);
                continue;
            }
            NewsItem item = newsItems.get(i);
            SettingsRowViewHolder settingsHolder = holder.holders[i];
            populateImage(settingsHolder, item);
            setOnClick(settingsHolder, item);
            hideAppLinkIfCantShow(item, settingsHolder);
        }
    }

    /**
     * Sets visibility for every populated row, not only app links: VISIBLE unless the item type is
     * "app-link" (any case) and its links are missing or lack an "android" entry.
     */
    private void hideAppLinkIfCantShow(NewsItem item, SettingsRowViewHolder holder) {
        int visibility = View.VISIBLE;

        String itemType = item.getItemType();

        if (itemType != null && itemType.equalsIgnoreCase("app-link")) {
            JsonObject links = item.getLinks();
            if (links == null || !links.has("android")) {
                visibility = View.GONE;
            }
        }

        holder.itemView.setVisibility(visibility);
    }

    private boolean isGroupFeed(NewsFeed feed) {
        return feed.getItemType() != null
                && feed.getItemType().equalsIgnoreCase("grouped-feed");
    }

    /**
     * The image view is shown and loaded through Glide with fitCenter only when a URL exists;
     * otherwise it is GONE. Bookmark items additionally get the station colour filter.
     */
    private void populateImage(SettingsRowViewHolder holder, NewsItem item) {
        Context context = holder.itemView.getContext();
        String imageUrl = item.getImageUrl();
        if (imageUrl != null) {
            holder.imageView.setVisibility(View.VISIBLE);
            Glide.with(holder.imageView)
                    .load(imageUrl)
                    .apply(new RequestOptions().fitCenter())
                    .into(holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        if ("bookmarks".equalsIgnoreCase(item.getItemType())) {
            holder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.station_color));
        }
        holder.settingsText.setText(item.getTitle());
    }

    public void setRowOnClick(SectionRowOnClick rowOnClick) {
        this.rowOnClick = rowOnClick;
    }

    /**
     * One listener serves all rows; the clicked item comes from the tag set in setOnClick, and
     * clicks are ignored while no rowOnClick is set.
     */
    private final View.OnClickListener rowViewOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (rowOnClick != null) {
                rowOnClick.sectionItemClicked((NewsItem) view.getTag());
            }
        }
    };

    private void setOnClick(SettingsRowViewHolder holder, NewsItem item) {
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(rowViewOnClick);
    }
}
