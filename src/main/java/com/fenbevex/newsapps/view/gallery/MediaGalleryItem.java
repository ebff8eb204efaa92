/*
 * Keeps one NewsItem in a single instance shared across the app. getItem creates that instance on
 * first use, and the stored item stays until it is replaced.
 */
package com.fenbevex.newsapps.view.gallery;

import com.fenbevex.newsapps.model.news.NewsItem;

public class MediaGalleryItem {

  private static MediaGalleryItem item;

  private NewsItem galleryItem;

  private MediaGalleryItem() {
  }

  public static MediaGalleryItem getItem() {
    if (item == null) {
      item = new MediaGalleryItem();
    }
    return  item;
  }

  public NewsItem getGalleryItem() {
    return galleryItem;
  }

  public void setGalleryItem(NewsItem galleryItem) {
    this.galleryItem = galleryItem;
  }

}
