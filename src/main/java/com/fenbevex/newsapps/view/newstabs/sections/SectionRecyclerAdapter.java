/*
 * Flattens a list of news feeds into one list of section entries (a title entry per group,
 * followed by a row entry per shown news item) and shows it in a RecyclerView with two view types.
 * setSectionFeed rebuilds the list, and getItemViewType, onCreateViewHolder and onBindViewHolder
 * then read it by position, so entry types and holder types must agree. Row taps go to the one
 * registered RowOnClick listener, which receives the tapped item from the view's tag.
 */
package com.fenbevex.newsapps.view.newstabs.sections;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class SectionRecyclerAdapter extends RecyclerView.Adapter<SectionRecyclerAdapter.SectionViewHolder> {

    /**
     * A flat list read by position for type, binding and count. It starts empty, so the count is
     * zero until setSectionFeed replaces it whole.
     */
    private List<SectionItem> sectionItems = new ArrayList<>();

    /**
     * A common base that lets one adapter hold both title and row holders; bindForItem tells them
     * apart with instanceof.
     */
    class SectionViewHolder extends RecyclerView.ViewHolder {

        public SectionViewHolder(View itemView) {
            super(itemView);
        }
    }

    class TitleViewHolder extends SectionViewHolder {

        @BindView(R.id.section_title_txt) public TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class RowViewHolder extends SectionViewHolder {

        @BindView(R.id.setting_txt) public TextView rowText;
        @BindView(R.id.left_image) public ImageView imageView;

        public RowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Walks each feed, then each of its groups, then each group's items. Example: one feed with
     * group A (items x, y) and group B (no list) gives Title A, Row x, Row y, Title B. A null feed
     * entry or a null item list counts as empty, but feed itself must not be null.
     */
    public static List<SectionItem> itemsForFeed(List<NewsFeed> feed) {
        List<SectionItem> items = new ArrayList<>();
        for(NewsFeed f : feed) {
            List<NewsItem> sectionItems = new ArrayList<>();
            if (f != null && f.getNewsItems() != null) {
                sectionItems = f.getNewsItems();
            }

            for (NewsItem i : sectionItems) {

                // A group that is null or has no title still gets a header labelled More, so every
                // group yields exactly one title entry.
                String sectionTitle = "More";
                if (i != null && i.getTitle() != null) {
                    sectionTitle = i.getTitle();
                }
                items.add(new TitleItem(sectionTitle));

                List<NewsItem> actualItems = new ArrayList<>();
                if (i != null && i.getNewsItems() != null) {
                    actualItems = i.getNewsItems();
                }

                for (NewsItem newsItem : actualItems) {
                    // Null items and hidden app links are skipped, so a group can end up as a lone
                    // title.
                    if (newsItem == null) { continue; }
                    if (!shouldHide(newsItem)) { items.add(new RowItem(newsItem)); }
                }
            }
        }
        return items;
    }

    /**
     * Only items typed app-link, in any case, can be hidden, and only when their links lack an
     * android entry; all other types, including a null type, are kept.
     */
    private static boolean shouldHide(NewsItem item) {
        String type = item.getItemType();
        if (type != null && type.equalsIgnoreCase("app-link")) {
            JsonObject links = item.getLinks();
            return links == null || !links.has("android");
        }
        return false;
    }

    private boolean isItemGroup(NewsItem newsItem) {
        return newsItem.getItemType().equalsIgnoreCase("item-group");
    }

    private boolean isGroupFeed(NewsFeed feed) {
        return feed.getItemType() != null && feed.getItemType().equalsIgnoreCase("grouped-feed");
    }

    /**
     * These values are returned by getType and used as RecyclerView view types.
     */
    private static final int TITLE_TYPE = 1;
    private static final int ROW_TYPE = 0;

    public abstract static class SectionItem {

        abstract public int getType();
    }

    public static class TitleItem extends SectionItem {

        private String title;

        public TitleItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int getType() {
            return TITLE_TYPE;
        }
    }

    public static class RowItem extends SectionItem {

        private final NewsItem item;

        public RowItem(NewsItem item) {
            this.item = item;
        }

        public NewsItem getItem() {
            return item;
        }

        @Override
        public int getType() {
            return ROW_TYPE;
        }
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        Context context = parent.getContext();

        // Every type other than TITLE_TYPE falls to the row layout, whose background is forced to
        // white.
        if (viewType == TITLE_TYPE) {
            view = inflater.inflate(R.layout.section_title_layout, parent, false);
            return new TitleViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.more_row, parent, false);
            view.setBackgroundColor(Color.WHITE);
            return new RowViewHolder(view);
        }
    }

    public List<SectionItem> getSectionItems() {
        return sectionItems;
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        SectionItem item = sectionItems.get(position);
        bindForItem(holder, item);
    }

    private void bindForItem(SectionViewHolder holder, SectionItem item) {
        // Holder and item must both match; a mismatched pair is left unbound and keeps what the
        // recycled holder last showed.
        if (holder instanceof TitleViewHolder && item instanceof TitleItem) {
            String title = ((TitleItem)item).getTitle();
            ((TitleViewHolder)holder).titleTextView.setText(title);
        } else if (holder instanceof RowViewHolder && item instanceof RowItem) {
            final NewsItem newsItem = ((RowItem)item).item;
            RowViewHolder rowHolder = (RowViewHolder)holder;
            Context context = holder.itemView.getContext();

            String imageUrl = newsItem.getImageUrl();
            // Holders are recycled, so visibility here and the colour filter below are set in both
            // branches to clear state left by an earlier item.
            if (imageUrl != null) {
                rowHolder.imageView.setVisibility(View.VISIBLE);

                RequestOptions opts = new RequestOptions().fitCenter();
                Glide.with(rowHolder.imageView).load(imageUrl).apply(opts).into(rowHolder.imageView);
            } else {
                rowHolder.imageView.setVisibility(View.GONE);
            }

            // if the item type is bookmark, we will tint the image view
            if ("bookmarks".equalsIgnoreCase(newsItem.getItemType())) {
                rowHolder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.station_color));
            } else {
                rowHolder.imageView.setColorFilter(null);
            }

            // The click handler reads the item back from the tag and checks the listener field
            // only at click time, so a listener set after binding is still used.
            rowHolder.itemView.setTag(newsItem);
            rowHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSectionRowClick != null) {
                        NewsItem item = (NewsItem)view.getTag();
                        onSectionRowClick.clickedSectionRow(view, item);
                    }
                }
            });

            rowHolder.rowText.setText(newsItem.getTitle());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return sectionItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return sectionItems.size();
    }

    public void setSectionFeed(List<NewsFeed> sectionFeed) {
        this.sectionItems = itemsForFeed(sectionFeed);
    }

    /**
     * The single receiver of row taps; while it is null, taps do nothing.
     */
    private RowOnClick onSectionRowClick;

    interface RowOnClick {
        void clickedSectionRow(View view, NewsItem item);
    }

    public void setOnSectionRowClick(RowOnClick onSectionRowClick) {
        this.onSectionRowClick = onSectionRowClick;
    }
}
