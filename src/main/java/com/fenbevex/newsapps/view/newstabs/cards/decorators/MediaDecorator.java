/*
 * Loads a story card's image from one of its item's sub-items. The sub-item list depends on the
 * item type. Video and live-video items get one built video item, and internal and external links
 * get one built photo item. Any other type uses the item's own list. preferredImageItem then picks
 * one entry, and populateImageForSubItem loads its scrubbed image URL with Glide or shows a dark
 * gray fill when there is no URL.
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenbevex.newsapps.model.PhotoNewsItemCreator;
import com.fenbevex.newsapps.model.VideoNewsItemCreator;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.utils.ImageUrlScrubber;
import com.fenbevex.newsapps.view.newstabs.cards.BaseStoryCardViewHolder;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MediaDecorator extends NewsItemCardDecorator<BaseStoryCardViewHolder> {

    private int placeholderIndex = 0;
    private Drawable currentPlaceHolder = null;
    private NewsItem[] linkSubItem = {new NewsItem()};
    private NewsItem[] videoSubItem = {new NewsItem()};

    private void populateImageForSubItem(NewsItem subItem, ImageView imageView){
        String imageUrl = subItem != null ? subItem.getImageUrl() : null;
        // Cleared first so a recycled ImageView never shows the previous card's picture, whether a
        // new load starts or no URL exists.
        imageView.setImageDrawable(null);

        if(imageUrl != null) {
            imageUrl = ImageUrlScrubber.scrub(imageUrl);

            // The placeholder is the same dark gray as the no-URL case, so loading and missing
            // images look alike. centerCrop fills the view and trims the overflowing edges.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(new ColorDrawable(Color.DKGRAY))
                    .centerCrop();
            // Glide.with(imageView) ties the request to the view's lifecycle; into(imageView)
            // replaces any earlier request on that view, which matters for recycled holders.
            Glide.with(imageView).load(imageUrl).apply(requestOptions).into(imageView);
        } else {
            ColorDrawable drawable = new ColorDrawable(Color.DKGRAY);
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    protected void decorateHolderForNewsItemAtPosition(BaseStoryCardViewHolder holder, NewsItem newsItem, int atPosition) {
        List<NewsItem> subItems = newsItem.getNewsItems();

        String itemType = newsItem.getItemType();
        // Type names match regardless of case. A null type falls to the else branch, which uses
        // the item's own sub-items and replaces a null list with an empty one.
        if(itemType != null && (itemType.equalsIgnoreCase("video") || itemType.equalsIgnoreCase("live-video"))){
            subItems = videoSubItemForItem(newsItem);
        } else if(itemType != null && (itemType.equalsIgnoreCase("internal-link") || itemType.equalsIgnoreCase("external-link"))){
            subItems = linkSubItemForItem(newsItem);
        } else {
            if(subItems == null) {
                subItems = new LinkedList<>();
            }
        }

        int subItemCount = subItems.size();
        NewsItem item;
        ImageView imageView = holder.imageView;
        // An empty list gives a null item, which populateImageForSubItem turns into the dark gray
        // fill.
        if(subItemCount <= 0){
            item = null;
            populateImageForSubItem(item, imageView);
        } else {
            // For "story" the first photo wins: with sub-items [video, photo A, photo B] it picks
            // photo A. Any other type takes the first sub-item.
            item = preferredImageItem(itemType, subItems);
            populateImageForSubItem(item, imageView);
        }
    }

    private NewsItem preferredImageItem(String itemType, List<NewsItem> subItems){
        NewsItem item = subItems.get(0);
        if("story".equalsIgnoreCase(itemType)){
            item = firstPhotoItem(subItems);
        }

        return item;
    }

    private NewsItem firstPhotoItem(List<NewsItem> subItems){
        NewsItem item = null;
        int subItemCount = subItems.size();
        // The loop stops at the first photo because it checks item == null. With no photo it falls
        // back to the first sub-item, which may itself be null and then gets the gray fill.
        for(int i=0;i < subItemCount && item == null;++i){
            NewsItem subItem = subItems.get(i);
            if(subItem != null && "photo".equalsIgnoreCase(subItem.getItemType())){
                item = subItem;
            }
        }
        if(item == null && subItemCount > 0) item = subItems.get(0);
        return item;
    }


    private List linkSubItemForItem(NewsItem newsItem){
        String title = newsItem.getTitle();
        String imageUrl = newsItem.getImageUrl();
        // A link gets a single photo sub-item built from its own title and image URL, so the card
        // shows the item's own image.
        NewsItem newSubItem = PhotoNewsItemCreator.Factory.itemWithImageUrl(title, imageUrl);
        return Arrays.asList(newSubItem);
    }

    private List videoSubItemForItem(NewsItem newsItem) {
        String title = newsItem.getTitle();
        String streamUrl = newsItem.getStreamUrl();
        String imageUrl = newsItem.getImageUrl();
        String fallbackPageUrl = newsItem.getLink();


        // Carries the stream URL and uses the item's link as the fallback page; this decorator
        // then reads only the built item's image URL.
        NewsItem newSubItem = VideoNewsItemCreator.Factory.
                itemWithStreamUrl(title, streamUrl, imageUrl, fallbackPageUrl);

        return Arrays.asList(newSubItem);
    }


}
