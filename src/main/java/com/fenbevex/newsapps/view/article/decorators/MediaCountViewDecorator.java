/*
 * Offers a click callback for a media-count view, reporting the position tagged on the tapped
 * view. An inner counter tallies a news item's photo and video sub-items.
 */
package com.fenbevex.newsapps.view.article.decorators;

import android.view.View;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.article.ArticleFragment;

import java.util.List;

public class MediaCountViewDecorator implements ArticleFragmentDecorator {

	public interface MediaCountViewClicked {
		void mediaCountViewAtPosition(View view, int position);
	}

	private MediaCountViewClicked mediaCountViewClicked;
	/**
	 * The tapped view must carry an Integer position tag; with no callback registered, the tap is
	 * ignored.
	 */
	private View.OnClickListener mediaViewOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = (int) v.getTag();
			if(mediaCountViewClicked != null) {
				mediaCountViewClicked.mediaCountViewAtPosition(v, position);
			}
		}
	};

	private ItemAssetByTypeCounter counter = new ItemAssetByTypeCounter();

	public void setMediaCountViewClicked(MediaCountViewClicked mediaCountViewClicked) {
		this.mediaCountViewClicked = mediaCountViewClicked;
	}

	@Override
	public void decorateFragmentForItem(ArticleFragment articleFragment, NewsItem item) {

	}

	public class ItemAssetByTypeCounter {
		private static final String PHOTO = "photo";
		private static final String VIDEO = "video";

		private int imageCount;
		private int videoCount;

		/**
		 * Call this before the getters, which return the counts from the last call and 0 until
		 * then.
		 */
		public void countsForItem(NewsItem item) {
			this.imageCount = imageCountFromItem(item);
			this.videoCount = videoCountFromItem(item);
		}

		public int getImageCount() {
			return imageCount;
		}

		public int getVideoCount() {
			return videoCount;
		}

		private int imageCountFromItem(NewsItem item) {
			return countForSubItemsWithItemType(item, PHOTO);
		}

		private int videoCountFromItem(NewsItem item) {
			return countForSubItemsWithItemType(item, VIDEO);
		}

		/**
		 * Matches each sub-item's type ignoring case, and a null list gives 0. For example, Photo,
		 * video, PHOTO give 2 images and 1 video; every sub-item needs a non-null type.
		 */
		private int countForSubItemsWithItemType(NewsItem item, String type) {
			List<NewsItem> subItems = item.getNewsItems();
			if (subItems == null) {
				return 0;
			}
			int count = 0;
			for (NewsItem subItem : subItems) {
				if (subItem.getItemType().equalsIgnoreCase(type)) {
					count++;
				}
			}
			return count;
		}

	}

}
