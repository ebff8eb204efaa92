/*
 * Takes the first sub-item of a news item as its featured asset and passes it on with the fragment
 * to a step that reads its item type. Helpers bind a featured-asset view and a media-count view.
 * The asset view gets a Glide image and a play button for videos; the count view gets photo and
 * video totals. Each tappable view is tagged with a position so the click listeners can report it
 * to the FeatureAssetClicked callback. The callback is optional, and while none is set, taps do
 * nothing.
 */
package com.fenbevex.newsapps.view.article.decorators;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.utils.ImageUrlScrubber;
import com.fenbevex.newsapps.view.article.ArticleFragment;

import java.util.List;

public class FeaturedAssetDecorator implements ArticleFragmentDecorator {

	private static final int ITEM_TAG = R.id.item_tag;
	private static final int SUBITEM_TAG = R.id.sub_item_tag;

	/**
	 * Receives taps; position is the Integer tag stored on the tapped view during binding.
	 */
	public interface FeatureAssetClicked {
		void onFeaturedAssetAtPositionClicked(View v, int position);
		void viewMoreMediaClicked(View v, int position);
	}

	private FeatureAssetClicked featureAssetClicked;
	/**
	 * A single listener instance is shared by the image and play-button views; only the view
	 * argument tells them apart.
	 */
	private final View.OnClickListener assetOnClick = new SubitemOnClick();

	public void setFeatureAssetClicked(FeatureAssetClicked featureAssetClicked) {
		this.featureAssetClicked = featureAssetClicked;
	}

	@Override
	public void decorateFragmentForItem(ArticleFragment fragment, NewsItem item) {
		// The item must not be null here. A null or empty sub-item list leaves the fragment
		// untouched.
		List<NewsItem> subItems = item.getNewsItems();
		NewsItem featuredItem = null;

		if (subItems != null && subItems.size() > 0) {
			featuredItem = subItems.get(0);
		}
		if (featuredItem != null) {
			decorateFeaturedItemFragment(featuredItem, fragment);
		}
	}

	private void decorateFeaturedItemFragment(NewsItem item, ArticleFragment fragment) {
		String itemType = item.getItemType();
	}

	private void populateFeaturedAssetViewHolder(View featuredView,  NewsItem item, int position) {
		FeaturedAssetViewHolder holder = new FeaturedAssetViewHolder(featuredView);
		// The URL goes through the scrubber before Glide loads it, and the image is scaled with
		// fitCenter.
		String imageUrl = ImageUrlScrubber.scrub(item.getImageUrl());
		Glide.with(featuredView).load(imageUrl).apply(new RequestOptions().fitCenter()).into(holder.imageView);
		// The comparison ignores case, so "Video" also shows the play button; the item type must
		// be non-null.
		final boolean showPlayButton = item.getItemType().equalsIgnoreCase("video");

		// Both tappable views carry the position as an Integer tag, which the listener casts back.
		holder.imageView.setTag(position);
		holder.playButtonView.setTag(position);
		holder.playButtonView.setVisibility(showPlayButton ? View.VISIBLE : View.GONE);
		holder.playButtonView.setOnClickListener(assetOnClick);
		holder.imageView.setOnClickListener(assetOnClick);
	}

	private void populateMediaCountView(View mediaCountView, NewsItem item, int position) {
		MediaCountViewHolder holder = new MediaCountViewHolder(mediaCountView);
		// Each count walks the sub-item list once; for example, types photo, video, photo give 2
		// photos and 1 video.
		int photoCount = this.countForSubItemsWithItemType(item, "photo");
		int videoCount = this.countForSubItemsWithItemType(item, "video");

		Context context = mediaCountView.getContext();
		if (photoCount > 0) {
			final Drawable imageIcon = ContextCompat.getDrawable(context, R.drawable.asset_image);
			holder.imageImage.setImageDrawable(imageIcon);
			holder.imageImage.setVisibility(View.VISIBLE);
			holder.imageCountTextView.setText(String.valueOf(photoCount));
		} else {
			holder.imageImage.setVisibility(View.GONE);
			holder.imageCountTextView.setVisibility(View.GONE);
		}

		if (videoCount > 0) {
			final Drawable videoIcon = ContextCompat.getDrawable(context, R.drawable.asset_video);
			holder.videoImage.setImageDrawable(videoIcon);
			holder.videoImage.setVisibility(View.VISIBLE);
			holder.videoCountTextView.setText(String.valueOf(videoCount));
		} else {
			holder.videoImage.setVisibility(View.GONE);
			holder.videoCountTextView.setVisibility(View.GONE);
		}

		// With nothing to count, the whole view is hidden and its listener dropped, so a hidden
		// view holds no click handler.
		if (videoCount == 0 && photoCount == 0) {
			mediaCountView.setOnClickListener(null);
			mediaCountView.setVisibility(View.GONE);
		} else {
			mediaCountView.setTag(position);
			// A new listener is created on each bind, unlike the shared asset listener.
			mediaCountView.setOnClickListener(new ViewMoreOnClick());
			mediaCountView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Matching ignores case, a null list gives 0, and every sub-item needs a non-null type.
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

	private class ViewMoreOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The view must carry an Integer tag, because unboxing requires it to be non-null.
			int position = (int)v.getTag();
			if(featureAssetClicked != null) {
				featureAssetClicked.viewMoreMediaClicked(v, position);
			}
		}
	}

	private class SubitemOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int position = (int)v.getTag();
			if(featureAssetClicked != null) {
				featureAssetClicked.onFeaturedAssetAtPositionClicked(v, position);
			}
		}
	}

	/**
	 * Looks up the play button and the image inside one featured-asset layout.
	 */
	private class FeaturedAssetViewHolder {
		public View playButtonView;
		public ImageView imageView;

		public FeaturedAssetViewHolder(View view) {
			this.playButtonView = view.findViewById(R.id.play_button);
			this.imageView = view.findViewById(R.id.image_view);

		}
	}

	private class MediaCountViewHolder {
		public View imageCountContainer;
		public TextView imageCountTextView;
		public ImageView imageImage;
		public View videoCountContainer;
		public ImageView videoImage;
		public TextView videoCountTextView;

		/**
		 * Both containers use the same child ids, so each child is looked up inside its own
		 * container. A lookup from the root would return the first match for both.
		 */
		public MediaCountViewHolder(View view) {
			this.imageCountContainer = view.findViewById(R.id.image_asset_count_view);
			imageCountTextView = this.imageCountContainer.findViewById(R.id.count_text);
			this.imageImage = this.imageCountContainer.findViewById(R.id.asset_type_image);

			videoCountContainer = view.findViewById(R.id.video_asset_count_view);
			this.videoImage = this.videoCountContainer.findViewById(R.id.asset_type_image);
			this.videoCountTextView = this.videoCountContainer.findViewById(R.id.count_text);
		}
	}
}
