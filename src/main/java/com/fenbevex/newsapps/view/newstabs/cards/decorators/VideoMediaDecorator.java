/*
 * Loads the scrubbed image URL of video items into a story card's image view through Glide, scaled
 * to fit inside the view. The canDecorateItem override skips items whose type is not video,
 * compared without regard to case, before any load begins.
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.utils.ImageUrlScrubber;
import com.fenbevex.newsapps.view.newstabs.cards.BaseStoryCardViewHolder;

public class VideoMediaDecorator extends NewsItemCardDecorator<BaseStoryCardViewHolder> {

  private static final Drawable PLACEHOLDER = new ColorDrawable(Color.DKGRAY);

  @Override
  protected boolean canDecorateItem(NewsItem newsItem) {
    // The super check runs first, so getItemType is never called on a null item.
    return super.canDecorateItem(newsItem) && newsItem.getItemType().equalsIgnoreCase("video");
  }

  @Override
  protected void decorateHolderForNewsItemAtPosition(BaseStoryCardViewHolder holder, NewsItem newsItem, int position) {
    ImageView imageView = holder.imageView;

    String imageUrl = ImageUrlScrubber.scrub(newsItem.getImageUrl());
    Context context = imageView.getContext();
    // Loading into a view with Glide replaces any earlier request on that same view. A recycled
    // card therefore ends up showing this item's image.
    Glide.with(imageView).load(imageUrl).apply(new RequestOptions().fitCenter()).into(imageView);
  }
}
